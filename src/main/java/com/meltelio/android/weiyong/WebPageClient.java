/*
 * WebView client for WebViewActivity. It shows the loading dialog when each page starts, cancels
 * any load that reports an SSL error, and keeps the inherited in-view link handling. The dialog is
 * dismissed by ProgressChromeClient or by the activity's finish, pause and detach.
 */
package com.meltelio.android.weiyong;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

import com.meltelio.android.ui.ServerUtils;

class WebPageClient extends InAppWebViewClient
{
  private WebViewActivity activity;

  WebPageClient(WebViewActivity activity)
  {
    super(activity);
    this.activity = activity;
  }

  public void onPageStarted(WebView view, String url, Bitmap favicon)
  {
    ServerUtils.showProgressDialog(this.activity, R.layout.loading_process_dialog_anim);

    super.onPageStarted(view, url, favicon);
  }

  public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error)
  {
    handler.cancel();
  }

  public boolean shouldOverrideUrlLoading(WebView view, String url)
  {
    return super.shouldOverrideUrlLoading(view, url);
  }
}
