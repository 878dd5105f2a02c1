/*
 * Profile response that pairs the current User with an OrderInfo holding four int counters, one
 * for each order state. A counter that is never set reads as 0. orderInfo itself stays null until
 * set, so callers must check it before reading any count.
 */
package com.zennorix.health.bean;

import com.norvivel.core.bean.Result;
import com.norvivel.core.bean.User;

import java.io.Serializable;

/**
 * 个人信息与订单数量
 * 
 */
public class RespMe extends Result {

	private User user;
	/**
	 * Only the counters inside have defaults; this reference has none.
	 */
	private OrderInfo orderInfo;

	public User getUser() {
		return user;
	}

	public void setUser(User user) {
		this.user = user;
	}

	public OrderInfo getOrderInfo() {
		return orderInfo;
	}

	public void setOrderInfo(OrderInfo orderInfo) {
		this.orderInfo = orderInfo;
	}

	/**
	 * 各状态的订单数
	 */
	public static class OrderInfo implements Serializable {

		private static final long serialVersionUID = 1L;

		/** 待付款 */
		private int unpaidCount;
		/** 待发货 */
		private int toSendCount;
		/** 待收货 */
		private int unreceivedCount;
		/** 待评价 */
		private int unevaluatedCount;

		public int getUnpaidCount() {
			return unpaidCount;
		}

		public void setUnpaidCount(int unpaidCount) {
			this.unpaidCount = unpaidCount;
		}

		public int getToSendCount() {
			return toSendCount;
		}

		public void setToSendCount(int toSendCount) {
			this.toSendCount = toSendCount;
		}

		public int getUnreceivedCount() {
			return unreceivedCount;
		}

		public void setUnreceivedCount(int unreceivedCount) {
			this.unreceivedCount = unreceivedCount;
		}

		public int getUnevaluatedCount() {
			return unevaluatedCount;
		}

		public void setUnevaluatedCount(int unevaluatedCount) {
			this.unevaluatedCount = unevaluatedCount;
		}
	}
}
