/*
 * Resolves storage locations; the root path prefers app-specific external storage when it is
 * mounted and otherwise uses internal storage.
 */
package com.norvivel.core.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class StorageUtils {

	/** 应用的存储根目录: 有 SD 卡时用外部私有目录, 否则用内部目录 */
	public static String getRootPath(Context context) {
		File dir = null;
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()))
			dir = context.getExternalFilesDir(null);
		// getExternalFilesDir can return null even when storage is mounted, and that case also
		// falls back to the internal directory.
		return (dir != null ? dir : context.getFilesDir()).getAbsolutePath();
	}

	public static File getExternalCacheDir(Context context) {
		return context.getExternalCacheDir();
	}
}
