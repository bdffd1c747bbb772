/*
 * Binds app entries to grid cells: each cell shows an entry's Chinese name and its decoded icon,
 * and its delete button gets a DeleteAppClickListener for that cell's position. The adapter keeps
 * the owning MainActivity so cells are inflated with its layout inflater and the delete listener
 * can reach its application context.
 */
package com.meltelio.android.weiyong;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.meltelio.android.db.AppInfo;
import com.meltelio.android.common.util.BitmapUtils;

class AppGridAdapter extends ArrayAdapter
{
  MainActivity activity;

  AppGridAdapter(MainActivity activity, Context context, int resource)
  {
    super(context, resource);

    this.activity = activity;
  }

  public View getView(int position, View convertView, ViewGroup parent)
  {
    AppInfo appInfo = (AppInfo)getItem(position);

    TextView textView = null;
    ImageView imageView = null;

    if (convertView == null)
    {
      // A new cell is inflated only when no recycled view is passed in. Recycled cells are rebound
      // by the steps below, so every field shown must be set on each call.
      convertView = this.activity.getLayoutInflater().inflate(R.layout.draggable_grid_item, null);
    }

    textView = (TextView)convertView.findViewById(R.id.list_text1);
    imageView = (ImageView)convertView.findViewById(R.id.list_ImageView1);

    String name = appInfo.getChineseName();
    textView.setText(name);
    textView.setTag(name);
    Bitmap bitmap = BitmapUtils.decodeIcon(appInfo.getIcon());
    imageView.setImageBitmap(bitmap);
    
    ImageButton deleteButton = (ImageButton) convertView.findViewById(R.id.del_cha);
    
    // A new listener is attached on every bind, so a recycled cell's button carries the position
    // it was last bound to.
    deleteButton.setOnClickListener(new DeleteAppClickListener(this, position));
    return convertView;
  }
}
