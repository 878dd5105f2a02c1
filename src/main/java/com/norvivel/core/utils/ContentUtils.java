/*
 * Forwards to HtmlUtils.toPlainText and returns its result unchanged.
 */
package com.norvivel.core.utils;

public class ContentUtils {

	public static String toPlainText(String content) {
		return HtmlUtils.toPlainText(content);
	}
}
