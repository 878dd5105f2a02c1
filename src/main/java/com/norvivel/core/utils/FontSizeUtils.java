/*
 * Exposes the saved WebView font size index, which WebFontUtils reads with a default of 1.
 */
package com.norvivel.core.utils;

public class FontSizeUtils {

	public static int getFontSizeIndex() {
		return WebFontUtils.getSavedFontSize();
	}
}
