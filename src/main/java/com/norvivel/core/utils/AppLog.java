/*
 * Thin wrappers over android.util.Log under the tag "AppLog": d and e forward to debug and error,
 * log writes at verbose level, and String.valueOf turns null into "null".
 */
package com.norvivel.core.utils;

import android.util.Log;

public class AppLog {

	private static final String TAG = "AppLog";

	public static void debug(String msg) {
		Log.d(TAG, String.valueOf(msg));
	}

	public static void d(String msg) {
		debug(msg);
	}

	public static void log(String msg) {
		Log.v(TAG, String.valueOf(msg));
	}

	public static void info(String msg) {
		Log.i(TAG, String.valueOf(msg));
	}

	public static void error(String msg) {
		Log.e(TAG, String.valueOf(msg));
	}

	public static void e(String msg) {
		error(msg);
	}
}
