/*
 * Closes WebViewActivity; its finish also dismisses the loading dialog and plays the slide
 * transition.
 */
package com.meltelio.android.weiyong;

import android.view.View;

class WebCloseClickListener implements View.OnClickListener
{
  private WebViewActivity activity;

  WebCloseClickListener(WebViewActivity activity)
  {
    this.activity = activity;
  }

  public void onClick(View view)
  {
    this.activity.finish();
  }
}
