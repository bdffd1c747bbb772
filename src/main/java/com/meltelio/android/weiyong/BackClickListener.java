/*
 * Click handler that hands off to the search screen's back-press handling, so this button acts
 * like the system Back key.
 */
package com.meltelio.android.weiyong;

import android.view.View;

/**
 * 返回按钮点击事件
 * 
 */
class BackClickListener implements View.OnClickListener {

	final SearchActivity searchActivity;

	BackClickListener(SearchActivity searchActivity) {
		super();
		this.searchActivity = searchActivity;
	}

	public void onClick(View view) {
		searchActivity.onBackPressed();
	}

}
