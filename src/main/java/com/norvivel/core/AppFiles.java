package com.norvivel.core;

import android.content.Context;

import java.io.File;

/**
 * Folders and files of the app: on external storage when mounted, else in internal storage.
 */
public class AppFiles {

	private static File getRoot() {
		Context context = AppContext.getInstance();
		File root = context.getExternalFilesDir(null);
		return root != null ? root : context.getFilesDir();
	}

	public static File getDir(String name) {
		File dir = new File(getRoot(), name);
		if (!dir.exists())
			dir.mkdirs();
		return dir;
	}

	/**
	 * Folder path with a trailing separator, so a file name can be appended.
	 */
	public static String getPath(String name) {
		return getDir(name).getAbsolutePath() + File.separator;
	}

	public static File getFile(String name) {
		return new File(getRoot(), name);
	}

	public static File getFile(String dir, String name) {
		return new File(getDir(dir), name);
	}
}
