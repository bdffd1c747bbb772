/*
 * Steps back in the WebView's history, or closes WebViewActivity when there is nothing to go back
 * to.
 */
package com.meltelio.android.weiyong;

import android.view.View;

class WebBackClickListener implements View.OnClickListener
{
  private WebViewActivity activity;

  WebBackClickListener(WebViewActivity activity)
  {
    this.activity = activity;
  }

  public void onClick(View view)
  {
    if (this.activity.webView.canGoBack())
    {
      this.activity.webView.goBack();

      // After going back, a page lies ahead, so the forward button is enabled.
      this.activity.goButton.setEnabled(true);
    }
    else
    {
      this.activity.finish();
    }
  }
}
