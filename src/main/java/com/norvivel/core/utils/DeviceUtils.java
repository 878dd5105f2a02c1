/*
 * Gives the screen width in pixels, either from the application's resource display metrics or from
 * an activity's default display.
 */
package com.norvivel.core.utils;

import android.app.Activity;
import android.util.DisplayMetrics;

import com.norvivel.core.AppContext;

public class DeviceUtils {

	public static int getScreenWidth() {
		return AppContext.getInstance().getResources().getDisplayMetrics().widthPixels;
	}

	public static int getScreenWidth(Activity activity) {
		DisplayMetrics dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		return dm.widthPixels;
	}
}
