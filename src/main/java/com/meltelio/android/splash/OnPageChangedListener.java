/*
 * Callback through which the pager reports each page index it scrolls to.
 */
package com.meltelio.android.splash;

public interface OnPageChangedListener {
	public void onPageSelected(int whichPage);
}
