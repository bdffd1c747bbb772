/*
 * Derives sizes for decoding and scaling a bitmap to fit an ImageView. computeTargetSize picks
 * target dimensions from the view through a chain of fallbacks. calculateInSampleSize turns a
 * source and a target size into an integer subsampling factor for decoding. computeScale gives a
 * float factor for the final resize. The methods share no state, and each can be called on its
 * own.
 */
package com.image.util;

import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.assist.ViewScaleType;
import com.nostra13.universalimageloader.utils.L;

import java.lang.reflect.Field;

/**
 * Provides calculations with image sizes for scaling bitmaps
 */
public final class ImageSizeUtils {

	/**
	 * Computes sample size for downscaling image size (<var>srcSize</var>) to
	 * view size (<var>targetSize</var>).
	 * 
	 * @param srcSize
	 *            Original (image) size
	 * @param targetSize
	 *            Target (view) size
	 * @param scale
	 *            Downscaling scale type
	 * @param powerOf2Scale
	 *            <i>true</i> - if sample size be a power of 2 (1, 2, 4, 8, ...)
	 * @return Calculated sample size, at least 1
	 */
	public static int calculateInSampleSize(ImageSize srcSize,
			ImageSize targetSize, ViewScaleType scale, boolean powerOf2Scale) {
		int srcWidth = srcSize.getWidth();
		int srcHeight = srcSize.getHeight();
		int targetWidth = targetSize.getWidth();
		int targetHeight = targetSize.getHeight();
		// Integer division truncates, so a 1000x400 source against a 300x300 target gives
		// widthRatio 3 and heightRatio 1.
		int widthRatio = srcWidth / targetWidth;
		int heightRatio = srcHeight / targetHeight;

		int scaleDown = 1;

		// With the same 1000x400 to 300x300 example, FIT_INSIDE with powers of 2 halves once to
		// 500x200 and gives 2, because the loop runs while either side can halve and stay at or
		// above its target; without powers of 2 it takes max(3, 1) = 3.
		switch (scale) {
		case FIT_INSIDE:
			if (powerOf2Scale) {
				while ((srcWidth / 2 >= targetWidth)
						|| (srcHeight / 2 >= targetHeight)) {
				srcWidth /= 2;
				srcHeight /= 2;
				scaleDown *= 2;
				}
			} else {
				scaleDown = Math.max(widthRatio, heightRatio);
			}
			break;
		// CROP halves only while both sides stay at or above their targets, so the same example
		// never enters the loop and gives 1; without powers of 2 it takes min(3, 1) = 1.
		case CROP:
			if (powerOf2Scale) {
				while ((srcWidth / 2 >= targetWidth)
						&& (srcHeight / 2 >= targetHeight)) {
				srcWidth /= 2;
				srcHeight /= 2;
				scaleDown *= 2;
				}
			} else {
				scaleDown = Math.min(widthRatio, heightRatio);
			}
			break;
		}
		// A source smaller than the target gives ratios of 0 (for example 200 / 300), so the
		// result is raised to 1.
		scaleDown = (scaleDown < 1) ? 1 : scaleDown;
		return scaleDown;
	}

	/**
	 * Reads a positive int field of {@link ImageView} by reflection; returns 0
	 * when the field is missing, unreadable or not positive.
	 */
	private static int readIntField(Object target, String name) {
		try {
			// The field is looked up on ImageView.class only, and setAccessible allows a
			// non-public field to be read. A field that is not an int fails the Integer cast, is
			// caught, and gives 0.
			Field field = ImageView.class.getDeclaredField(name);
			field.setAccessible(true);
			int value = (Integer) field.get(target);
			if (value > 0 && value < Integer.MAX_VALUE) {
				return value;
			}
		} catch (Exception e) {
			L.e(e);
		}
		return 0;
	}

	/**
	 * Computes image size which is targetSize of display layout for incoming
	 * ImageView.
	 * 
	 * @param imageView
	 *            ImageView for computing
	 * @param maxImageWidthForMemoryCache
	 *            Width used when neither the view nor its layout gives one
	 * @param maxImageHeightForMemoryCache
	 *            Height used when neither the view nor its layout gives one
	 * @return Target size; falls back to the display size
	 */
	public static ImageSize computeTargetSize(final ImageView imageView,
			final int maxImageWidthForMemoryCache,
			final int maxImageHeightForMemoryCache) {

		DisplayMetrics metrics = imageView.getContext().getResources()
				.getDisplayMetrics();
		final ViewGroup.LayoutParams params = imageView.getLayoutParams();

		int width;

		// A WRAP_CONTENT width makes the measured width count as 0, which forces the fallback
		// chain below.
		final int viewWidth = (params != null && params.width == ViewGroup.LayoutParams.WRAP_CONTENT) ? 0
				: imageView.getWidth();
		if (viewWidth > 0) {
			width = viewWidth;
		} else {
			// MATCH_PARENT and WRAP_CONTENT are negative constants, so they fall through. The
			// order is the layout width, then mMaxWidth, then the caller's limit, then the screen
			// width in pixels.
			width = (params != null) ? params.width : imageView.getWidth();
			if (width <= 0)
				width = readIntField(imageView, "mMaxWidth");
			if (width <= 0)
				width = maxImageWidthForMemoryCache;
			if (width <= 0)
				width = metrics.widthPixels;
		}
		int height;
		// Height follows the same rules and fallback order as width, using mMaxHeight, the
		// caller's height limit and the screen height.
		final int viewHeight = (params != null && params.height == ViewGroup.LayoutParams.WRAP_CONTENT) ? 0
				: imageView.getHeight();
		if (viewHeight > 0) {
			height = viewHeight;
		} else {
			height = (params != null) ? params.height : imageView.getHeight();
			if (height <= 0)
				height = readIntField(imageView, "mMaxHeight");
			if (height <= 0)
				height = maxImageHeightForMemoryCache;
			if (height <= 0)
				height = metrics.heightPixels;
		}
		return new ImageSize(width, height);
	}

	/**
	 * Computes scale of image size (<var>srcSize</var>) to view size (
	 * <var>targetSize</var>).
	 * 
	 * @param srcSize
	 *            Original (image) size
	 * @param targetSize
	 *            Target (view) size
	 * @param scale
	 *            Scale type
	 * @param upScale
	 *            <i>true<i> - if image should be scaled up <br />
	 *            <i>false<i> - else
	 * @return Scale factor, 1 when no scaling applies
	 */
	public static float computeScale(ImageSize srcSize, ImageSize targetSize,
			ViewScaleType scale, boolean upScale) {
		int srcWidth = srcSize.getWidth();
		int srcHeight = srcSize.getHeight();
		int targetWidth = targetSize.getWidth();
		int targetHeight = targetSize.getHeight();

		// Float ratios of source to target. For example, 800x600 against 400x400 gives scaleX 2
		// and scaleY 1.5.
		float scaleX = (float) srcWidth / targetWidth;
		float scaleY = (float) srcHeight / targetHeight;

		// FIT_INSIDE rescales by the larger ratio and CROP by the smaller one, keeping the source
		// aspect. In the example, FIT_INSIDE uses scaleX and sets targetHeight to 600 / 2 = 300,
		// giving 400x300.
		if ((scale == ViewScaleType.FIT_INSIDE && scaleX >= scaleY)
				|| (scale == ViewScaleType.CROP && scaleX < scaleY)) {
			targetHeight = (int) (srcHeight / scaleX);
		} else {
			targetWidth = (int) (srcWidth / scaleY);
		}

		float scaleF = 1;
		// Without upScale, a factor is returned only when both derived sides are smaller than the
		// source; with upScale, it is returned whenever both differ. Here 400 / 800 gives 0.5.
		if ((!upScale && targetWidth < srcWidth && targetHeight < srcHeight)
				|| (upScale && targetWidth != srcWidth && targetHeight != srcHeight)) {
			scaleF = (float) targetWidth / srcWidth;
		}
		return scaleF;
	}
}
