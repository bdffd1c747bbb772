package com.meltelio.android.weiyong;

import android.view.View;

class EditModeClickListener implements View.OnClickListener
{
  private MainActivity activity;

  EditModeClickListener(MainActivity paramMainActivity)
  {
    this.activity = paramMainActivity;
  }

  /**
   * Leaves edit mode on click.
   */
  public void onClick(View paramView)
  {
    this.activity.setEditMode(false);
  }
}
