package com.meltelio.android.weiyong;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class InAppWebViewClient extends WebViewClient
{
  private WebViewActivity activity;

  InAppWebViewClient(WebViewActivity paramWebViewActivity)
  {
    this.activity = paramWebViewActivity;
  }

  /**
   * Loads every link inside this WebView and returns true, so no external browser opens.
   */
  public boolean shouldOverrideUrlLoading(WebView paramWebView, String paramString)
  {
    paramWebView.loadUrl(paramString);
    return true;
  }
}
