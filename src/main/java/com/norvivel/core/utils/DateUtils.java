/*
 * Formats and parses dates with a new SimpleDateFormat on each call, using the default locale;
 * format gives an empty string for a null date.
 */
package com.norvivel.core.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {

	public static final String DEFAULT_PATTERN = "yyyy-MM-dd HH:mm:ss";

	public static String format(Date date, String pattern) {
		return date == null ? "" : new SimpleDateFormat(pattern).format(date);
	}

	/** 按 yyyy-MM-dd HH:mm:ss 解析 */
	public static Date parse(String text) {
		return toDate(text, DEFAULT_PATTERN);
	}

	/** 解析失败时返回 null */
	public static Date toDate(String text, String pattern) {
		try {
			return new SimpleDateFormat(pattern).parse(text);
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * Throws NullPointerException if either date is null.
	 */
	public static boolean isAfter(Date date, Date other) {
		return date.after(other);
	}
}
