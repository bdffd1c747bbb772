/*
 * Icon-loading listener that fades a loaded bitmap in over 500 ms only the first time its URI is
 * shown. Later loads of that URI, such as rebound rows, show it without animation.
 */
package com.meltelio.android.weiyong;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * 图标动画效果
 * 
 */
class FadeInImageListener extends SimpleImageLoadingListener {

	/**
	 * Static, so it is shared by every instance and never cleared. It grows by one entry per
	 * distinct URI shown.
	 */
	final static List displayedImages = Collections
			.synchronizedList(new LinkedList());

	@Override
	public void onLoadingComplete(String imageUri, View view,
			Bitmap loadedImage) {
		if (loadedImage != null) {
			ImageView imageView = (ImageView) view;
			boolean firstDisplay = !displayedImages.contains(imageUri);
			if (firstDisplay) {
				FadeInBitmapDisplayer.animate(imageView, 500);
				displayedImages.add(imageUri);
			}
		}
	}

}
