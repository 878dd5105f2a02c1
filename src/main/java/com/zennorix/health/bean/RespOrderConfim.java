/*
 * Order confirmation response: a whole-number int shipping cost and a list of Receiver entries
 * that starts empty. The cost is an int, unlike the BigDecimal prices used for packages and cart
 * subtotals.
 */
package com.zennorix.health.bean;

import com.norvivel.core.bean.Result;

import java.util.ArrayList;
import java.util.List;

/**
 * 确认订单：运费与收货地址
 * 
 */
public class RespOrderConfim extends Result {

	/** 运费，0 为免运费 */
	private int cost;
	private List<Receiver> receivers = new ArrayList<Receiver>();

	public int getCost() {
		return cost;
	}

	public void setCost(int cost) {
		this.cost = cost;
	}

	public List<Receiver> getReceivers() {
		return receivers;
	}

	public void setReceivers(List<Receiver> receivers) {
		this.receivers = receivers;
	}
}
