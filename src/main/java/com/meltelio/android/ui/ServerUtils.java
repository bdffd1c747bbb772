/*
 * Static helpers for server calls, stored strings and one shared progress dialog. requestUid reads
 * the saved uid and sends it, together with the device id, as JSON inside a "data" form parameter;
 * UidResponseHandler then stores the returned uid. postRequest sends caller-built parameters, with
 * the reply handled by FeedbackResponseHandler.
 */
package com.meltelio.android.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.telephony.TelephonyManager;

import com.meltelio.android.common.net.HttpRequest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class ServerUtils {
	private static Dialog progressDialog;
	public static void requestUid(Activity activity){
		AppConfig.uid = getPreference(activity, "uid");
		JSONObject jo = new JSONObject();
		try {
			jo.put("method", "A1001");
			jo.put("device", ServerUtils.getDeviceId(activity));
			// A uid is sent only once one has been saved, so the first request has none.
			if(!AppConfig.uid.equals("")){
				jo.put("uid", AppConfig.uid);
			}
			jo.put("mobile", "");
			jo.put("merchant", "");
			jo.put("ms", 2);
		} catch (Exception e) {
		}
	    List<NameValuePair> params = new ArrayList<NameValuePair>();
	    params.add(new BasicNameValuePair("data", jo.toString()));
	    new HttpRequest(new UidResponseHandler(activity,false,activity)).execute(AppConfig.serviceUrl, params);
	}

	public static String getPreference(Activity activity,String key){
		// Both preference methods use the same file name, so putPreference values come back here;
		// a missing key gives "".
		SharedPreferences preferences = activity.getSharedPreferences("", Context.MODE_PRIVATE);
		return preferences.getString(key, "");
	}
	
	public static void putPreference(Activity activity,String key,String value){
		SharedPreferences preferences = activity.getSharedPreferences("", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, value);
        editor.commit();
    }
	
	public static void postRequest(Activity activity,List<NameValuePair> params){
		HttpRequest httpRequest = new HttpRequest(new FeedbackResponseHandler(activity,false));
		httpRequest.execute(AppConfig.serviceUrl, params);
	}
	
	public static void showProgressDialog(Context con,int layoutid){
		// Any dialog already showing is dismissed first, so at most one is held in progressDialog.
		if(progressDialog != null && progressDialog.isShowing()){
        	progressDialog.dismiss();
        	progressDialog = null;
        }
        progressDialog = new AlertDialog.Builder(con).create();
		progressDialog.show();
		// The layout is set after show() so that it replaces the dialog's default content.
		progressDialog.setContentView(layoutid);
	}
	public static void dismissProgressDialog(){
		if(progressDialog != null && progressDialog.isShowing()){
        	progressDialog.dismiss();
        	progressDialog = null;
        }
	}
	public static String getDeviceId(Activity activity){
		TelephonyManager tm = (TelephonyManager) activity.getSystemService(Activity.TELEPHONY_SERVICE);                      
		String imei = tm.getDeviceId();
		// A null device id becomes "" so the request always carries a string.
		if(imei == null){
			imei ="";
		}
		return imei;       
	}
	
	public static String joinList(List list){
		if(list == null){
			return null;
		}
		StringBuilder sb = new StringBuilder();
		// The flag skips the comma before the first element, so ["a","b"] gives "a,b" and an empty
		// list gives "". Every element is cast to String.
		boolean first = false;
		for(Iterator i=list.iterator();i.hasNext();){
			String e = (String) i.next();
			if(first){
				sb.append(",");
			}else{
				first = true;
			}
			sb.append(e);
		}
		return sb.toString();
	}
	
	public static List splitList(String str){
		// Returns a fixed-size list backed by the array. "a,b," gives [a, b] because trailing
		// empty parts are dropped, and "" gives [""].
		return Arrays.asList(str.split(","));
	}
}
