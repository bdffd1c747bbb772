package com.meltelio.android.weiyong;

import android.widget.ImageView;

import com.meltelio.android.common.util.AppLogger;

class GridPageChangeListener implements com.valnetec.draggablegridviewpager.OnPageChangeListener
{
  private MainActivity activity;

  GridPageChangeListener(MainActivity paramMainActivity)
  {
    this.activity = paramMainActivity;
  }

  /**
   * Only logs the state.
   */
  public void onPageScrollStateChanged(int paramInt)
  {
    AppLogger.info("MainActivity", "onPageScrollStateChanged state=" + paramInt);
  }

  public void onPageScrolled(int paramInt1, float paramFloat, int paramInt2)
  {
  }

  /**
   * Swaps indicator images. The old page's normal dot is shown and its highlight hidden, then the
   * reverse is done for the new page. If currentPage is past the list, for example after pages
   * were removed, the last indicator is reset instead.
   */
  public void onPageSelected(int paramInt)
  {
    AppLogger.info("MainActivity", "onPageScrollStateChanged state=" + paramInt);
    if (this.activity.currentPage < this.activity.tipViews.size())
    {
      ((ImageView)this.activity.tipViews.get(this.activity.currentPage)).setVisibility(0);

      ((ImageView)this.activity.currentTipViews.get(this.activity.currentPage)).setVisibility(4);
    }
    else {
      ((ImageView)this.activity.tipViews.get(this.activity.tipViews.size() - 1)).setVisibility(0);
      ((ImageView)this.activity.currentTipViews.get(this.activity.tipViews.size() - 1)).setVisibility(4);
    }
    ((ImageView)this.activity.currentTipViews.get(paramInt)).setVisibility(0);
    ((ImageView)this.activity.tipViews.get(paramInt)).setVisibility(4);
    this.activity.currentPage = paramInt;
  }
}
