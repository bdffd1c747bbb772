/*
 * Deletes one app when the delete button on its grid cell is tapped. The row is first removed from
 * the database through AppDao and then from MainActivity's shared adapter. The dbUpdated flag is
 * then raised so the stored order gets rewritten later. The position is fixed when
 * AppGridAdapter.getView builds the listener.
 */
package com.meltelio.android.weiyong;

import android.database.sqlite.SQLiteDatabase;
import android.view.View;

import com.tendcloud.tenddata.TCAgent;
import com.meltelio.android.db.AppDao;
import com.meltelio.android.db.AppInfo;
import com.meltelio.android.db.MenuDatabaseHelper;
import com.meltelio.android.common.util.AppLogger;

import java.util.HashMap;
import java.util.Map;

class DeleteAppClickListener implements View.OnClickListener
{

	private int position;
	private AppGridAdapter adapter;
	
	DeleteAppClickListener(AppGridAdapter adapter, int position)
	{
		this.adapter = adapter;
		this.position = position;
	}
	
	@Override
	public void onClick(View view) {
		// The tap is ignored if the list has shrunk to the stored position or below, e.g. position
		// 5 when only 5 items remain.
		if (MainActivity.adapter.getCount() > position) {
			final AppInfo appInfo = (AppInfo)MainActivity.adapter.getItem(position);
			AppLogger.debug("删除", "position="+position+"appid="+appInfo.getAppId());
			
			AppLogger.debug("mAdapter.count", ""+MainActivity.adapter.getCount());
		    SQLiteDatabase database = new MenuDatabaseHelper().openDatabase(this.adapter.activity.getApplicationContext());
		    AppDao appDao = new AppDao();
		    appDao.deleteApp(database, appInfo.getAppId());
		    database.close();
		    
		    MainActivity.adapter.remove(appInfo);
		    MainActivity.dbUpdated = true;
		    
		    Map<String, String> eventMap = new HashMap<String, String>();
				eventMap.put("删除应用", appInfo.getChineseName());
				TCAgent.onEvent(adapter.activity, "删除应用", "删除应用", eventMap);
		}
	}

}
