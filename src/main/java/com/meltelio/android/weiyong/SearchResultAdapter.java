/*
 * List adapter that renders SearchActivity.results, a JSON array, one row per element, with a
 * name, an icon and an add/remove button. Each bind opens the local database and scans the saved
 * apps to set the button state. It then attaches a new AddRemoveClickListener for that row's
 * position. Icons load through the activity's image loader with one fade-in listener per adapter.
 */
package com.meltelio.android.weiyong;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;
import com.meltelio.android.db.AppDao;
import com.meltelio.android.db.MenuDatabaseHelper;

import org.json.JSONException;

/**
 * 搜索结果列表适配器
 * 
 */
class SearchResultAdapter extends BaseAdapter
{

	final SearchActivity activity;

	/**
	 * Its record of shown URIs is static, so fade-in state is shared across adapters.
	 */
	private ImageLoadingListener loadingListener =
			new FadeInImageListener();

	SearchResultAdapter(SearchActivity activity)
	{
		super();
		this.activity = activity;
	}

	public int getCount()
	{
		return activity.results.length();
	}

	/**
	 * Returns the position itself, not the JSON element. Callers read results directly.
	 */
	public Object getItem(int position)
	{
		return position;
	}

	public long getItemId(int position)
	{
		return position;
	}

	public View getView(int position, View view, ViewGroup viewgroup)
	{
		ViewHolder viewHolder = null;
		// A new row view gets a ViewHolder stored in its tag, and a recycled view reuses its
		// holder.
		if (view == null)
		{
			view = activity.getLayoutInflater().inflate(
					R.layout.search_list_item,
					viewgroup, false);
			viewHolder = new ViewHolder(this);
			viewHolder.nameText =
					(TextView) view.findViewById(R.id.list_search_text1);
			viewHolder.iconView =
					(ImageView) view.findViewById(R.id.list_search_ImageView1);
			viewHolder.actionButton =
					(ImageButton) view.findViewById(R.id.list_search_btn);
			view.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) view.getTag();
		}
		String iconUrl = "";
		try {
			iconUrl = activity.results.getJSONObject(position).optString(
					"icon_url", "");
			viewHolder.nameText.setText(activity.results.getJSONObject(position)
					.optString("chinese_name",
					""));
			SQLiteDatabase database = new MenuDatabaseHelper()
					.openDatabase(activity.getApplicationContext());
			AppDao dao = new AppDao();
			Cursor cursor = dao.queryApps(database);
			// 默认未添加状态，避免按钮无标记或沿用复用视图的标记
			viewHolder.actionButton
					.setImageResource(R.drawable.btn_search_no);
			viewHolder.actionButton.setTag("no");
			if (cursor != null)
			{
				// Stops at the first saved app whose appid equals the result's "id". With saved
				// ids a and b and result id b, the button ends as "yes".
				while (cursor.moveToNext())
				{
					if (cursor.getString(
							cursor.getColumnIndex("appid"))
							.equals(
									activity.results
											.getJSONObject(
													position).optString("id",
													"")))
					{
						viewHolder.actionButton
								.setImageResource(R.drawable.btn_search_yes);
						viewHolder.actionButton.setTag("yes");
						break;
					}
					else
					{
						viewHolder.actionButton
								.setImageResource(R.drawable.btn_search_no);
						viewHolder.actionButton.setTag("no");
					}
				}
				cursor.close();
			}
			database.close();
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		// Replaced on every bind so a recycled button always acts on the current position.
		viewHolder.actionButton.setOnClickListener(new AddRemoveClickListener(
				this, viewHolder, position));
		// If a JSON lookup failed, iconUrl is still empty here and is passed to the loader as is.
		activity.imageLoader.displayImage(iconUrl, viewHolder.iconView,
				activity.displayOptions, loadingListener);
		return view;
	}

}
