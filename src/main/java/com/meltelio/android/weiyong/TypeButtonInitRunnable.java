package com.meltelio.android.weiyong;

import android.widget.Button;

/**
 * 热点推荐关键字按钮初始化
 * 
 */
class TypeButtonInitRunnable implements Runnable {

	final SearchActivity searchActivity;

	TypeButtonInitRunnable(SearchActivity searchActivity) {
		super();
		this.searchActivity = searchActivity;
	}

	/**
	 * Index 0 of categoryButtons must be a Button; it is marked pressed and disabled.
	 */
	public void run() {
		((Button) searchActivity.categoryButtons.get(0)).setBackgroundResource(
				R.drawable.btn_type_press);
		((Button) searchActivity.categoryButtons.get(0)).setEnabled(false);
		searchActivity.searchApps("大家都在用", 0);
	}
}
