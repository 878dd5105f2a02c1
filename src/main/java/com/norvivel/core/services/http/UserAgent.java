/*
 * Builds the agent string that ApiClient sends as a header. Its slash-separated fields are
 * channel, package, version, OS, OS release, model, network type, a signed token and user id.
 */
package com.norvivel.core.services.http;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.norvivel.core.AppContext;
import com.norvivel.core.utils.NetworkUtils;
import com.norvivel.core.utils.AppLog;
import com.norvivel.core.utils.StringUtils;

public class UserAgent {

	public static String getUserAgent(AppContext appContext) {
		String userAgent = "CHANNEL.EXAMPLE";
		try {
			ApplicationInfo info = appContext.getPackageManager().getApplicationInfo(appContext.getPackageName(), PackageManager.GET_META_DATA);
			// The channel read from the manifest meta-data replaces the default. The default stays
			// only when the package lookup throws.
			userAgent = info.metaData.getString("UMENG_CHANNEL");
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		
		PackageInfo packageInfo = appContext.getPackageInfo();
		
		StringBuilder ua = new StringBuilder(userAgent);
		ua.append('/'+packageInfo.packageName);
		// For example, versionName "1.2" with versionCode 12 gives "/1.2_12".
		ua.append('/'+packageInfo.versionName+"_"+packageInfo.versionCode);
		ua.append("/Android");//手机系统平台
		ua.append("/"+android.os.Build.VERSION.RELEASE);//手机系统版本
		ua.append("/"+android.os.Build.MODEL); //手机型号
		ua.append("/"+NetworkUtils.getNetworkType());
		ua.append("/"+sign("disIndex")); 
		ua.append("/"+appContext.getProperty("user.uid")); //用户id
		AppLog.debug("getUserAgent:"+ua.toString());
		return ua.toString();
	}
	
	// Digests the value wrapped around the shared signing key; null if digesting fails.
	public static String sign(String url){
		String key="SIGN_KEY_PLACEHOLDER";
		// For example, "disIndex" becomes "disIndex|" + key + "|disIndex" before it is digested.
		url=url+"|"+key+"|"+url;
		
		try {
			url=StringUtils.digest(url);
		} catch (Exception e) {
			e.printStackTrace();
			url=null;
		}
		
		return url;
	}
}
