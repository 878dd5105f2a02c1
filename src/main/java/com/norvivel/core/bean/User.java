/*
 * Logged-in user as the server returns it, adding name, nickname, signature, portrait URL and sex
 * to the id and result fields of Entity. AppContext stores it as fastjson JSON under the "user"
 * key and parses it back in getLoginUser.
 */
package com.norvivel.core.bean;

/**
 * 登录用户
 */
public class User extends Entity {

	private static final long serialVersionUID = 1L;
	private String username;
	private String nickname;
	private String signature;
	private String portraitUrl;
	private String sex;

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getSignature() {
		return signature;
	}

	public void setSignature(String signature) {
		this.signature = signature;
	}

	public String getPortraitUrl() {
		return portraitUrl;
	}

	public void setPortraitUrl(String portraitUrl) {
		this.portraitUrl = portraitUrl;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}
}
