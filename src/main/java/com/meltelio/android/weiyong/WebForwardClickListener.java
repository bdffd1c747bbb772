/*
 * Steps forward in the WebView's history and keeps the forward button enabled only while more
 * pages remain ahead.
 */
package com.meltelio.android.weiyong;

import android.view.View;

class WebForwardClickListener implements View.OnClickListener
{
  private WebViewActivity activity;

  WebForwardClickListener(WebViewActivity activity)
  {
    this.activity = activity;
  }

  public void onClick(View view)
  {
    if (this.activity.webView.canGoForward())
    {
      this.activity.webView.goForward();
      // Checked again after moving, e.g. on reaching the last page ahead the button turns off.
      if (this.activity.webView.canGoForward())
        this.activity.goButton.setEnabled(true);
      else {
        this.activity.goButton.setEnabled(false);
      }
    } else {
      this.activity.goButton.setEnabled(false);
    }
  }
}
