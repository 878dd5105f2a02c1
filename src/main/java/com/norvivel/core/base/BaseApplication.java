package com.norvivel.core.base;

import android.app.Application;
import android.content.Context;
import android.widget.Toast;

/**
 * Application base: keeps the application context for static helpers and shows toasts.
 */
public class BaseApplication extends Application {

	protected static Context context;

	@Override
	public void onCreate() {
		super.onCreate();
		context = this;
	}

	public static void showToast(String message) {
		Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
	}

	public static void showToast(int messageId) {
		showToast(context.getString(messageId));
	}
}
