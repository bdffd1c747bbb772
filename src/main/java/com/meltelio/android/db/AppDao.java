/*
 * Runs insert, ordered query, delete and position update on the app table through an
 * SQLiteDatabase that the caller passes in. Rows are matched by appid, and queryApps returns all
 * columns sorted by position.
 */
package com.meltelio.android.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class AppDao{
	
	public long insertApp(SQLiteDatabase db,String appId,int position,String chineseName,byte[] icon,String siteUrl){	
		ContentValues cv = new ContentValues();
		cv.put("appid", appId);
		// Only appid, chinese_name, site_url, icon and position carry data; the other text columns
		// are stored empty, and the icon bytes go into icon_url.
		cv.put("english_name", "");
		cv.put("chinese_name", chineseName);
		cv.put("pinyin_name", "");
		cv.put("short_name", "");
		cv.put("site_url", siteUrl);
		cv.put("icon_url", icon);
		cv.put("category", "");
		cv.put("position", position);
		long row = db.insert("app", null, cv);
		return row;
	}
	
	public Cursor queryApps(SQLiteDatabase db){
		// The caller must close the returned cursor.
		Cursor cursor = db.query("app", new String[]{"appid","english_name","chinese_name","pinyin_name","short_name","site_url","icon_url","category","position"}, null, null, null, null, "position");
		return cursor;
	}
	
	public boolean deleteApp(SQLiteDatabase db,String appId){
		// Returns true when at least one row with that appid was removed.
		int row = db.delete("app", "appid=?", new String[]{appId});
		return row>0;
	}
        
        public boolean updatePosition(SQLiteDatabase db,String appId,int position){
		ContentValues cv = new ContentValues();
		cv.put("position", position);
		int index = db.update("app", cv, "appid=?", new String[]{appId});
		return index>0;
	}
}
