package com.norvivel.core.utils;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.c_2;
import com.nostra13.universalimageloader.core.d_2;
import com.nostra13.universalimageloader.core.download.ImageDownloader;
import com.norvivel.core.R;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class ImageLoaderUtils {
	
	private static FadeInImageListener fadeListener = new FadeInImageListener();

	public static void displayImage(ImageView imageView,String uri,int default_resourceId){
		displayImage(imageView,uri,buildDisplayOptionsSized(default_resourceId, default_resourceId, default_resourceId));
	}

	/**
	 * 异步显示图片
	 *
	 * @param imageView
	 * @param uri
	 */
	public static void displayImage(ImageView imageView, String uri){
		displayImage(imageView, uri, buildDisplayOptions(R.drawable.image_no));
	}

	/**
	 * 异步显示图片
	 *
	 * @param imageView
	 * @param uri
	 */
	public static void displayImage(ImageView imageView, String uri, c_2 options) {

		if (!StringUtils.isBlank(uri)) {
			d_2.a().a(uri, imageView, options, fadeListener);
		}
	}

	/**
	 * 异步显示图片
	 *
	 * @param imageView
	 * @param uri
	 */
	public static void displayImage(String uri, ImageView imageView) {
		displayImage(uri, imageView, fadeListener);
	}

	/**
	 * 异步显示图片
	 *
	 * @param imageView
	 * @param uri
	 */
	public static void displayImage(String uri, ImageView imageView, com.nostra13.universalimageloader.core.d.d listener) {

		if (!StringUtils.isBlank(uri)) {
			c_2 options = new c_2.a_2().b(R.drawable.image_loading).d(R.drawable.image_error).b(true).d(true).e(true).a(Bitmap.Config.RGB_565).d();
			d_2.a().a(uri, imageView, options, listener);
		}
	}

	/**
	 * 异步显示本地图片
	 *
	 * @param uri
	 * @param imageView
	 * @param resourceId
	 */
	public static void displayLocalImage(String uri, ImageView imageView, int resourceId) {

		if (!StringUtils.isBlank(uri)) {
			c_2 options = new c_2.a_2().d(R.drawable.image_error).b(true).d(true).e(true).a(Bitmap.Config.RGB_565).d();

			d_2.a().a(ImageDownloader.Scheme.FILE.wrap(uri), imageView, options);
		}
	}

	public static c_2 buildDisplayOptions(int default_resourceId){

		return new c_2.a_2().b(R.drawable.image_loading).a(Bitmap.Config.RGB_565).c(default_resourceId).a(ImageScaleType.IN_SAMPLE_INT).d(R.drawable.image_error).b(true).d(true).e(true).b(true).d(true).d();

	}

	public static c_2 buildScaledDisplayOptions(int default_resourceId){

		return  new c_2.a_2().b(R.drawable.image_loading).c(default_resourceId).d(R.drawable.image_error).a(ImageScaleType.IN_SAMPLE_INT).a(Bitmap.Config.RGB_565).b(new HeightScaleProcessor()).b(true).d(true).e(true).d();

	}

	public static c_2 buildDisplayOptionsSized(int default_resourceId, int loadingResourceId, int errId){

		return  new c_2.a_2().b(loadingResourceId).c(default_resourceId).d(errId).a(ImageScaleType.IN_SAMPLE_INT).b(true).d(true).e(true).d();

	}

	public static FadeInImageListener getFadeListener() {
		return fadeListener;
	}

	public static void clearDisplayedImages() {
		getFadeListener().displayedUrls.clear();
	}

	public static void removeDisplayedImage(String uri) {
		if (getFadeListener().displayedUrls.contains(uri)) {
			getFadeListener().displayedUrls.remove(uri);
		}
	}

	/**
	 * 清除所有缓存图片
	 */
	public static void clearAllImageCaches() {

		clearDisplayedImages();

		d_2.a().d();
		d_2.a().h();
	}

	public static class FadeInImageListener extends com.nostra13.universalimageloader.core.d.d {

		public static final List<String> displayedUrls = Collections.synchronizedList(new LinkedList<String>());

		@Override
		public void a(String url, View view, Bitmap loadedImage) {
			if (loadedImage != null) {
				ImageView imageView = (ImageView) view;
				boolean firstDisplay = !displayedUrls.contains(url);
				if (firstDisplay) {
					com.nineoldandroids.a.d  set = new com.nineoldandroids.a.d();
					set.a(com.nineoldandroids.a.m.a(imageView, "alpha", 0f, 1f));
					set.c(300).a();
					displayedUrls.add(url);
				}
			}
		}
	}
}
