/*
 * Turns edit mode off on MainActivity when its view is clicked.
 */
package com.meltelio.android.weiyong;

import android.view.View;

class EditModeClickListener implements View.OnClickListener
{
  private MainActivity activity;

  EditModeClickListener(MainActivity activity)
  {
    this.activity = activity;
  }

  public void onClick(View view)
  {
    this.activity.setEditMode(false);
  }
}
