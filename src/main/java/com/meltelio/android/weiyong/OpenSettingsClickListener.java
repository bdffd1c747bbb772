package com.meltelio.android.weiyong;

import android.content.Intent;
import android.view.View;

class OpenSettingsClickListener implements View.OnClickListener
{
  private MainActivity activity;

  OpenSettingsClickListener(MainActivity paramMainActivity)
  {
    this.activity = paramMainActivity;
  }

  public void onClick(View paramView)
  {
    // Leaves edit mode first, then opens settings with a fade.
    this.activity.exitEditMode();
    Intent localIntent = new Intent(this.activity, SetActivity.class);
    this.activity.startActivity(localIntent);
    this.activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
  }
}
