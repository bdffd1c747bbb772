/*
 * Runnable that sets the pager's scroll state to 0 when it runs, so the reset can be posted.
 */
package com.valnetec.draggablegridviewpager;

class ScrollStateResetRunnable implements Runnable {

	final DraggableGridViewPager pager;

	ScrollStateResetRunnable(DraggableGridViewPager pager) {
		this.pager = pager;
	}

	@Override
	public void run() {
		pager.setScrollState(0);
	}
}
