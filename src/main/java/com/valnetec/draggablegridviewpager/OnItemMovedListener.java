/*
 * Callback that gives a listener an item's old and new positions after the item moves.
 */
package com.valnetec.draggablegridviewpager;

public interface OnItemMovedListener {
	/**
	 * The position of the item has changed.
	 * 
	 * @param prePosition
	 *            The position of the item before it was moved.
	 * @param newPosition
	 *            The position of the item after it was moved.
	 */
	void onItemMoved(int prePosition, int newPosition);
}
