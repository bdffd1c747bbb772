package com.meltelio.android.weiyong;

import android.content.Context;
import android.content.Intent;

import com.meltelio.android.common.util.AppListAdapter;

class ServerStatusCallback extends AppListAdapter
{
  private MainActivity activity;

  ServerStatusCallback(MainActivity activity, Context context)
  {
    super(context);
    this.activity = activity;
  }

  protected void onFailure(String status)
  {
    // Integer.parseInt throws NumberFormatException on a non-numeric status. Only "-2" opens
    // search; every other status just reaches the base handler.
    if (Integer.parseInt(status) < 0) {
      // status "-2" opens the search screen
      if (status.equals("-2"))
      {
        this.activity.exitEditMode();
        SearchActivity.launchMode = 0;
        Intent intent = new Intent(this.activity, SearchActivity.class);
        this.activity.startActivity(intent);
        this.activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
      }
    }

    super.onFailure(status);
  }

  /**
   * Any non-negative status turns on edit mode. A non-numeric string throws before the base
   * handler runs.
   */
  protected void onSuccess(String status)
  {
    int i = Integer.parseInt(status);
    if (i >= 0) {
      this.activity.setEditMode(true);
    }
    super.onSuccess(status);
  }
}
