/*
 * Bitmap post-processor that scales each image by NetworkUtils.getScreenHeight() divided by its
 * own height, e.g. 1920 / 960 gives factor 2.
 */
package com.norvivel.core.utils;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.process.BitmapProcessor;

final class HeightScaleProcessor implements BitmapProcessor {
	@Override
	public Bitmap process(Bitmap bitmap) {
		return ImageUtils.scaleBitmap(bitmap, (float) NetworkUtils.getScreenHeight() / bitmap.getHeight());
	}

}
