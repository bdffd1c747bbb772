package com.meltelio.android.weiyong;

import android.view.View;
import android.widget.Button;

import com.meltelio.android.common.util.AppLogger;

class SearchTypeClickListener implements View.OnClickListener
{
  private int position;
  private SearchTypeAdapter adapter;

  SearchTypeClickListener(SearchTypeAdapter adapter, int position)
  {
    this.adapter = adapter;
    this.position = position;
  }

  /**
   * Resets the previously selected button (selectedCategory) to normal and enabled. Marks the tapped
   * one pressed and disabled so it cannot be chosen again, then searches that category from index
   * 0.
   */
  public void onClick(View view)
  {
    AppLogger.debug("zsw", "'" + this.position);
    ((Button)this.adapter.activity.categoryButtons.get(this.adapter.activity.selectedCategory)).setBackgroundResource(R.drawable.btn_type);
    ((Button)this.adapter.activity.categoryButtons.get(this.adapter.activity.selectedCategory)).setEnabled(true);
    ((Button)this.adapter.activity.categoryButtons.get(this.position)).setBackgroundResource(R.drawable.btn_type_press);
    ((Button)this.adapter.activity.categoryButtons.get(this.position)).setEnabled(false);
    this.adapter.activity.selectedCategory = this.position;
    this.adapter.activity.searchApps((String) this.adapter.activity.categories.get(this.position), 0);
  }
}
