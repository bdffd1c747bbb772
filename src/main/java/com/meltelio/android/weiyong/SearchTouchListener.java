/*
 * Touch handler that hides the soft keyboard on any touch of the view it is attached to.
 */
package com.meltelio.android.weiyong;

import android.view.MotionEvent;
import android.view.View;

/**
 * 触摸时隐藏软键盘
 * 
 */
class SearchTouchListener implements View.OnTouchListener {

	final SearchActivity searchActivity;

	SearchTouchListener(SearchActivity searchActivity) {
		super();
		this.searchActivity = searchActivity;
	}

	public boolean onTouch(View view, MotionEvent event) {
		searchActivity.hideKeyboard();
		// Returning false lets the view still handle the touch normally.
		return false;
	}
}
