package com.meltelio.android.weiyong;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meltelio.android.db.AppInfo;
import com.meltelio.android.common.util.BitmapUtils;

class AppGridAdapter extends ArrayAdapter
{
  MainActivity activity;

  AppGridAdapter(MainActivity paramMainActivity, Context paramContext, int paramInt)
  {
    super(paramContext, paramInt);

    this.activity = paramMainActivity;
  }

  /**
   * Reuses convertView when given, so every child must be set again on each call: text, icon, and
   * a delete listener rebuilt with the current position.
   */
  public View getView(int position, View convertView, ViewGroup parent)
  {
    AppInfo localAppInfo = (AppInfo)getItem(position);

    TextView localTextView = null;
    ImageView localImageView = null;

    if (convertView == null)
    {
      convertView = (RelativeLayout)this.activity.getLayoutInflater().inflate(R.layout.draggable_grid_item, null);
    }

    localTextView = (TextView)convertView.findViewById(R.id.list_text1);
    localImageView = (ImageView)convertView.findViewById(R.id.list_ImageView1);

    String str = localAppInfo.getChineseName();
    localTextView.setText(str);
    localTextView.setTag(str);
    Bitmap localBitmap = BitmapUtils.decodeIcon(localAppInfo.getIcon());
    localImageView.setImageBitmap(localBitmap);
    
    ImageButton cha = (ImageButton) convertView.findViewById(R.id.del_cha);
    
    // The listener captures the position at bind time. When a delete shifts items, the view must
    // be rebound for the index to match.
    cha.setOnClickListener(new DeleteAppClickListener(this, position));
    return convertView;
  }
}
