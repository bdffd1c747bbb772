package com.meltelio.android.weiyong;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

import com.meltelio.android.ui.ServerUtils;

class WebPageClient extends InAppWebViewClient
{
  private WebViewActivity activity2;

  WebPageClient(WebViewActivity paramMainActivity)
  {
    super(paramMainActivity);
    this.activity2 = paramMainActivity;
  }

  /**
   * Opens the loading dialog before each page load; ProgressChromeClient closes it at 80%
   * progress.
   */
  public void onPageStarted(WebView paramWebView, String paramString, Bitmap paramBitmap)
  {
    ServerUtils.showProgressDialog(this.activity2, R.layout.loading_process_dialog_anim);

    super.onPageStarted(paramWebView, paramString, paramBitmap);
  }

  public void onReceivedSslError(WebView paramWebView, SslErrorHandler paramSslErrorHandler, SslError paramSslError)
  {
    // Any certificate error cancels the load, so such pages are never shown.
    paramSslErrorHandler.cancel();
  }

  public boolean shouldOverrideUrlLoading(WebView paramWebView, String paramString)
  {
    return super.shouldOverrideUrlLoading(paramWebView, paramString);
  }
}
