/*
 * Application object that, when the process starts, records itself as the static instance, opens
 * the private "app_config" preferences, and sets up the shared HTTP client with persistent cookies
 * and the image loader. It also installs a crash handler that appends stack traces to a log file.
 * Most static helpers dereference the instance, so they only work after onCreate has run. Login
 * state is three app_config entries (uid, user JSON, cookie string): saveLoginInfo writes them,
 * logout removes them and clears the cookie store and the CacheManager files, and isLogin looks
 * only at the uid.
 */
package com.norvivel.core;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpClient;
import com.norvivel.core.base.BaseApplication;
import com.norvivel.core.bean.User;
import com.norvivel.core.services.cache.CacheManager;
import com.norvivel.core.services.http.ApiClient;
import com.norvivel.core.services.location.LocationService;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import org.apache.http.client.CookieStore;
import org.apache.http.client.protocol.ClientContext;
import org.apache.http.cookie.Cookie;

import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

/**
 * 全局应用程序类：属性存储、登录状态、网络和图片加载的初始化
 */
public class AppContext extends BaseApplication {

	/**
	 * Keys inside app_config; only PROP_UID decides whether someone counts as logged in.
	 */
	private static final String PROP_UID = "user.uid";
	private static final String PROP_USER = "user";
	private static final String PROP_COOKIE = "cookie";

	/**
	 * Static helpers such as get and getProperty(key, def) throw NullPointerException if called
	 * before onCreate assigns this.
	 */
	private static AppContext instance;
	private SharedPreferences properties;
	/**
	 * Created on the first getLocationService call and reused afterwards.
	 */
	private LocationService locationService;

	@Override
	public void onCreate() {
		super.onCreate();
		// Assigned first, because later startup steps, like the crash handler's AppFiles lookup,
		// go through getInstance.
		instance = this;
		properties = getSharedPreferences("app_config", Context.MODE_PRIVATE);
		// The client must exist before cookies are attached to it; cookieStore() later reads the
		// store from this same client's HTTP context.
		ApiClient.init(new AsyncHttpClient());
		ApiClient.setPersistentCookies(this);
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
		// The earlier handler is kept so the platform's usual crash handling still runs after the
		// trace is written.
		final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
			@Override
			public void uncaughtException(Thread thread, Throwable ex) {
				// the log LogUploadService uploads at the next start
				try (PrintWriter out = new PrintWriter(new FileWriter(AppFiles.getFile("ZennoRix.log"), true))) {
					// FileWriter is opened in append mode, so traces from successive crashes pile
					// up in one file under the AppFiles root.
					ex.printStackTrace(out);
				} catch (IOException e) {
					e.printStackTrace();
				}
				// Null when no default handler was installed; the crashing thread then ends after
				// the trace is written.
				if (previous != null)
					previous.uncaughtException(thread, ex);
			}
		});
	}

	public static AppContext getInstance() {
		return instance;
	}

	public String getProperty(String key) {
		// A null default lets callers tell a missing key from a stored value.
		return properties.getString(key, null);
	}

	public void setProperty(String key, String value) {
		// apply writes to disk in the background, but the new value is readable at once.
		properties.edit().putString(key, value).apply();
	}

	public static String getProperty(String key, String defValue) {
		return instance.properties.getString(key, defValue);
	}

	public static boolean get(String key, boolean defValue) {
		return instance.properties.getBoolean(key, defValue);
	}

	public static void set(String key, boolean value) {
		instance.properties.edit().putBoolean(key, value).apply();
	}

	/**
	 * Reads any named preferences file; an unknown file reads as empty and returns defValue.
	 */
	public static String getPref(String file, String key, String defValue) {
		return instance.getSharedPreferences(file, Context.MODE_PRIVATE).getString(key, defValue);
	}

	public static void setPref(String file, String key, String value) {
		instance.getSharedPreferences(file, Context.MODE_PRIVATE).edit().putString(key, value).apply();
	}

	public static boolean contains(String file, String key) {
		return instance.getSharedPreferences(file, Context.MODE_PRIVATE).contains(key);
	}

	public static void setRefreshTime(String key, String time) {
		// Refresh times live in their own "refresh_time" file; getRefreshTime gives "" for a key
		// never set.
		setPref("refresh_time", key, time);
	}

	public static String getRefreshTime(String key) {
		return getPref("refresh_time", key, "");
	}

	public static boolean isFirstLaunch() {
		// Stays true until setFirstLaunch(false) has been stored.
		return get("first_launch", true);
	}

	public static void setFirstLaunch(boolean first) {
		set("first_launch", first);
	}

	public static boolean isNightTheme() {
		return get("night_theme", false);
	}

	public static void setNightTheme(boolean night) {
		set("night_theme", night);
	}

	public static boolean isApiLevelAtLeast(int level) {
		return Build.VERSION.SDK_INT >= level;
	}

	public boolean isLogin() {
		return getLoginUid() != null;
	}

	/**
	 * Null when nobody is logged in.
	 */
	public Long getLoginUid() {
		String uid = getProperty(PROP_UID);
		// An empty string counts as logged out, just like a missing key; "42" gives 42L.
		return uid == null || uid.length() == 0 ? null : Long.valueOf(uid);
	}

	public User getLoginUser() {
		String json = getProperty(PROP_USER);
		// Needs both the uid and the stored JSON, so a user saved without a uid still reads back
		// as null.
		return isLogin() && json != null ? JSON.parseObject(json, User.class) : null;
	}

	/**
	 * After a successful login: keeps the user and the session cookie, and renews the agent header.
	 */
	public void saveLoginInfo(User user) {
		setProperty(PROP_UID, String.valueOf(user.getId()));
		updateUserInfo(user);
		// Cookies come from the HTTP client's store, which holds what the login reply set; a and b
		// give "a=1;b=2;".
		StringBuilder cookie = new StringBuilder();
		for (Cookie c : cookieStore().getCookies())
			cookie.append(c.getName()).append('=').append(c.getValue()).append(';');
		setProperty(PROP_COOKIE, cookie.toString());
		ApiClient.refreshUserAgent();
	}

	public void updateUserInfo(User user) {
		setProperty(PROP_USER, JSON.toJSONString(user));
	}

	/**
	 * Forgets the user, the session and the cached pages, renews the agent header and broadcasts the logout.
	 */
	public void logout() {
		// All three removals go in one edit, so no reader sees a uid without its user.
		properties.edit().remove(PROP_UID).remove(PROP_USER).remove(PROP_COOKIE).apply();
		// Empties the client's store too, so the next request no longer carries the old session.
		cookieStore().clear();
		CacheManager.getInstance(this).clear();
		ApiClient.refreshUserAgent();
		// The action is prefixed with the package name, so receivers must register for
		// "<package>.action.LOGOUT".
		sendBroadcast(new Intent(getPackageName() + ".action.LOGOUT"));
	}

	private CookieStore cookieStore() {
		return (CookieStore) ApiClient.getClient().getHttpContext().getAttribute(ClientContext.COOKIE_STORE);
	}

	public PackageInfo getPackageInfo() {
		try {
			return getPackageManager().getPackageInfo(getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			// An empty PackageInfo rather than null, so callers can read its fields (null
			// versionName, zero versionCode) without a null check.
			return new PackageInfo();
		}
	}

	/**
	 * Called when a reply came back with ok=false.
	 */
	public void onResultFailed() {
		// Only logs a warning; the reply's reason is not shown here.
		Log.w("AppContext", "request answered with a failed result");
	}

	public LocationService getLocationService() {
		if (locationService == null)
			locationService = new LocationService(this);
		return locationService;
	}
}
