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
   * Shows only the about panel; the other three are set GONE (8).
   */
  public void onClick(View view)
  {
    this.activity.mainPanel.setVisibility(8);
    this.activity.optionsPanel.setVisibility(8);
    this.activity.feedbackPanel.setVisibility(8);
    this.activity.aboutPanel.setVisibility(0);
    this.activity.titleView.setText("关于");
  }
}
