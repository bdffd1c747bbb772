/*
 * Runnable that asks the input method service to show the soft keyboard for the search input. It
 * uses SHOW_FORCED, which keeps the keyboard up until it is explicitly hidden.
 */
package com.meltelio.android.weiyong;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

/**
 * 显示软键盘
 * 
 */
class ShowKeyboardRunnable implements Runnable {

	final SearchActivity searchActivity;

	ShowKeyboardRunnable(SearchActivity searchActivity) {
		super();
		this.searchActivity = searchActivity;
	}

	public void run() {
		InputMethodManager imm = (InputMethodManager) searchActivity
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(searchActivity.searchInput,
				InputMethodManager.SHOW_FORCED);
	}
}
