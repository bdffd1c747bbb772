/*
 * Runs a search and hides the keyboard when the soft keyboard's Done action fires. Other actions
 * are ignored.
 */
package com.meltelio.android.weiyong;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/**
 * 搜索输入框软键盘回车事件处理
 * 
 */
class SearchEditorActionListener implements TextView.OnEditorActionListener {

	final SearchActivity searchActivity;

	SearchEditorActionListener(SearchActivity searchActivity) {
		super();
		this.searchActivity = searchActivity;
	}

	public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
		if (actionId == EditorInfo.IME_ACTION_DONE) {
			searchActivity.performSearch();
			searchActivity.hideKeyboard();
		}
		// Returning false leaves the action unconsumed, so the editor still applies its default
		// handling.
		return false;
	}

}
