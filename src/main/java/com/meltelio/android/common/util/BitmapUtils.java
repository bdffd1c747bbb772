package com.meltelio.android.common.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class BitmapUtils {

	public static Bitmap decodeIcon(byte[] icon) {
		return BitmapFactory.decodeByteArray(icon, 0, icon.length);
	}
}
