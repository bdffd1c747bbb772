/*
 * Hides the shared loading dialog, which WebPageClient shows when a page starts, once progress
 * reaches 80 percent rather than waiting for 100.
 */
package com.meltelio.android.weiyong;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.meltelio.android.ui.ServerUtils;

class ProgressChromeClient extends WebChromeClient
{
  private WebViewActivity activity;

  ProgressChromeClient(WebViewActivity activity)
  {
    this.activity = activity;
  }

  public void onProgressChanged(WebView view, int newProgress)
  {
    if (newProgress >= 80)
    {
      ServerUtils.dismissProgressDialog();
    }
  }
}
