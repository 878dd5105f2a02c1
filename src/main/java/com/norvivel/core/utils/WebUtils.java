/*
 * Returns the javascript: url that applies the saved WebView font size.
 */
package com.norvivel.core.utils;

public class WebUtils {

	/** loadDataWithBaseURL 之后加载的脚本: 应用保存的字号 */
	public static String getLoadUrl() {
		return WebFontUtils.getSavedFontSizeScript();
	}
}
