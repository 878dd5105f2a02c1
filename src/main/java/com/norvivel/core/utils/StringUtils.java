/*
 * String, formatting and time helpers, many of which accept null and return it unchanged or as
 * empty instead of throwing. The substring helpers differ when the separator is missing:
 * substringBefore and substringAfterLast return the input, while substringAfter returns "". Each
 * date helper builds a new SimpleDateFormat per call. getCurrentTime and getSecondsBetween share
 * TIME_PATTERN, so the output of one can be parsed by the other.
 */
package com.norvivel.core.utils;

import android.content.Context;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.net.URLDecoder;
import java.security.MessageDigest;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.regex.Pattern;

public class StringUtils {

	private static final String TIME_PATTERN = "yyyy-MM-dd HH:mm:ss";

	public static boolean isEmpty(CharSequence s) {
		return s == null || s.length() == 0;
	}

	public static boolean isNotEmpty(CharSequence s) {
		return !isEmpty(s);
	}

	public static boolean isBlank(CharSequence s) {
		// Blank means null, or nothing left after trim, which strips characters up to U+0020, so
		// "\t\n" counts as blank.
		return s == null || s.toString().trim().length() == 0;
	}

	public static boolean isNotBlank(CharSequence s) {
		return !isBlank(s);
	}

	public static boolean equals(CharSequence a, CharSequence b) {
		return TextUtils.equals(a, b);
	}

	public static boolean isNumeric(String s) {
		return isNotEmpty(s) && s.matches("\\d+");
	}

	/** 完整的搜索词: 非空且以句末标点结束 */
	public static boolean isCompleteKeyword(String s) {
		// matches must cover the whole string, so the last character has to be one of the listed
		// ASCII or full-width punctuation marks; "cold?" is complete, "cold" is not.
		return isNotBlank(s) && s.matches(".*[,，。.!！?？;；]$");
	}

	public static boolean isImageFile(String path) {
		return path != null && path.toLowerCase().matches(".*\\.(jpg|jpeg|png|gif|bmp|webp)$");
	}

	public static boolean contains(String s, String part) {
		return s != null && part != null && s.contains(part);
	}

	public static String replace(String s, String from, String to) {
		return s == null || isEmpty(from) ? s : s.replace(from, to == null ? "" : to);
	}

	public static String[] split(String s, String separator) {
		// Pattern.quote makes the separator literal, so "." splits on dots. String.split drops
		// trailing empty strings, so "a,b,," gives two elements.
		return s == null ? null : s.split(Pattern.quote(separator));
	}

	public static List<String> splitToList(String s, String separator) {
		return s == null ? new ArrayList<String>() : new ArrayList<String>(Arrays.asList(split(s, separator)));
	}

	public static String join(Collection<?> items, String separator) {
		return items == null ? "" : TextUtils.join(separator, items);
	}

	public static String substringBefore(String s, String separator) {
		int i = s == null || separator == null ? -1 : s.indexOf(separator);
		return i < 0 ? s : s.substring(0, i);
	}

	public static String substringAfter(String s, String separator) {
		int i = s == null || separator == null ? -1 : s.indexOf(separator);
		return i < 0 ? "" : s.substring(i + separator.length());
	}

	public static String substringAfterLast(String s, String separator) {
		int i = s == null || separator == null ? -1 : s.lastIndexOf(separator);
		return i < 0 ? s : s.substring(i + separator.length());
	}

	public static String removeEnd(String s, String end) {
		return s != null && end != null && s.endsWith(end) ? s.substring(0, s.length() - end.length()) : s;
	}

	public static String truncate(int start, int end, String s) {
		// A start at or past the end gives "", and end is clamped to the length, so truncate(0,
		// 10, "abc") is "abc".
		if (s == null || start >= s.length())
			return "";
		return s.substring(start, Math.min(end, s.length()));
	}

	public static String toPlainText(String html) {
		return HtmlUtils.toPlainText(html);
	}

	public static String urlDecode(String s) {
		try {
			return URLDecoder.decode(s, "UTF-8");
		} catch (Exception e) {
			return s;
		}
	}

	/** MD5 摘要, 小写十六进制 */
	public static String digest(String s) throws Exception {
		byte[] bytes = MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"));
		StringBuilder sb = new StringBuilder();
		for (byte b : bytes)
			sb.append(String.format("%02x", b & 0xff));
		return sb.toString();
	}

	/** 读出流的全部文本并关闭流, 读取失败时为 null */
	public static String readStream(InputStream in) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		int n;
		try {
			while ((n = in.read(buf)) != -1)
				out.write(buf, 0, n);
			in.close();
			// All bytes are collected first and decoded as UTF-8 once, so a multibyte character
			// split across two 4096-byte reads stays intact.
			return out.toString("UTF-8");
		} catch (IOException e) {
			return null;
		} finally {
			try {
				in.close();
			} catch (IOException ignored) {
			}
		}
	}

	public static int dpToPx(Context context, int dp) {
		// Adding 0.5 before the int cast rounds to the nearest pixel: 3dp at density 1.5 is 4.5,
		// plus 0.5 gives 5.
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	public static String format(BigDecimal amount) {
		return amount == null ? "0.00" : new DecimalFormat("0.00").format(amount);
	}

	public static String formatDate(Date date) {
		return date == null ? "" : new SimpleDateFormat("yyyy-MM-dd").format(date);
	}

	public static String formatTime(Date date) {
		return date == null ? "" : new SimpleDateFormat("yyyy-MM-dd HH:mm").format(date);
	}

	/** 友好时间: 刚刚, n分钟前, n小时前, 昨天, n天前, 日期 */
	public static String friendlyTime(Date date) {
		if (date == null)
			return "";
		// Counts whole elapsed minutes, truncated; a date in the future gives a negative count and
		// so falls into the first case.
		long minutes = (System.currentTimeMillis() - date.getTime()) / 60000;
		if (minutes < 1)
			return "刚刚";
		if (minutes < 60)
			return minutes + "分钟前";
		if (minutes < 24 * 60)
			return minutes / 60 + "小时前";
		// Days are whole 24-hour spans, so 25 hours ago counts as one day (yesterday) and 48 hours
		// as two days. At 10 days or more the yyyy-MM-dd date is returned.
		long days = minutes / (24 * 60);
		if (days == 1)
			return "昨天";
		return days < 10 ? days + "天前" : formatDate(date);
	}

	public static String getCurrentTime() {
		return new SimpleDateFormat(TIME_PATTERN).format(new Date());
	}

	public static long getSecondsBetween(String start, String end) {
		try {
			SimpleDateFormat f = new SimpleDateFormat(TIME_PATTERN);
			// Both strings must follow TIME_PATTERN. Any parse failure, null included, returns
			// Long.MAX_VALUE, and a negative result means end comes before start.
			return (f.parse(end).getTime() - f.parse(start).getTime()) / 1000;
		} catch (Exception e) {
			return Long.MAX_VALUE;
		}
	}
}
