/*
 * Caches a search row's name, icon and action button so recycled rows skip findViewById. The
 * button's tag stores "yes" or "no" for whether the app is saved.
 */
package com.meltelio.android.weiyong;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Viewholder
 * 
 * 
 */
class ViewHolder {

	final SearchResultAdapter adapter;

	public TextView nameText;
	public ImageView iconView;
	ImageButton actionButton;

	ViewHolder(SearchResultAdapter adapter) {
		super();
		this.adapter = adapter;
	}

}
