/*
 * Gathers static helpers: push registration and token upload, avatar URLs, theme choice by a fixed
 * promotion window, RelativeLayout alignment and image height from a ratio in a URL. The push path
 * runs startPush, then PushCallback.onSuccess, then reportPushData and ServerApi.saveXgToken. The
 * shared resultCallback receives each reply.
 */
package com.zennorix.health.helper;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.zennorix.health.R;
import com.zennorix.health.service.ServerApi;
import com.tencent.android.tpush.XGPushConfig;
import com.tencent.android.tpush.XGPushManager;
import com.norvivel.core.bean.Result;
import com.norvivel.core.services.http.JsonResponseHandler;
import com.norvivel.core.utils.DateUtils;
import com.norvivel.core.utils.NetworkUtils;
import com.norvivel.core.utils.StringUtils;

import java.util.Date;

/**
 * 应用辅助类
 * 
 */
public class AppHelper {

	private static JsonResponseHandler<Result> resultCallback = new ResultCallback();

	// 上传推送信息
	static void reportPushData(String token) {
		ServerApi.saveXgToken(token, resultCallback);
	}

	// 获取用户头像Url
	public static String getMemberAvatarUrl(Long mid) {
		// Appends the current time in milliseconds as a query parameter, so each call yields a
		// different URL and a cached copy of an older avatar is not reused.
		return "http://app.example/api/member/avatar/" + mid + ".png?_=" + new Date().getTime();
	}

	// 获取用户头像Url
	public static String getUserAvatarUrl(Long uid) {
		return "http://app.example/api/user/avatar/" + uid + ".png?_=" + new Date().getTime();
	}

	// 是否不在推广期
	public static boolean isOutsidePromoPeriod() {
		Date date = new Date();
		Date start = DateUtils.parse("2016-02-01 00:00:00");
		Date end = DateUtils.parse("2016-02-22 23:59:59");
		// True unless now is strictly after the start and strictly before the end of the fixed
		// window; the two bounds themselves count as outside.
		return !(DateUtils.isAfter(date, start) && DateUtils.isAfter(end, date));
	}

	// 根据推广期设置主题
	public static void applyTheme(Context mContext) {
		if (isOutsidePromoPeriod()) {
			mContext.setTheme(R.style.AppBaseTheme_Light);
		} else {
			mContext.setTheme(R.style.AppBaseTheme_Red);
		}
	}

	public static void applyDetailTheme(Context mContext) {
		if (isOutsidePromoPeriod()) {
			mContext.setTheme(R.style.AppTheme_Detail_Light_Black);
		} else {
			mContext.setTheme(R.style.AppTheme_Detail_Red_Black);
		}
	}

	// 左对齐
	public static void alignLeft(View v) {
		// Casts the layout params, so the view must sit in a RelativeLayout.
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) v.getLayoutParams();
		lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		v.setLayoutParams(lp);
	}

	// 居中对齐 android:layout_centerHorizontal="true"
	public static void centerHorizontal(View v) {
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) v.getLayoutParams();
		// Passing 0 as the subject removes the left-align rule, which undoes alignLeft before
		// centring.
		lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT, 0);
		lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
		v.setLayoutParams(lp);
	}

	// 根据比例获取高度
	public static Integer computeHeightFromRatio(String ratio) {
		// Returns null when the string has no '?'. For "a.jpg?16*9&w=1" the part between '?' and
		// '&' is "16*9", the scale is 16/9, and a screen width of 1080 gives 1080/1.78 = 607 after
		// truncation.
		Integer result = null;
		if (StringUtils.contains(ratio, "?")) {
			String[] arr = StringUtils.split(StringUtils.substringBefore(StringUtils.substringAfter(ratio, "?"), "&"), "*");
			Float widthRatio = Float.valueOf(arr[0]);
			Float heightRatio = Float.valueOf(arr[1]);
			Float scale = widthRatio / heightRatio;
			result = (int) (NetworkUtils.getScreenWidth() / scale);
		}
		return result;
	}

	// 停止推送服务
	public static void stopPush(Context context) {
		XGPushManager.unregisterPush(context); // 取消注册
	}

	// 开始推送服务
	public static void startPush(Context context) {
		XGPushConfig.enableDebug(context, false);
		// Registers with the application context; PushCallback then uploads the returned token.
		XGPushManager.registerPush(context.getApplicationContext(), new PushCallback()); // 注册信鸽推送
	}

}
