package com.meltelio.android.weiyong;

import android.widget.ImageView;

import com.meltelio.android.common.util.AppLogger;

class GridPageChangeListener implements com.valnetec.draggablegridviewpager.OnPageChangeListener
{
  private MainActivity activity;

  GridPageChangeListener(MainActivity activity)
  {
    this.activity = activity;
  }

  /**
   * Only logs the state.
   */
  public void onPageScrollStateChanged(int state)
  {
    AppLogger.info("MainActivity", "onPageScrollStateChanged state=" + state);
  }

  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
  {
  }

  /**
   * Swaps indicator images. The old page's normal dot is shown and its highlight hidden, then the
   * reverse is done for the new page. If currentPage is past the list, for example after pages
   * were removed, the last indicator is reset instead.
   */
  public void onPageSelected(int position)
  {
    AppLogger.info("MainActivity", "onPageScrollStateChanged state=" + position);
    if (this.activity.currentPage < this.activity.tipViews.size())
    {
      ((ImageView)this.activity.tipViews.get(this.activity.currentPage)).setVisibility(0);

      ((ImageView)this.activity.currentTipViews.get(this.activity.currentPage)).setVisibility(4);
    }
    else {
      ((ImageView)this.activity.tipViews.get(this.activity.tipViews.size() - 1)).setVisibility(0);
      ((ImageView)this.activity.currentTipViews.get(this.activity.tipViews.size() - 1)).setVisibility(4);
    }
    ((ImageView)this.activity.currentTipViews.get(position)).setVisibility(0);
    ((ImageView)this.activity.tipViews.get(position)).setVisibility(4);
    this.activity.currentPage = position;
  }
}
