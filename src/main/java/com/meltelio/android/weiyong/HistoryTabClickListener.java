/*
 * Switches SetActivity to its about panel and sets the matching title when clicked.
 */
package com.meltelio.android.weiyong;

import android.view.View;

class HistoryTabClickListener implements View.OnClickListener
{
  private SetActivity activity;

  HistoryTabClickListener(SetActivity activity)
  {
    this.activity = activity;
  }

  /**
   * Shows only the about panel; the other three are set GONE.
   */
  public void onClick(View view)
  {
    this.activity.mainPanel.setVisibility(View.GONE);
    this.activity.optionsPanel.setVisibility(View.GONE);
    this.activity.feedbackPanel.setVisibility(View.GONE);
    this.activity.aboutPanel.setVisibility(View.VISIBLE);
    this.activity.titleView.setText("关于");
  }
}
