/*
 * Moves an app within MainActivity's shared adapter when the user drags it from one grid slot to
 * another. It then raises dbUpdated so the new order is saved later.
 */
package com.meltelio.android.weiyong;

import com.meltelio.android.db.AppInfo;
import com.meltelio.android.common.util.AppLogger;

class GridRearrangeListener implements com.valnetec.draggablegridviewpager.OnItemMovedListener
{
  private MainActivity activity;

  GridRearrangeListener(MainActivity activity)
  {
    this.activity = activity;
  }

  public void onItemMoved(int from, int to)
  {
    AppLogger.info("MainActivity", "OnRearrangeListener.onRearrange from=" + from + ", to=" + to);
    AppInfo appInfo = (AppInfo)MainActivity.adapter.getItem(from);

    // With notification off, the remove and insert cause only one refresh, at the explicit
    // notifyDataSetChanged call.
    MainActivity.adapter.setNotifyOnChange(false);
    MainActivity.adapter.remove(appInfo);
    MainActivity.adapter.insert(appInfo, to);

    MainActivity.adapter.notifyDataSetChanged();
    
    MainActivity.dbUpdated = true;
  }
}
