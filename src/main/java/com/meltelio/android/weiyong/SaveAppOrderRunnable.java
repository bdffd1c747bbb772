package com.meltelio.android.weiyong;

import android.database.sqlite.SQLiteDatabase;

import com.meltelio.android.db.AppDao;
import com.meltelio.android.db.AppInfo;
import com.meltelio.android.db.MenuDatabaseHelper;
import com.meltelio.android.common.util.AppLogger;

class SaveAppOrderRunnable implements Runnable
{
  private MainActivity activity;

  SaveAppOrderRunnable(MainActivity paramMainActivity)
  {
    this.activity = paramMainActivity;
  }

  /**
   * Stores each item's adapter index as its position; for example, the third item gets position 2.
   * It then clears the unsaved flag and rebuilds the page indicators.
   */
  public void run()
  {
    MenuDatabaseHelper localMenuDatabaseHelper = new MenuDatabaseHelper();
    SQLiteDatabase localSQLiteDatabase = localMenuDatabaseHelper.openDatabase(this.activity.getApplicationContext());

    AppDao localAppDao = new AppDao();

    int i = MainActivity.adapter.getCount();
    AppLogger.debug("mAdapter.count", ""+i);
    for (int j = 0; j < i; j++)
    {
      AppInfo localAppInfo = (AppInfo)MainActivity.adapter.getItem(j);
      localAppDao.updatePosition(localSQLiteDatabase, localAppInfo.getAppId(), j);
    }

    localSQLiteDatabase.close();
    
    MainActivity.dbUpdated = false;
    this.activity.rebuildPageTips();
  }
}
