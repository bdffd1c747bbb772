/*
 * Opens SearchActivity the same way as the other search button, but sets the static launchMode to
 * 0 before startActivity.
 */
package com.meltelio.android.weiyong;

import android.content.Intent;
import android.view.View;

class OpenSearchDefaultListener implements View.OnClickListener
{
  private MainActivity activity;

  OpenSearchDefaultListener(MainActivity activity)
  {
    this.activity = activity;
  }

  public void onClick(View view)
  {
    this.activity.exitEditMode();
    SearchActivity.launchMode = 0;
    Intent intent = new Intent(this.activity, SearchActivity.class);
    this.activity.startActivity(intent);
    this.activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
  }
}
