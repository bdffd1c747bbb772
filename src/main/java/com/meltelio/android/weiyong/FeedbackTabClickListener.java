package com.meltelio.android.weiyong;

import android.view.View;

class FeedbackTabClickListener implements View.OnClickListener
{
  private SetActivity activity;

  FeedbackTabClickListener(SetActivity activity)
  {
    this.activity = activity;
  }

  /**
   * Shows only the feedback panel: the other three are set GONE (8), and feedback is set VISIBLE
   * (0).
   */
  public void onClick(View view)
  {
    this.activity.mainPanel.setVisibility(8);
    this.activity.optionsPanel.setVisibility(8);
    this.activity.aboutPanel.setVisibility(8);
    this.activity.feedbackPanel.setVisibility(0);
    this.activity.titleView.setText("反馈");
  }
}
