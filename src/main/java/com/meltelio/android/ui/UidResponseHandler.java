/*
 * Handles the reply to the uid request. When code is 0, it sets AppConfig.uid and saves it under
 * "uid", so later requestUid calls send it; otherwise it shows the server's msg in a long toast.
 * JSON errors are only printed, and super.onResponse always runs.
 */
package com.meltelio.android.ui;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.meltelio.android.common.net.ApiCallback;
import com.meltelio.android.common.util.AppLogger;

import org.json.JSONException;
import org.json.JSONObject;

final class UidResponseHandler extends ApiCallback {

	final Activity activity;
	
	UidResponseHandler(Context context, boolean showLoading,
			Activity activity) {
		super(context, showLoading);
		this.activity = activity;
	}

	@Override
	protected void onResponse(String textResponse) {
		AppLogger.log("app", textResponse);
		JSONObject resultObj;
		try {
			resultObj = new JSONObject(textResponse);
			if(resultObj.getInt("code")==0){
				AppConfig.uid = resultObj.getString("uid");
				ServerUtils.putPreference(activity, "uid", AppConfig.uid);
			}else{
				Toast.makeText(activity, resultObj.getString("msg"), Toast.LENGTH_LONG).show();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		super.onResponse(textResponse);
	}

	@Override
	protected void onError(String response) {
		super.onError(response);
	}
}
