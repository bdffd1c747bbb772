/*
 * Leaves edit mode on MainActivity, then opens SetActivity with a fade-in and fade-out transition.
 */
package com.meltelio.android.weiyong;

import android.content.Intent;
import android.view.View;

class OpenSettingsClickListener implements View.OnClickListener
{
  private MainActivity activity;

  OpenSettingsClickListener(MainActivity activity)
  {
    this.activity = activity;
  }

  public void onClick(View view)
  {
    this.activity.exitEditMode();
    Intent intent = new Intent(this.activity, SetActivity.class);
    this.activity.startActivity(intent);
    this.activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
  }
}
