package com.norvivel.core.services.http;

import android.content.Context;
import android.util.Log;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.PersistentCookieStore;
import com.loopj.android.http.RequestParams;
import com.norvivel.core.AppContext;
import com.norvivel.core.utils.AppLog;

import java.util.Locale;

public class ApiClient {

	public static final String HOST = "api.host.example";
	public static final String METHOD_GET = "GET";
	public static final String METHOD_POST = "POST";
	public static final String METHOD_PUT = "PUT";
	public static final String METHOD_DELETE = "DELETE";
	/**
	 * Set only by init. Everything else reads it, so a call made before init throws a
	 * NullPointerException.
	 */
	public static AsyncHttpClient client;
	private static String cookie ;
	/**
	 * Has one %s slot for the relative path. If setBaseUrl passes a pattern with no %s,
	 * String.format ignores the path, and every relative request goes to the same URL.
	 */
	private static String baseUrl = "http://api.host.example/api/%s";

	public static AsyncHttpClient getClient() {
		return client;
	}

	/**
	 * The true flag lets requests already running for this context be interrupted, not only the
	 * ones still queued.
	 */
	public static void release(Context context) {
		client.cancelRequests(context, true);
	}

	public static void init(AsyncHttpClient asyncClient) {
		client = asyncClient;

		// Headers added here go on every later request through this client. The agent header is
		// worked out only once, so refreshUserAgent is needed when its parts change.
		client.addHeader("Accept-Language", Locale.getDefault().toString());
		client.addHeader("Host", HOST);
		client.addHeader("Connection", "Keep-Alive");
		client.addHeader("Kyh-Agent", UserAgent.getUserAgent(AppContext.getInstance()));
		client.getHttpClient().getParams()
				.setParameter("http.protocol.allow-circular-redirects", true);
	}

	public static void setPersistentCookies(Context context) {
		client.setCookieStore(new PersistentCookieStore(context));
	}

	public static void delete(String url, AsyncHttpResponseHandler responseHandler) {
		client.delete(buildUrl(url), responseHandler);
		AppLog.debug(METHOD_DELETE + " " + url);
	}
	
	public static void get(String url, AsyncHttpResponseHandler responseHandler) {
		client.get(buildUrl(url), responseHandler);
		AppLog.debug(METHOD_GET + " " + url);
	}

	public static void getWithParams(String url, RequestParams params,
			AsyncHttpResponseHandler responseHandler) {
		client.get(buildUrl(url), params, responseHandler);
		// The "&" join exists only in the log line. The request itself takes its query from
		// params.
		AppLog.debug(METHOD_GET + " " + url + "&" + params);
	}

	// Fills the relative path into the base URL pattern.
	public static String buildUrl(String url) {
		String url_reg = String.format(baseUrl, url);
		Log.d("BASE_CLIENT", "request:" + url_reg);
		return url_reg;
	}

	public static String getBaseUrl() {
		return baseUrl;

	}

	/**
	 * The URL is used as given, so it must be complete, including scheme and host.
	 */
	public static void getAbsolute(String url, AsyncHttpResponseHandler responseHandler) {
		client.get(url, responseHandler);
		AppLog.debug(METHOD_GET + " " + url);
	}

	public static void post(String url, AsyncHttpResponseHandler responseHandler) {
		client.post(buildUrl(url), responseHandler);
		AppLog.debug(METHOD_POST + " " + url);
	}

	public static void postWithParams(String url, RequestParams params,
			AsyncHttpResponseHandler responseHandler) {
		client.post(buildUrl(url), params, responseHandler);
		AppLog.debug(METHOD_POST + " " + url + "&" + params);
	}

	public static void postAbsoluteWithParams(String absoluteUrl,
			RequestParams params, AsyncHttpResponseHandler responseHandler) {
		client.post(absoluteUrl, params, responseHandler);
		AppLog.debug(METHOD_POST + " " + absoluteUrl + "&" + params);
	}

	public static void put(String url, AsyncHttpResponseHandler responseHandler) {
		client.put(buildUrl(url), responseHandler);
		AppLog.debug(METHOD_PUT + " " + url);
	}

	public static void putWithParams(String url, RequestParams params,
			AsyncHttpResponseHandler responseHandler) {
		client.put(buildUrl(url), params, responseHandler);
		AppLog.debug(METHOD_PUT + " " + url + "&" + params);
	}
	public static void setBaseUrl(String base){
		baseUrl=base;
	}
	
	/**
	 * The old header is removed first so two agent headers are not sent. The value is rebuilt
	 * because it includes the network type and user id, and both can change after init.
	 */
	public static void refreshUserAgent(){
		client.removeHeader("Kyh-Agent");
		client.addHeader("Kyh-Agent",UserAgent.getUserAgent(AppContext.getInstance()));
	}
	public static void removeHeader(String key){
		client.removeHeader(key);
	}
	
	/**
	 * Adds a header on the client only. The cached cookie field that getCookie and clearCookie use
	 * is left as it was.
	 */
	public static void setCookie(String value){
		client.addHeader("Cookie", value);
	}
	public static void clearCookie(){
		cookie = "";
	}
	
	/**
	 * A null or empty cache is filled lazily from the "cookie" property. After clearCookie sets it
	 * to "", the next call reads the property again.
	 */
	public static String getCookie(AppContext appContext){
		if(cookie==null||cookie.isEmpty())
			cookie = appContext.getProperty("cookie");
		return cookie;
	}
}
