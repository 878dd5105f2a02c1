package com.norvivel.core.utils;

import android.graphics.Bitmap;

final class HeightScaleProcessor implements com.nostra13.universalimageloader.core.e.a_2 {
	@Override
	public Bitmap a(Bitmap bitmap) {
		return ImageUtils.scaleBitmap(bitmap, NetworkUtils.getScreenHeight() / bitmap.getHeight());
	}

}
