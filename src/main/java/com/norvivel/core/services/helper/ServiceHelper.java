package com.norvivel.core.services.helper;

import android.content.Context;

import com.norvivel.core.services.cache.CacheManager;

import java.io.Serializable;

/**
 * Data access for screens: objects go to the shared CacheManager, so lists cached here are read
 * back by the list screens.
 */
public class ServiceHelper {

	private static ServiceHelper instance;
	private final CacheManager cache;

	private ServiceHelper(Context context) {
		cache = CacheManager.getInstance(context);
	}

	public static synchronized ServiceHelper getInstance(Context context) {
		if (instance == null)
			instance = new ServiceHelper(context);
		return instance;
	}

	public Object readObject(String key) {
		return cache.readObject(key);
	}

	public void saveObject(String key, Serializable value, int seconds) {
		cache.put(key, value, seconds);
	}
}
