/*
 * Stores the chosen font-size index in private shared preferences and turns an index into a
 * javascript: url that sets document.body's font size. getSavedFontSizeScript combines the two.
 */
package com.norvivel.core.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.norvivel.core.AppContext;

/**
 * 详情页 WebView 字号: 保存选中的字号序号, 生成设置正文字号的脚本
 */
public class WebFontUtils {

	private static final String PREFS = "web_font";
	private static final String KEY_INDEX = "font_size_index";
	private static final int DEFAULT_INDEX = 1;

	private static SharedPreferences prefs() {
		return AppContext.getInstance().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}

	public static void saveFontSize(int index) {
		prefs().edit().putInt(KEY_INDEX, index).apply();
	}

	static int getSavedFontSize() {
		return prefs().getInt(KEY_INDEX, DEFAULT_INDEX);
	}

	/** 序号 0,1,2,3... 对应 85%,100%,115%,130%... */
	public static String getFontSizeScript(int index) {
		// The percentage is 85 + 15 × index, so the default index 1 gives 100% and index 3 gives
		// 130%.
		return "javascript:(function(){if(document.body){document.body.style.fontSize='" + (85 + 15 * index) + "%';}})()";
	}

	public static String getSavedFontSizeScript() {
		return getFontSizeScript(getSavedFontSize());
	}
}
