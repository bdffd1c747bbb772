package com.meltelio.android.weiyong;

import android.view.View;

class SetActionClickListener implements View.OnClickListener
{
  private SetActivity activity;

  SetActionClickListener(SetActivity paramSetActivity)
  {
    this.activity = paramSetActivity;
  }

  /**
   * The settings screen's back control delegates to navigateBack.
   */
  public void onClick(View paramView)
  {
    this.activity.navigateBack();
  }
}
