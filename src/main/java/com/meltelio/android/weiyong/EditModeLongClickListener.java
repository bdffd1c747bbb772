/*
 * Turns edit mode on in MainActivity when any grid item is long-pressed, whatever its position.
 */
package com.meltelio.android.weiyong;

import android.view.View;
import android.widget.AdapterView;

class EditModeLongClickListener implements AdapterView.OnItemLongClickListener
{
  private MainActivity activity;

  EditModeLongClickListener(MainActivity activity)
  {
    this.activity = activity;
  }

  public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id)
  {
    this.activity.setEditMode(true);
    // Returning true consumes the long press, so no ordinary item click follows it.
    return true;
  }
}
