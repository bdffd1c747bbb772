/*
 * Toggles whether the search result at the given position is saved in the local app table. The
 * action button's tag ("yes" or "no") holds the current state, and a click flips both the tag and
 * the image. It then either deletes the row and removes the matching AppInfo from MainActivity's
 * shared adapter, or inserts a row and appends a matching AppInfo, logging each change to TCAgent.
 * Each click opens its own database, closes it at the end and sets MainActivity.dbUpdated.
 */
package com.meltelio.android.weiyong;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.tendcloud.tenddata.TCAgent;
import com.meltelio.android.db.AppDao;
import com.meltelio.android.db.AppInfo;
import com.meltelio.android.db.MenuDatabaseHelper;
import com.meltelio.android.common.util.AppLogger;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

/**
 * 应用添加删除事件
 * 
 */

class AddRemoveClickListener implements View.OnClickListener {

	final SearchResultAdapter adapter;

	final ViewHolder holder;

	/**
	 * Index into adapter.activity.results, fixed when the row was bound.
	 */
	final int position;

	AddRemoveClickListener(SearchResultAdapter adapter, ViewHolder holder,
			int position) {
		super();
		this.adapter = adapter;
		this.holder = holder;
		this.position = position;
	}

	public void onClick(View view) {
		try {
			SQLiteDatabase database = new MenuDatabaseHelper()
					.openDatabase(adapter.activity.getApplicationContext());
			AppDao dao = new AppDao();
			// Any tag other than "no" counts as already added, so this branch removes the app.
			if (!(holder.actionButton.getTag().equals("no"))) {
				holder.actionButton.setImageResource(R.drawable.btn_search_no);
				holder.actionButton.setTag("no");
				dao.deleteApp(
						database,
						adapter.activity.results.getJSONObject(position)
								.optString("id", ""));
				// Linear scan of the home list: only the first item whose app id equals the
				// result's "id" is removed, and the break stops the loop.
				int count = MainActivity.adapter.getCount();
				for (int index = 0; index < count; index++) {
					if (((AppInfo) MainActivity.adapter.getItem(index))
							.getAppId().equals(
									adapter.activity.results.getJSONObject(
											position).optString("id", ""))) {
						MainActivity.adapter.remove(MainActivity.adapter
								.getItem(index));
						Map<String, Object> map = new HashMap<String, Object>();
						map.put("删除应用", adapter.activity.results
								.getJSONObject(position).optString(
										"chinese_name", ""));
						TCAgent.onEvent(adapter.activity, "删除应用", "删除应用", map);
						break;
					}
				}
			} else {
				holder.actionButton.setImageResource(R.drawable.btn_search_yes);
				holder.actionButton.setTag("yes");
				// Counts the existing rows. With 3 saved apps the new one gets position 3, after
				// them.
				Cursor cursor = database.rawQuery("select * from app", null);
				int mdbcount = cursor.getCount();
				AppLogger.log("mdbcount", mdbcount + "");
				cursor.close();

				// The icon bytes come from the bitmap currently shown in the row, so the icon's
				// drawable must be a BitmapDrawable or the cast throws.
				dao.insertApp(
						database,
						adapter.activity.results.getJSONObject(position)
								.optString("id", ""),
						mdbcount,
						adapter.activity.results.getJSONObject(position)
								.optString("chinese_name", ""),
						adapter.activity
								.bitmapToBytes(((BitmapDrawable) holder.iconView
										.getDrawable()).getBitmap()),
						adapter.activity.results.getJSONObject(position)
								.optString("site_url", ""));
				MainActivity.adapter.getCount();
				// Mirrors the inserted row in memory, so the home list shows it without reloading
				// from the database.
				AppInfo app = new AppInfo();
				app.setAppId(adapter.activity.results.getJSONObject(position)
						.optString("id", ""));
				app.setChineseName(adapter.activity.results.getJSONObject(
						position).optString("chinese_name", ""));
				app.setIcon(adapter.activity
						.bitmapToBytes(((BitmapDrawable) holder.iconView
								.getDrawable()).getBitmap()));
				app.setSiteUrl(adapter.activity.results.getJSONObject(position)
						.optString("site_url", ""));
				app.setPosition(mdbcount);
				MainActivity.adapter.add(app);
				Map<String, Object> map = new HashMap<String, Object>();
				map.put("添加应用",
						adapter.activity.results.getJSONObject(position)
								.optString("chinese_name", ""));
				TCAgent.onEvent(adapter.activity, "添加应用", "添加应用", map);
			}
			database.close();
			// Set after either branch so the main screen knows the table changed.
			MainActivity.dbUpdated = true;
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
