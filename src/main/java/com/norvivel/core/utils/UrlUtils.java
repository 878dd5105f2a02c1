/*
 * Networking helpers: read a URL as text, download bitmaps and drawables, strip HTML to plain
 * text, and send GET and form-encoded POST requests through Apache HttpClient. GET and POST
 * failures are logged and rethrown as AppException.http, while the bitmap and drawable loaders
 * return null on error. Every GET and POST body goes through readStreamToString, which joins lines
 * with newlines and drops the trailing one. downloadBitmap keeps the cookie from a Set-Cookie
 * header in the static cookie field.
 */
package com.norvivel.core.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Proxy;

import com.norvivel.core.AppContext;
import com.norvivel.core.AppException;
import com.norvivel.core.services.cache.NetworkSettings;
import com.norvivel.core.services.http.UserAgent;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.HttpEntity;
import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.HttpHostConnectException;
import org.apache.http.conn.params.ConnRoutePNames;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.HTTP;

public class UrlUtils {

	/**
	 * Name=value part of the Set-Cookie header last seen by downloadBitmap, e.g. "sid=abc; Path=/"
	 * stores "sid=abc"; only downloadBitmap writes it.
	 */
	protected static String cookie;

	public static String readUrl(URL url) throws IOException {
		return readUrlWithCharset(url, "UTF-8");
	}

	public static String readUrlWithCharset(URL url, String charset) throws IOException {
		// readLine drops line terminators and lines are appended with no separator, so "a\nb"
		// comes back as "ab".
		BufferedReader reader = new BufferedReader(new InputStreamReader(url.openStream(), charset));
		StringBuffer buffer = new StringBuffer();

		String str;
		try {
			while ((str = reader.readLine()) != null) {
				buffer.append(str);
			}
		} finally {
			closeQuietly(reader);
		}

		return buffer.toString();
	}

	public static Bitmap downloadBitmap(URL url) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) url.openConnection();
		conn.setDoInput(true);
		InputStream is = null;
		try {
			conn.connect();
			is = conn.getInputStream();
			Bitmap bitmap = BitmapFactory.decodeStream(is);
			// Only the part before the first ';' is kept, dropping attributes such as Path; with
			// no ';' the whole header is stored.
			String strcookie = conn.getHeaderField("Set-Cookie");
			if (strcookie != null) {
				int end = strcookie.indexOf(";");
				cookie = end >= 0 ? strcookie.substring(0, end) : strcookie;
			}
			return bitmap;
		} finally {
			// Runs even when decoding throws: the stream is closed before the connection is
			// disconnected.
			closeQuietly(is);
			conn.disconnect();
		}
	}

	public static Drawable loadDrawable(String urls) {
		Drawable draw = null;
		InputStream is = null;
		try {
			is = (InputStream) new URL(urls).getContent();
			draw = Drawable.createFromStream(is, "src name");
		} catch (Exception e) {
			System.out.println("Exc=" + e);
		} finally {
			closeQuietly(is);
		}
		return draw;
	}

	/**
	 * Turns HTML into plain text: </p> and <br /> become newlines, then every tag is removed and a
	 * few entities become their characters, e.g. "<p>Hi</p><b>x</b>" gives "Hi\nx". Entities not
	 * listed, such as &amp;, stay as written.
	 */
	protected String stripHtml(String html) {
		String newHtml = html.replace("</p>", "\n").replace("<br />", "\n");
		// (?s) lets a tag span line breaks, and the lazy match stops each removal at the tag's own
		// closing '>'.
		Pattern p = Pattern.compile("(?s)<[/!]*?[^<>]*?>");
		Matcher m = p.matcher(newHtml);
		String str = m.replaceAll("");
		String outStr = str.replace("&nbsp;", " ")
							.replace("&rdquo;", "”")
							.replace("&ldquo;", "“")
							.replace("&mdash;", "—")
							.replace("&lsquo;", "‘")
							.replace("&rsquo;", "’")
							.replace("&middot;", "·");
		return outStr;
	}

	/**
	 * 支持系统代理的网络Get请求
	 *
	 * @param url
	 * @return
	 */
	public static String getWithSystemProxy(String url) throws AppException {
		HttpHost proxy = null;
		String host = null;
		int port = 0;

		// A proxy is used only when NetworkSettings.shouldUseProxy() is true and the system
		// default host is non-empty; otherwise proxy stays null and the request goes direct.
		if (NetworkSettings.shouldUseProxy()) {
			host = Proxy.getDefaultHost();
			port = Proxy.getDefaultPort();
			if (StringUtils.isNotEmpty(host)) {
				proxy = new HttpHost(host, port);
				AppLog.debug("[UrlUtil]Proxy->:" + host);
			}
		}

		return httpGet(url, proxy);

	}

	/**
	 * HttpGet方式
	 *
	 * @param url
	 * @param proxy
	 * @return
	 */
	public static String httpGet(String url, HttpHost proxy) throws AppException {
		String response = null;
		try {
			// A new DefaultHttpClient per call; the body is read for any status code and returned
			// as text.
			HttpGet request = new HttpGet(url);

			HttpClient client = new DefaultHttpClient();
			if (proxy != null)
				client.getParams().setParameter(ConnRoutePNames.DEFAULT_PROXY, proxy);

			HttpResponse httpResponse = client.execute(request);
			HttpEntity entity = httpResponse.getEntity();
			InputStream is = entity.getContent();
			response = readStreamToString(is);

		} catch (UnknownHostException e) {
			// Name-resolution failures are caught first only to log a distinct message; both
			// branches throw AppException.http.
			AppLog.error("[UrlUtil]" + " ->Get ExceptionNoNetworkAvailable-域名无法解析->" + e.getMessage());
			throw AppException.http(e);
		} catch (Exception e) {
			AppLog.error("[UrlUtil]" + " ->Get ExceptionRestNoAvailable-Rest服务异常->" + e.getMessage());
			throw AppException.http(e);
		}

		return response;

	}

	/**
	 * HttpPost方式
	 *
	 * @param url
	 * @param post_json
	 * @return
	 * @throws Exception
	 */
	@Deprecated
	private static String httpPostRaw(String url, String post_json) throws Exception {
		// Sends post_json as a raw body labelled form-encoded, with no proxy, agent header or
		// timeouts.
		String response = null;
		try {
			HttpPost request = new HttpPost(url);

			StringEntity requestEntity = new StringEntity(post_json);
			requestEntity.setContentType("application/x-www-form-urlencoded");
			request.setEntity(requestEntity);
			HttpClient client = new DefaultHttpClient();
			HttpResponse httpResponse = client.execute(request);
			HttpEntity entity = httpResponse.getEntity();
			InputStream is = entity.getContent();
			response = readStreamToString(is);
		} catch (UnknownHostException e) {
			AppLog.error("ExceptionNoNetworkAvailable->" + e.getMessage());
			throw AppException.http(e);
		} catch (Exception e) {

			AppLog.error("ExceptionRestNoAvailable->" + e.getMessage());
			throw AppException.http(e);
		}
		return response;
	}

	public static String postUrlWithParams(String url) throws AppException {

		String[] urlArr = StringUtils.split(url, "?");
		List<NameValuePair> valuePairList = new ArrayList<NameValuePair>();

		if (urlArr.length == 2) {
			for (String paramPair : StringUtils.splitToList(urlArr[1], "&")) {

				String[] pair = StringUtils.split(paramPair, "=");
				if (pair.length == 2) {
					valuePairList.add(new BasicNameValuePair(pair[0], StringUtils.urlDecode(pair[1])));
				}
			}
		}
		return httpPostList(urlArr[0], valuePairList);
	}

	public static String httpPostMap(String urlVal, Map<String,String> params) throws AppException {

		List<NameValuePair> valuePairList = new ArrayList<NameValuePair>();

		// Fields are sent in the map's iteration order.
		for (Map.Entry<String,String> entry : params.entrySet()) {
			valuePairList.add(new BasicNameValuePair(entry.getKey(), entry.getValue()));
		}

		return httpPostList(urlVal, valuePairList);
	}

	public static String httpPostList(String url, List<NameValuePair> valuePairList) throws AppException {

		return httpPostWithProxy(url, valuePairList, null);
	}

	/**
	 * HttpPost
	 *
	 * @param url
	 * @param valuePairs
	 * @param proxy
	 * @return
	 * @throws AppException
	 */
	private static String httpPostWithProxy(String url, List<NameValuePair> valuePairs, HttpHost proxy) throws AppException {
		String response = null;
		try {
			HttpClient httpClient = new DefaultHttpClient();
			HttpPost request = new HttpPost(url);
			request.setHeader("Content-Type", "application/x-www-form-urlencoded");

			// Fields are percent-encoded as UTF-8 form data, matching the Content-Type header set
			// above.
			HttpEntity reqEntity = new UrlEncodedFormEntity(valuePairs, HTTP.UTF_8);

			request.setEntity(reqEntity);

			if (proxy != null)
				httpClient.getParams().setParameter(ConnRoutePNames.DEFAULT_PROXY, proxy);

			// Every POST carries the app's user agent under a custom header name.
			request.setHeader("Kyh-Agent", UserAgent.getUserAgent(AppContext.getInstance()));

			// Timeouts of 15 s to connect and 20 s waiting for data are set on this request's
			// parameters, so they apply per call.
			HttpParams httpParameters = new BasicHttpParams();

			// Set the timeout in milliseconds until a connection is
			// established.
			int timeoutConnection = 15000;
			HttpConnectionParams.setConnectionTimeout(httpParameters,
					timeoutConnection);
			// Set the default socket timeout (SO_TIMEOUT)
			// in milliseconds which is the timeout for waiting for data.
			int timeoutSocket = 20000;
			HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);

			request.setParams(httpParameters);

			HttpResponse httpResponse = httpClient.execute(request);
			HttpEntity entity = httpResponse.getEntity();

			InputStream is = entity.getContent();
			response = readStreamToString(is);

		} catch (UnknownHostException e) {
			AppLog.error("[UrlUtil]" + " ->Post ExceptionNoNetworkAvailable-域名无法解析->" + e.getMessage());
			throw AppException.http(e);
		} catch (HttpHostConnectException e) {
			AppLog.error("[UrlUtil]" + " ->Post ExceptionRestNoAvailable-Rest服务异常->" + e);
			throw AppException.http(e);
		} catch (ConnectException e) {
			AppLog.error("[UrlUtil]" + " ->Post ExceptionRestNoAvailable-Rest服务异常->" + e);
			throw AppException.http(e);
		} catch (Exception e) {
			AppLog.error("[UrlUtil]" + " ->Post ExceptionRestNoAvailable-Rest服务异常->" + e);
			throw AppException.http(e);
		}
		return response;
	}

	/**
	 * 将InputStream转换为未格式化的字符串
	 *
	 * @param is
	 * @return
	 */
	public static String readStreamToString(InputStream is) {
		// Decodes with the platform default charset. Each line gets '\n' and the final one is
		// removed, so "a\r\nb\n" becomes "a\nb" and an empty stream gives "".
		BufferedReader reader = new BufferedReader(new InputStreamReader(is), 8192);
		StringBuilder sb = new StringBuilder();

		String line = null;
		try {
			while ((line = reader.readLine()) != null)
				sb.append(line + "\n");
		} catch (IOException e) {
			AppLog.error(e.getMessage());
			// Read errors become unchecked; in httpGet and httpPostWithProxy the generic catch
			// wraps them in AppException.http.
			throw new RuntimeException(e);
		} finally {
			try {
				// The stream is closed even after a read failure; close errors are only logged.
				is.close();
			} catch (IOException e) {
				AppLog.error(e.getMessage());
			}
		}

		String result = sb.toString();
		if(StringUtils.isNotEmpty(result))
			result = StringUtils.removeEnd(result, "\n");

		return result;
	}


	/**
	 * Buffers the whole body in memory before decoding; returns null on I/O failure, and
	 * decodeByteArray also gives null for undecodable data.
	 */
	public static Bitmap decodeBitmapFromUrl(URL url) {
		InputStream in = null;
		OutputStream out = null;
		try {
			in = new BufferedInputStream(url.openStream(), 4096);
			final ByteArrayOutputStream dataStream = new ByteArrayOutputStream();
			out = new BufferedOutputStream(dataStream, 4096);
			copyStream(in, out);
			out.flush();
			final byte[] data = dataStream.toByteArray();
			return BitmapFactory.decodeByteArray(data, 0, data.length);
		} catch (IOException e) {
			return null;
		} finally {
			closeQuietly(in);
			closeQuietly(out);
		}
	}

	/**
	 * Returns null when the URL cannot be opened or read.
	 */
	public static Drawable createDrawableFromUrl(URL url) {
		InputStream is = null;
		try {
			is = url.openStream();
			return Drawable.createFromStream(is, "src");
		} catch (MalformedURLException e) {
		} catch (IOException e) {
		} finally {
			closeQuietly(is);
		}
		return null;
	}

	/**
	 * Copies in 4 KB chunks until end of stream; neither stream is closed here.
	 */
	private static void copyStream(InputStream is, OutputStream os) throws IOException {
		final byte[] data = new byte[4096];
		int count;
		while ((count = is.read(data)) != -1) {
			os.write(data, 0, count);
		}
	}

	/**
	 * Swallows close errors so cleanup in finally blocks cannot replace the real result or
	 * exception.
	 */
	private static void closeQuietly(Closeable closeable) {
		try {
			if (closeable != null) {
				closeable.close();
			}
		} catch (IOException e) {
			//ignore closing errors
		}
	}

	/**
	 * AsyncDownload file
	 *
	 * @param url
	 * @param filePath
	 */
	private static void downloadFileAsync(String url, String filePath) {
		// Returns immediately; the download runs on its own thread and reports neither completion
		// nor failure to the caller.
		Thread thread = new FileDownloadThread(url, filePath);
		thread.start();
	}
}
