/*
 * Carries a single order status string, null until set.
 */
package com.zennorix.health.bean;

import com.norvivel.core.bean.Result;

/**
 * 订单当前状态
 * 
 */
public class RespOrderCountdown extends Result {

	private String status;

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
