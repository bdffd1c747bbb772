/*
 * Keeps the page indicator in step with the grid pager. MainActivity holds two parallel lists,
 * tipViews and currentTipViews, with one entry per page. When a page is selected, the old page's
 * pair swaps back, with tipViews visible and currentTipViews hidden. The new page's pair swaps the
 * other way, and currentPage is updated.
 */
package com.meltelio.android.weiyong;

import android.view.View;

import com.meltelio.android.common.util.AppLogger;

class GridPageChangeListener implements com.valnetec.draggablegridviewpager.OnPageChangeListener
{
  private MainActivity activity;

  GridPageChangeListener(MainActivity activity)
  {
    this.activity = activity;
  }

  public void onPageScrollStateChanged(int state)
  {
    AppLogger.info("MainActivity", "onPageScrollStateChanged state=" + state);
  }

  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
  {
  }

  public void onPageSelected(int position)
  {
    AppLogger.info("MainActivity", "onPageScrollStateChanged state=" + position);
    // If currentPage is at or past the end of tipViews, e.g. after the page count shrank, the last
    // page's pair is reset instead.
    if (this.activity.currentPage < this.activity.tipViews.size())
    {
      this.activity.tipViews.get(this.activity.currentPage).setVisibility(View.VISIBLE);

      this.activity.currentTipViews.get(this.activity.currentPage).setVisibility(View.INVISIBLE);
    }
    else {
      this.activity.tipViews.get(this.activity.tipViews.size() - 1).setVisibility(View.VISIBLE);
      this.activity.currentTipViews.get(this.activity.tipViews.size() - 1).setVisibility(View.INVISIBLE);
    }
    this.activity.currentTipViews.get(position).setVisibility(View.VISIBLE);
    this.activity.tipViews.get(position).setVisibility(View.INVISIBLE);
    this.activity.currentPage = position;
  }
}
