package com.norvivel.core.services.setup;

import android.content.Context;

import com.norvivel.core.services.cache.CacheManager;

/**
 * Work done once on the first launch after install: data cached by an earlier install is dropped.
 */
public class FirstLaunchHelper {

	public static void onFirstLaunch(Context context) {
		CacheManager.getInstance(context).clear();
	}
}
