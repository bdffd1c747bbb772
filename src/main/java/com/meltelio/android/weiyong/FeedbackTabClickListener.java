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
   * Shows only the feedback panel: the other three are set GONE, and feedback is set VISIBLE.
   */
  public void onClick(View view)
  {
    this.activity.mainPanel.setVisibility(View.GONE);
    this.activity.optionsPanel.setVisibility(View.GONE);
    this.activity.aboutPanel.setVisibility(View.GONE);
    this.activity.feedbackPanel.setVisibility(View.VISIBLE);
    this.activity.titleView.setText("反馈");
  }
}
