/*
 * Opens the tapped search result in WebViewActivity. It first asks the search screen to request
 * related apps for the result's id and logs an open event to TCAgent.
 */
package com.meltelio.android.weiyong;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.tendcloud.tenddata.TCAgent;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

/**
 * 搜索列表点击事件
 * 
 */
class SearchItemClickListener implements AdapterView.OnItemClickListener

{
	final SearchActivity searchActivity;

	SearchItemClickListener(SearchActivity searchActivity)
	{
		super();
		this.searchActivity = searchActivity;
	}

	public void onItemClick(AdapterView parent, View view, int position,
			long id)
	{
		Intent intent = new Intent(searchActivity,
				WebViewActivity.class);
		// Stays empty if a lookup fails, and the web view is still started with it.
		String url = "";
		try
		{
			// getString throws if "id" or "site_url" is missing, which skips the remaining steps,
			// including the analytics event.
			searchActivity.requestRelated(searchActivity.results.getJSONObject(
					position).getString("id"));
			url = searchActivity.results.getJSONObject(position).getString(
					"site_url");
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("应用名称", searchActivity.results.getJSONObject(position).
					optString("chinese_name", ""));
			TCAgent.onEvent(searchActivity, "打开应用", "搜索点击", map);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		intent.putExtra("web_url", url);
		searchActivity.startActivity(intent);
	}

}
