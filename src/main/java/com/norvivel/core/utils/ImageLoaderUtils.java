/*
 * Wraps Universal Image Loader with preset display options and a shared listener that fades an
 * image in the first time its URL finishes loading. Every display method returns early on a blank
 * URI and leaves the view as it was. The listener keeps a static list of URLs already shown;
 * removing entries makes the next load fade in again, and clearAllImageCaches also empties the
 * loader's memory and disk caches.
 */
package com.norvivel.core.utils;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.download.ImageDownloader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.norvivel.core.R;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class ImageLoaderUtils {
	
	/**
	 * One listener shared by the display calls, so the fade-once record spans all views.
	 */
	private static FadeInImageListener fadeListener = new FadeInImageListener();

	public static void displayImage(ImageView imageView,String uri,int default_resourceId){
		// One resource serves as the loading, empty-URI and failure image.
		displayImage(imageView,uri,buildDisplayOptionsSized(default_resourceId, default_resourceId, default_resourceId));
	}

	/**
	 * 异步显示图片
	 *
	 * @param imageView
	 * @param uri
	 */
	public static void displayImage(ImageView imageView, String uri){
		// R.drawable.image_no is the empty-URI image; loading and failure use their own drawables.
		displayImage(imageView, uri, buildDisplayOptions(R.drawable.image_no));
	}

	/**
	 * 异步显示图片
	 *
	 * @param imageView
	 * @param uri
	 */
	public static void displayImage(ImageView imageView, String uri, DisplayImageOptions options) {

		// Blank uri returns without touching the view.
		if (!StringUtils.isBlank(uri)) {
			ImageLoader.getInstance().displayImage(uri, imageView, options, fadeListener);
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
	public static void displayImage(String uri, ImageView imageView, ImageLoadingListener listener) {

		if (!StringUtils.isBlank(uri)) {
			// Options are rebuilt on each call; unlike buildDisplayOptions there is no empty-URI
			// image and no scale type.
			DisplayImageOptions options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.image_loading).showImageOnFail(R.drawable.image_error).cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).bitmapConfig(Bitmap.Config.RGB_565).build();
			ImageLoader.getInstance().displayImage(uri, imageView, options, listener);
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
			// The local path is wrapped into a file-scheme URI; no listener is passed, so these
			// images neither fade in nor get recorded.
			DisplayImageOptions options = new DisplayImageOptions.Builder().showImageOnFail(R.drawable.image_error).cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).bitmapConfig(Bitmap.Config.RGB_565).build();

			ImageLoader.getInstance().displayImage(ImageDownloader.Scheme.FILE.wrap(uri), imageView, options);
		}
	}

	public static DisplayImageOptions buildDisplayOptions(int default_resourceId){

		// RGB_565 stores two bytes per pixel instead of four, and IN_SAMPLE_INT decodes large
		// images at an integer subsampling factor.
		return new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.image_loading).bitmapConfig(Bitmap.Config.RGB_565).showImageForEmptyUri(default_resourceId).imageScaleType(ImageScaleType.IN_SAMPLE_INT).showImageOnFail(R.drawable.image_error).cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).cacheInMemory(true).cacheOnDisk(true).build();

	}

	public static DisplayImageOptions buildScaledDisplayOptions(int default_resourceId){

		// Same setup as buildDisplayOptions plus HeightScaleProcessor, which rescales each decoded
		// bitmap by screen height over bitmap height.
		return  new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.image_loading).showImageForEmptyUri(default_resourceId).showImageOnFail(R.drawable.image_error).imageScaleType(ImageScaleType.IN_SAMPLE_INT).bitmapConfig(Bitmap.Config.RGB_565).postProcessor(new HeightScaleProcessor()).cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).build();

	}

	public static DisplayImageOptions buildDisplayOptionsSized(int default_resourceId, int loadingResourceId, int errId){

		// No bitmapConfig is set here, so the loader's default applies.
		return  new DisplayImageOptions.Builder().showImageOnLoading(loadingResourceId).showImageForEmptyUri(default_resourceId).showImageOnFail(errId).imageScaleType(ImageScaleType.IN_SAMPLE_INT).cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).build();

	}

	public static FadeInImageListener getFadeListener() {
		return fadeListener;
	}

	public static void clearDisplayedImages() {
		// Forgets every fade record, so each URL fades in again on its next completed load.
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

		// Clears fade records too, so images refetched after the cache wipe animate again.
		clearDisplayedImages();

		ImageLoader.getInstance().clearMemoryCache();
		ImageLoader.getInstance().clearDiskCache();
	}

	public static class FadeInImageListener extends SimpleImageLoadingListener {

		/**
		 * Static, so every listener instance shares it; wrapped as synchronized and scanned
		 * linearly by contains.
		 */
		public static final List<String> displayedUrls = Collections.synchronizedList(new LinkedList<String>());

		@Override
		public void onLoadingComplete(String url, View view, Bitmap loadedImage) {
			// The view is cast to ImageView, matching how the display methods pass their views.
			if (loadedImage != null) {
				ImageView imageView = (ImageView) view;
				// Only a URL's first completed load animates alpha from 0 to 1 over 300 ms; later
				// loads show without animation.
				boolean firstDisplay = !displayedUrls.contains(url);
				if (firstDisplay) {
					AnimatorSet  set = new AnimatorSet();
					set.playTogether(ObjectAnimator.ofFloat(imageView, "alpha", 0f, 1f));
					set.setDuration(300).start();
					displayedUrls.add(url);
				}
			}
		}
	}
}
