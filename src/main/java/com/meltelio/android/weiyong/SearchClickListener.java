/*
 * Click handler that starts a search with the screen's current input.
 */
package com.meltelio.android.weiyong;

import android.view.View;

/**
 * 搜索按钮点击事件
 * 
 */
class SearchClickListener implements View.OnClickListener {

	final SearchActivity searchActivity;

	SearchClickListener(SearchActivity searchActivity) {
		super();
		this.searchActivity = searchActivity;
	}

	public void onClick(View view) {
		searchActivity.performSearch();
	}

}
