package com.meltelio.android.weiyong;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * 图标动画效果
 * 
 */
class FadeInImageListener extends com.a.a.b.a.l {

	final static List displayedImages = Collections
			.synchronizedList(new LinkedList());

	@Override
	public void a(String imageUri, View view,
			Bitmap loadedImage) {
		if (loadedImage != null) {
			ImageView imageView = (ImageView) view;
			// Only the first successful load of a URI is animated; later displays of it, as in
			// recycled rows, are not.
			boolean firstDisplay = !displayedImages.contains(imageUri);
			if (firstDisplay) {
				com.a.a.b.c.b.a(imageView, 500);
				displayedImages.add(imageUri);
			}
		}
	}

}
