package com.meltelio.android.weiyong;

import android.content.Context;
import android.content.Intent;

import com.meltelio.android.common.util.AppListAdapter;

class ServerStatusCallback extends AppListAdapter
{
  private MainActivity activity;

  ServerStatusCallback(MainActivity paramMainActivity, Context paramContext)
  {
    super(paramContext);
    this.activity = paramMainActivity;
  }

  protected void onFailure(String paramString)
  {
    // Integer.valueOf throws NumberFormatException on a non-numeric status. Only "-2" opens
    // search; every other status just reaches the base handler.
    if (Integer.valueOf(paramString).intValue() < 0) {
      // status "-2" opens the search screen
      if (paramString.equals("-2"))
      {
        this.activity.exitEditMode();
        SearchActivity.launchMode = 0;
        Intent localIntent = new Intent(this.activity, SearchActivity.class);
        this.activity.startActivity(localIntent);
        this.activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
      }
    }

    super.onFailure(paramString);
  }

  /**
   * Any non-negative status turns on edit mode. A non-numeric string throws before the base
   * handler runs.
   */
  protected void onSuccess(String paramString1)
  {
    int i = Integer.valueOf(paramString1).intValue();
    if (i >= 0) {
      this.activity.setEditMode(true);
    }
    super.onSuccess(paramString1);
  }
}
