/*
 * Runnable that calls the pager's reload, so the reload can be posted to run later.
 */
package com.valnetec.draggablegridviewpager;

class ReloadRunnable implements Runnable {

	final DraggableGridViewPager pager;

	ReloadRunnable(DraggableGridViewPager pager) {
		this.pager = pager;
	}

	@Override
	public void run() {
		pager.reload();
	}
}
