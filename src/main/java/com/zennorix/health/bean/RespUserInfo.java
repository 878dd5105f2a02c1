/*
 * Response with the user's home page data: the portrait, the nickname and the number of days since
 * registration, read through plain getters and setters on top of Result.
 */
package com.zennorix.health.bean;

import com.norvivel.core.bean.Result;

/**
 * 用户主页信息
 * 
 */
public class RespUserInfo extends Result {

	private String portrait;
	private String nickname;
	/** 注册天数 */
	private int days;

	public String getPortrait() {
		return portrait;
	}

	public void setPortrait(String portrait) {
		this.portrait = portrait;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public int getDays() {
		return days;
	}

	public void setDays(int days) {
		this.days = days;
	}
}
