/*
 * Converts HTML to trimmed plain text through Android's Html parser; null becomes an empty string.
 */
package com.norvivel.core.utils;

import android.text.Html;

public class HtmlUtils {

	/** 去掉 html 标签, 转成纯文本 */
	public static String toPlainText(String html) {
		return html == null ? "" : Html.fromHtml(html).toString().trim();
	}
}
