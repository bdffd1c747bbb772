/*
 * Returns SetActivity to its previous state through navigateBack when clicked.
 */
package com.meltelio.android.weiyong;

import android.view.View;

class SetActionClickListener implements View.OnClickListener
{
  private SetActivity activity;

  SetActionClickListener(SetActivity activity)
  {
    this.activity = activity;
  }

  public void onClick(View view)
  {
    this.activity.navigateBack();
  }
}
