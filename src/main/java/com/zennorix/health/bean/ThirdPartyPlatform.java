/*
 * Holds the string keys for three third-party platforms: weibo, qq and wechat.
 */
package com.zennorix.health.bean;

public class ThirdPartyPlatform {

	public static final String WEIBO = "weibo";
	public static final String QQ = "qq";
	public static final String WECHAT = "wechat";

}
