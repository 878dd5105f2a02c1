/*
 * Image helpers for bitmaps, files and the media store. compressImage chains loadBitmap, which
 * decodes with a power-of-two sample size, and scaleBitmap, which shrinks the result to fit the
 * bounds before it is JPEG-encoded to the destination. saveImage copies a file already in the
 * image loader's disk cache and asks the media scanner to index the copy. The other methods
 * resolve or delete media store entries by path or uri.
 */
package com.norvivel.core.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.provider.MediaStore;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class ImageUtils {

	public static Bitmap scaleBitmap(Bitmap bitmap, float scale) {
		// Null input, a non-positive scale or a scale of exactly 1 returns the input bitmap
		// itself, so callers cannot assume they get a new bitmap.
		if (bitmap == null || scale <= 0 || scale == 1f)
			return bitmap;
		Matrix matrix = new Matrix();
		matrix.postScale(scale, scale);
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
	}

	/** 按不超过 maxWidth x maxHeight 的采样率读取图片 */
	public static Bitmap loadBitmap(String path, int maxWidth, int maxHeight) {
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, opts);
		int sample = 1;
		// The first decode only fills outWidth and outHeight. The sample doubles while halving
		// again still leaves both sides at or above the limits. For example, 4000x3000 into
		// 1000x1000 gives 2000x1500 at sample 2, but 1000x750 at sample 4 fails the test, so the
		// decode uses sample 2.
		while (opts.outWidth / (sample * 2) >= maxWidth && opts.outHeight / (sample * 2) >= maxHeight)
			sample *= 2;
		opts.inJustDecodeBounds = false;
		opts.inSampleSize = sample;
		return BitmapFactory.decodeFile(path, opts);
	}

	/** 把图片缩放到 maxWidth x maxHeight 以内, 以 JPEG 质量 quality 写入 destPath */
	public static void compressImage(Context context, String srcPath, String destPath, int maxWidth, int maxHeight,
			int quality) throws IOException {
		Bitmap bitmap = loadBitmap(srcPath, maxWidth, maxHeight);
		if (bitmap == null)
			throw new IOException("cannot decode " + srcPath);
		// Sampling only halves, so the decoded bitmap can still be larger than the bounds. The
		// smaller ratio fits both sides: 2000x1500 into 1000x1000 gives min(0.5, 0.667) = 0.5.
		float scale = Math.min((float) maxWidth / bitmap.getWidth(), (float) maxHeight / bitmap.getHeight());
		if (scale < 1f)
			bitmap = scaleBitmap(bitmap, scale);
		File dest = new File(destPath);
		if (dest.getParentFile() != null)
			dest.getParentFile().mkdirs();
		OutputStream out = new FileOutputStream(dest);
		try {
			bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
		} finally {
			out.close();
		}
	}

	/** 从媒体库中删除该文件的记录 */
	public static void removeFromMediaStore(Context context, String path) {
		context.getContentResolver().delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				MediaStore.Images.Media.DATA + "=?", new String[]{path});
	}

	/** file:// uri 的路径, 其他 uri 返回 null */
	public static String getPathFromUri(Uri uri) {
		return uri != null && "file".equals(uri.getScheme()) ? uri.getPath() : null;
	}

	/** 通过媒体库查询 content:// uri 对应的图片路径 */
	public static String queryImagePath(Activity activity, Uri uri) {
		Cursor cursor = activity.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
		if (cursor == null)
			return null;
		try {
			return cursor.moveToFirst() ? cursor.getString(0) : null;
		} finally {
			cursor.close();
		}
	}

	/** 把已缓存的网络图片保存到 path */
	public static void saveImage(Context context, String url, String path) {
		// Only an already cached copy is used; nothing is downloaded here, and a cache miss is
		// only logged.
		File cached = ImageLoader.getInstance().getDiskCache().get(url);
		if (cached == null || !cached.exists()) {
			AppLog.error("image not cached: " + url);
			return;
		}
		try {
			new File(path).getParentFile().mkdirs();
			InputStream in = new FileInputStream(cached);
			try {
				OutputStream out = new FileOutputStream(path);
				try {
					byte[] buf = new byte[8192];
					int n;
					while ((n = in.read(buf)) != -1)
						out.write(buf, 0, n);
				} finally {
					out.close();
				}
			} finally {
				in.close();
			}
			context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
					Uri.fromFile(new File(path))));
		} catch (IOException e) {
			AppLog.error("save image failed: " + e.getMessage());
		}
	}
}
