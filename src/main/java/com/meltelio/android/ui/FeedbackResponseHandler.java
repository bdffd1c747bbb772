/*
 * Handles the server reply to a feedback post. It parses the JSON text, logs success when code is
 * 0 and the server's msg otherwise, then passes the raw text to ApiCallback.
 */
package com.meltelio.android.ui;

import android.content.Context;

import com.meltelio.android.common.net.ApiCallback;
import com.meltelio.android.common.util.AppLogger;

import org.json.JSONException;
import org.json.JSONObject;

final class FeedbackResponseHandler extends ApiCallback {


	FeedbackResponseHandler(Context context, boolean showLoading
			) {
		super(context, showLoading);
	}

	@Override
	protected void onResponse(String textResponse) {
		AppLogger.log("reBackOnclick", textResponse);
		JSONObject resultObj;
		try {
			resultObj = new JSONObject(textResponse);
			if(resultObj.getInt("code")==0){
				AppLogger.log("reBackOnclick", "点击回馈正常");
			}else{
				AppLogger.log("reBackOnclick", resultObj.getString("msg"));
			}
		} catch (JSONException e) {
			// A parse failure only prints the trace; super.onResponse below still runs.
			e.printStackTrace();
		}
		
		super.onResponse(textResponse);
	}

	@Override
	protected void onError(String response) {
		super.onError(response);
	}
}
