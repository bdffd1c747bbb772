package com.valnetec.draggablegridviewpager;

/**
 * Implement this interface to receive notifications about events relating to
 * the position of the pages in a
 * {@link com.valnetec.draggablegridviewpager.DraggableGridViewPager}.
 */
public interface OnPageChangeListener {

	/**
	 * Called to notify client that a new page has been selected.
	 * 
	 * @param position
	 *            The position of the page that is selected.
	 */
	public void onPageSelected(int position);

	/**
	 * Called when the current page is scrolled.
	 * 
	 * @param position
	 *            Position index of page currently being displayed.
	 * @param positionOffset
	 *            Offset from the page at position
	 * @param positionOffsetPixels
	 *            Value in pixels indicating the offset from position.
	 */
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels);

	/**
	 * Called when the scroll state changes.
	 * 
	 * @param state
	 *            The new scroll state.
	 */
	public void onPageScrollStateChanged(int state);

}
