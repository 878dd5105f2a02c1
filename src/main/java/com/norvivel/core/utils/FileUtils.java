/*
 * Helpers for file sizes and names: getDirSize adds up byte lengths over a whole directory tree by
 * recursion, formatFileSize adds a B/KB/MB/GB unit, and getFileExtension takes the text after the
 * last dot.
 */
package com.norvivel.core.utils;

import java.io.File;
import java.text.DecimalFormat;

public class FileUtils {

	/** 目录(含子目录)中所有文件的大小 */
	public static long getDirSize(File dir) {
		// A missing or null file counts as 0 bytes, and so does a directory that cannot be listed.
		if (dir == null || !dir.exists())
			return 0;
		if (dir.isFile())
			return dir.length();
		long size = 0;
		File[] files = dir.listFiles();
		if (files != null)
			for (File f : files)
				size += getDirSize(f);
		return size;
	}

	public static String formatFileSize(long size) {
		DecimalFormat df = new DecimalFormat("#.00");
		if (size < 1024)
			return size + "B";
		if (size < 1048576)
			return df.format(size / 1024.0) + "KB";
		if (size < 1073741824)
			return df.format(size / 1048576.0) + "MB";
		return df.format(size / 1073741824.0) + "GB";
	}

	/** 文件扩展名(不含点), 没有时返回 "" */
	public static String getFileExtension(String path) {
		if (path == null)
			return "";
		int dot = path.lastIndexOf('.');
		// The dot must come after the last '/', so "a.b/c" gives "" rather than "b/c".
		return dot < 0 || dot < path.lastIndexOf('/') ? "" : path.substring(dot + 1);
	}
}
