/*
 * Handles a search response. When "code" is 0 and "sites" is non-empty, it stores the total and
 * replaces the results for offset 0 or appends them for later pages. It then sets startIndex for
 * the next page, saves the uuid in AppConfig and refreshes the list. An empty array or a non-zero
 * code shows a toast instead. The base onResponse runs afterwards in every case, even after a
 * parse error.
 */
package com.meltelio.android.weiyong;

import android.content.Context;
import android.widget.Toast;

import com.meltelio.android.ui.AppConfig;
import com.meltelio.android.common.net.ApiCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 搜索结果回调事件
 * 
 */
class SearchResultCallback extends ApiCallback
{

	/**
	 * Offset the request was made with. 0 means a fresh search.
	 */
	final int requestOffset;
	final SearchActivity searchActivity;

	SearchResultCallback(SearchActivity searchActivity, Context context,
			boolean showLoading, int offset)
	{
		super(context, showLoading);
		this.searchActivity = searchActivity;
		this.requestOffset = offset;
	}

	@Override
	protected void onResponse(String result)
	{
		try
		{
			JSONObject object = new JSONObject(result);
			if (object.getInt("code") == 0)
			{
				if (object.getJSONArray("sites").length() > 0)
				{
					searchActivity.hideKeyboard();
					searchActivity.totalCount = object
							.getInt("total");
					if (requestOffset == 0)
					{
						searchActivity.results = object
								.getJSONArray("sites");
						searchActivity.startIndex =
								searchActivity.results.length();
					}
					else
					{
						JSONArray ary = object.getJSONArray("sites");
						if (ary != null)
						{
							for (int i = 0; i < ary.length(); i++)
							{
								searchActivity.results.put(ary
										.getJSONObject(i));
							}
							// The next page starts after the appended items: offset 20 with 10
							// sites gives startIndex 30.
							searchActivity.startIndex = requestOffset +
									ary.length();
						}
					}
					AppConfig.uuid = object.optString("uuid", "");
					searchActivity.refreshResults();
				}
				else
				{
					Toast.makeText(
							searchActivity,
							"未找到相关应用，换个关键字试试！",
							Toast.LENGTH_LONG).show();
				}
			}
			else
			{
				Toast.makeText(searchActivity,
						object.getString("msg"),
						Toast.LENGTH_LONG).show();
			}
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		super.onResponse(result);
	}

	@Override
	protected void onError(String result)
	{
		super.onError(result);
	}

}
