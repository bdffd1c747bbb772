package com.meltelio.android.weiyong;

import android.content.Intent;
import android.view.View;

class OpenSearchClickListener implements View.OnClickListener
{
  private MainActivity activity;

  OpenSearchClickListener(MainActivity paramMainActivity)
  {
    this.activity = paramMainActivity;
  }

  public void onClick(View paramView)
  {
    // launchMode is a static that SearchActivity reads, so it must be set before the activity
    // starts; this entry uses 1.
    SearchActivity.launchMode = 1;
    this.activity.exitEditMode();
    Intent localIntent = new Intent(this.activity, SearchActivity.class);
    this.activity.startActivity(localIntent);
    this.activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
  }
}
