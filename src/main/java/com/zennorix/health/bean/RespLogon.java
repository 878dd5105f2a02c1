/*
 * Login result holding a verify flag, false by default, and the User who logged in, null until
 * set. The flag's getter is named getVerify, not isVerify.
 */
package com.zennorix.health.bean;

import com.norvivel.core.bean.Result;
import com.norvivel.core.bean.User;

/**
 * 登录结果
 * 
 */
public class RespLogon extends Result {

	/** 账号已验证 */
	private boolean verify;
	/** 登录的用户 */
	private User user;

	public boolean getVerify() {
		return verify;
	}

	public void setVerify(boolean verify) {
		this.verify = verify;
	}

	public User getUser() {
		return user;
	}

	public void setUser(User user) {
		this.user = user;
	}
}
