/*
 * Order submission result: the new order's id, its sn string, its creation time and a status
 * string. orderId is a boxed Long that may be null, so unboxing it without a check throws
 * NullPointerException.
 */
package com.zennorix.health.bean;

import com.norvivel.core.bean.Result;

import java.util.Date;

/**
 * 提交订单结果
 * 
 */
public class RespOrderSubmit extends Result {

	private Long orderId;
	private String orderSn;
	private Date createTime;
	private String orderStatus;

	public Long getOrderId() {
		return orderId;
	}

	public void setOrderId(Long orderId) {
		this.orderId = orderId;
	}

	public String getOrderSn() {
		return orderSn;
	}

	public void setOrderSn(String orderSn) {
		this.orderSn = orderSn;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	public String getOrderStatus() {
		return orderStatus;
	}

	public void setOrderStatus(String orderStatus) {
		this.orderStatus = orderStatus;
	}
}
