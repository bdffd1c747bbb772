package com.meltelio.android.weiyong;

import android.app.Activity;
import android.widget.ListView;

import com.nostra13.universalimageloader.core.ImageLoader;

public class BaseActivity extends Activity {
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	// 结果列表
	protected ListView contentView;
}
