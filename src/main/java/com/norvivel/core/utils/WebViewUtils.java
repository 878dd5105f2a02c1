/*
 * Gives WebView callers the saved font-size index and the script that applies it, both taken from
 * WebFontUtils.
 */
package com.norvivel.core.utils;

public class WebViewUtils {

	/** 页面加载后执行的初始化脚本: 应用保存的字号 */
	public static String getInitScript() {
		return WebFontUtils.getSavedFontSizeScript();
	}

	public static int getFontSizeIndex() {
		return WebFontUtils.getSavedFontSize();
	}
}
