/*
 * Handles the server reply to a feedback submission from SetActivity. If the JSON body's "code" is
 * 0, both feedback fields are cleared, a success toast is shown and the screen goes back. Any
 * other code shows the server's "msg" text. The base handler runs afterwards in every case.
 */
package com.meltelio.android.weiyong;

import android.content.Context;
import android.widget.Toast;

import com.meltelio.android.common.net.ApiCallback;
import com.meltelio.android.common.util.AppLogger;

import org.json.JSONException;
import org.json.JSONObject;

class FeedbackRequestCallback extends ApiCallback
{
  private SetActivity activity;

  FeedbackRequestCallback(SetActivity activity, Context context, boolean showLoading)
  {
    super(context, showLoading);
    this.activity = activity;
  }

  protected void onResponse(String response)
  {
    AppLogger.debug("zsw", response);
    try
    {
      JSONObject resultObj = new JSONObject(response);
      // getInt throws JSONException if "code" is missing or not numeric; the catch only prints it,
      // so no toast appears.
      if (resultObj.getInt("code") == 0)
      {
        this.activity.feedbackTitle.setText("");
        this.activity.feedbackContent.setText("");
        Toast.makeText(this.activity, "反馈成功！", Toast.LENGTH_LONG).show();
        this.activity.navigateBack();
      }
      else
      {
        Toast.makeText(this.activity, resultObj.getString("msg"), Toast.LENGTH_LONG).show();
      }
    }
    catch (JSONException e)
    {
      e.printStackTrace();
    }
    super.onResponse(response);
  }

  protected void onError(String response)
  {
    super.onError(response);
  }
}
