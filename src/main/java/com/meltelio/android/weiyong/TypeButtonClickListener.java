/*
 * Runs a keyword search from a suggestion button. It copies the button's text into the search
 * input, hides both tag layouts, shows the result views and swaps the background.
 */
package com.meltelio.android.weiyong;

import android.view.View;
import android.widget.Button;

/**
 * 搜索关键字按钮点击事件
 * 
 */

class TypeButtonClickListener implements View.OnClickListener {

	final Button typeButton;
	final SearchActivity searchActivity;

	TypeButtonClickListener(SearchActivity searchActivity, Button typeButton) {
		super();
		this.searchActivity = searchActivity;
		this.typeButton = typeButton;
	}

	public void onClick(View view) {
		searchActivity.searchInput.setText(typeButton.getText());
		searchActivity.tagLayout1.setVisibility(View.INVISIBLE);
		searchActivity.tagLayout2.setVisibility(View.INVISIBLE);
		searchActivity.refreshLayout.setVisibility(View.VISIBLE);
		searchActivity.contentView.setVisibility(View.VISIBLE);
		searchActivity.rootLayout.setBackgroundResource(R.drawable.set_bg);
		// Offset 0 makes the callback replace the results instead of appending them.
		searchActivity.searchApps(typeButton.getText().toString(), 0);
	}
}
