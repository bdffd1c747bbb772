/*
 * Writes the current grid order to the database, storing each app's index in MainActivity's shared
 * adapter as its position. It then clears dbUpdated, the flag that moves and deletes set, and
 * rebuilds the page indicators.
 */
package com.meltelio.android.weiyong;

import android.database.sqlite.SQLiteDatabase;

import com.meltelio.android.db.AppDao;
import com.meltelio.android.db.AppInfo;
import com.meltelio.android.db.MenuDatabaseHelper;
import com.meltelio.android.common.util.AppLogger;

class SaveAppOrderRunnable implements Runnable
{
  private MainActivity activity;

  SaveAppOrderRunnable(MainActivity activity)
  {
    this.activity = activity;
  }

  public void run()
  {
    SQLiteDatabase database = new MenuDatabaseHelper().openDatabase(this.activity.getApplicationContext());

    AppDao appDao = new AppDao();

    int i = MainActivity.adapter.getCount();
    AppLogger.debug("mAdapter.count", ""+i);
    // Positions are rewritten densely from 0, e.g. three apps get 0, 1 and 2, whatever values they
    // held before.
    for (int j = 0; j < i; j++)
    {
      AppInfo appInfo = (AppInfo)MainActivity.adapter.getItem(j);
      appDao.updatePosition(database, appInfo.getAppId(), j);
    }

    database.close();
    
    MainActivity.dbUpdated = false;
    this.activity.rebuildPageTips();
  }
}
