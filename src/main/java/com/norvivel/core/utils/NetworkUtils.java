/*
 * Device and app-environment helpers. Those without a Context or View parameter read from the
 * application-wide context that AppContext.getInstance() returns. They cover connectivity, device
 * id and screen size, package versions, the clipboard and the soft keyboard. They also launch
 * other apps: the store listing, or a viewer for a local file whose uri comes from getFileUri.
 */
package com.norvivel.core.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.MimeTypeMap;

import com.norvivel.core.AppContext;

import java.io.File;

public class NetworkUtils {

	private static Context context() {
		return AppContext.getInstance();
	}

	private static NetworkInfo activeNetwork() {
		ConnectivityManager cm = (ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE);
		return cm == null ? null : cm.getActiveNetworkInfo();
	}

	public static boolean hasInternet() {
		NetworkInfo info = activeNetwork();
		return info != null && info.isConnected();
	}

	/** 网络类型: WIFI, MOBILE 等, 无网络时为 NONE */
	public static String getNetworkType() {
		NetworkInfo info = activeNetwork();
		// Any connected type other than wifi is reported as MOBILE, and a network that is present
		// but not connected counts as NONE.
		return info == null || !info.isConnected() ? "NONE" : info.getType() == ConnectivityManager.TYPE_WIFI ? "WIFI" : "MOBILE";
	}

	public static String getDeviceId() {
		return Settings.Secure.getString(context().getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	public static int getScreenWidth() {
		return context().getResources().getDisplayMetrics().widthPixels;
	}

	public static int getScreenHeight() {
		return context().getResources().getDisplayMetrics().heightPixels;
	}

	public static int getVersionCode(String packageName) {
		try {
			return context().getPackageManager().getPackageInfo(packageName, 0).versionCode;
		} catch (Exception e) {
			return 0;
		}
	}

	public static int getCurrentVersionCode() {
		return getVersionCode(context().getPackageName());
	}

	public static String getVersionName() {
		try {
			return context().getPackageManager().getPackageInfo(context().getPackageName(), 0).versionName;
		} catch (Exception e) {
			return "";
		}
	}

	public static void copyToClipboard(String text) {
		ClipboardManager cm = (ClipboardManager) context().getSystemService(Context.CLIPBOARD_SERVICE);
		cm.setPrimaryClip(ClipData.newPlainText(null, text));
	}

	public static void hideSoftKeyboard(View view) {
		if (view == null)
			return;
		InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}

	public static void openAppMarket(Context context) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
		// NEW_TASK allows starting from a non-activity context; if no app handles market links,
		// the error is only logged.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		try {
			context.startActivity(intent);
		} catch (Exception e) {
			AppLog.error("no market: " + e.getMessage());
		}
	}

	/** 用系统中能处理该类型的应用打开文件 */
	public static void openFile(Context context, File file) {
		String ext = FileUtils.getFileExtension(file.getName()).toLowerCase();
		String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
		Intent intent = new Intent(Intent.ACTION_VIEW);
		// The read grant lets the receiving app open the content uri that getFileUri returns from
		// Android 7.0 onward.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
		intent.setDataAndType(getFileUri(context, file), type == null ? "*/*" : type);
		context.startActivity(intent);
	}

	/** 交给其它应用的文件 Uri：7.0 起须经 FileProvider */
	public static Uri getFileUri(Context context, File file) {
		// The authority is the package name plus ".fileprovider" and has to match a FileProvider
		// that the app declares; older releases get a plain file uri.
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
				? FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file)
				: Uri.fromFile(file);
	}
}
