/*
 * Opens a tapped grid app in WebViewActivity, passing its site URL under the "web_url" extra that
 * WebViewActivity.onCreate reads. It then records an analytics event with the app's Chinese name.
 * Entries are looked up by position in MainActivity's static adapter, not in the AdapterView
 * passed in.
 */
package com.meltelio.android.weiyong;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.tendcloud.tenddata.TCAgent;
import com.meltelio.android.db.AppInfo;

import java.util.HashMap;
import java.util.Map;

class AppItemClickListener implements AdapterView.OnItemClickListener
{
  private MainActivity activity;

  AppItemClickListener(MainActivity activity)
  {
    this.activity = activity;
  }

  public void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
	  Intent intent = new Intent(this.activity, WebViewActivity.class);
	  intent.putExtra("web_url", ((AppInfo) MainActivity.adapter.getItem(position)).getSiteUrl());

	  this.activity.startActivity(intent);
	  this.activity.overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
	  
	  Map<String, String> eventMap = new HashMap<String, String>();
	  eventMap.put("应用名称", ((AppInfo) MainActivity.adapter.getItem(position)).getChineseName());
	  TCAgent.onEvent(this.activity, "打开应用", "首页点击", eventMap);
  }
}
