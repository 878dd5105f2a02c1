package com.norvivel.core.services.cache;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.norvivel.core.AppContext;

/**
 * Settings of the app kept with an optional lifetime, and the proxy choice for plain HTTP calls.
 */
public class NetworkSettings {

	private static NetworkSettings instance;
	private final SharedPreferences prefs;

	private NetworkSettings(Context context) {
		prefs = context.getApplicationContext().getSharedPreferences("network_settings", Context.MODE_PRIVATE);
	}

	public static synchronized NetworkSettings get(Context context) {
		if (instance == null)
			instance = new NetworkSettings(context);
		return instance;
	}

	/**
	 * @param seconds lifetime; 0 keeps the value until it is replaced
	 */
	public void put(String key, String value, int seconds) {
		long expiry = seconds > 0 ? System.currentTimeMillis() + seconds * 1000L : 0;
		prefs.edit().putString(key, value).putLong(key + ".expiry", expiry).apply();
	}

	/**
	 * Null when the key is missing or expired.
	 */
	public String getValue(String key) {
		long expiry = prefs.getLong(key + ".expiry", 0);
		if (expiry != 0 && expiry < System.currentTimeMillis()) {
			prefs.edit().remove(key).remove(key + ".expiry").apply();
			return null;
		}
		return prefs.getString(key, null);
	}

	/**
	 * True on a mobile (carrier) connection, where the system proxy applies.
	 */
	public static boolean shouldUseProxy() {
		ConnectivityManager cm = (ConnectivityManager) AppContext.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		return info != null && info.getType() == ConnectivityManager.TYPE_MOBILE;
	}
}
