/*
 * Leaves edit mode and opens SearchActivity with a fade. The static SearchActivity.launchMode is
 * set to 1 before the intent is sent.
 */
package com.meltelio.android.weiyong;

import android.content.Intent;
import android.view.View;

class OpenSearchClickListener implements View.OnClickListener
{
  private MainActivity activity;

  OpenSearchClickListener(MainActivity activity)
  {
    this.activity = activity;
  }

  public void onClick(View view)
  {
    SearchActivity.launchMode = 1;
    this.activity.exitEditMode();
    Intent intent = new Intent(this.activity, SearchActivity.class);
    this.activity.startActivity(intent);
    this.activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
  }
}
