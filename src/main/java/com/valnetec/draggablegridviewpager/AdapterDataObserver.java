/*
 * Sends both adapter change and invalidation events to the pager's onDataSetChanged, so either one
 * triggers the same refresh.
 */
package com.valnetec.draggablegridviewpager;

import android.database.DataSetObserver;

class AdapterDataObserver extends DataSetObserver {

	final DraggableGridViewPager pager;

	AdapterDataObserver(DraggableGridViewPager pager) {
		super();
		this.pager = pager;
	}

	@Override
	public void onChanged() {
		pager.onDataSetChanged();
	}

	@Override
	public void onInvalidated() {
		pager.onDataSetChanged();
	}
}
