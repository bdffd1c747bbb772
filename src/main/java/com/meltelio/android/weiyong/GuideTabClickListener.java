/*
 * Shows SetActivity's operation guide by leaving only the options panel visible and setting the
 * matching title. The help WebView loads a bundled HTML page from the app's assets and fades in
 * over 800 ms.
 */
package com.meltelio.android.weiyong;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;

class GuideTabClickListener implements View.OnClickListener
{
  private SetActivity activity;

  GuideTabClickListener(SetActivity activity)
  {
    this.activity = activity;
  }

  public void onClick(View view)
  {
    this.activity.optionsPanel.setVisibility(View.VISIBLE);
    this.activity.mainPanel.setVisibility(View.GONE);
    this.activity.feedbackPanel.setVisibility(View.GONE);
    this.activity.aboutPanel.setVisibility(View.GONE);
    this.activity.titleView.setText("操作指南");
    this.activity.helpWebView.loadUrl("file:///android_asset/html/opt.html");

    AlphaAnimation alphaAnimation = new AlphaAnimation(0.0F, 1.0F);
    alphaAnimation.setDuration(800L);
    AnimationSet animationSet = new AnimationSet(true);
    animationSet.addAnimation(alphaAnimation);
    animationSet.setFillBefore(false);
    // fillAfter keeps the WebView at full opacity once the fade ends.
    animationSet.setFillAfter(true);
    this.activity.helpWebView.startAnimation(animationSet);
  }
}
