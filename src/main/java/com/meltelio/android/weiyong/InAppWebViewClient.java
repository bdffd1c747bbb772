/*
 * Keeps every link inside the same WebView: it loads the URL itself and returns true, so the
 * system does not hand the link elsewhere.
 */
package com.meltelio.android.weiyong;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class InAppWebViewClient extends WebViewClient
{
  private WebViewActivity activity;

  InAppWebViewClient(WebViewActivity activity)
  {
    this.activity = activity;
  }

  public boolean shouldOverrideUrlLoading(WebView view, String url)
  {
    view.loadUrl(url);
    return true;
  }
}
