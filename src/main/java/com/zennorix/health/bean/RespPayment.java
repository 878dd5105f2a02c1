/*
 * Payment request result with two separate payloads: a paymentSn string and a WeixinReturn for the
 * WeChat unified order. Either may be null, depending on which payment path answered.
 */
package com.zennorix.health.bean;

import com.zennorix.health.wxapi.WeixinReturn;
import com.norvivel.core.bean.Result;

/**
 * 支付请求结果：支付宝交易号或微信统一下单结果
 * 
 */
public class RespPayment extends Result {

	private String paymentSn;
	private WeixinReturn weixinUnified;

	public String getPaymentSn() {
		return paymentSn;
	}

	public void setPaymentSn(String paymentSn) {
		this.paymentSn = paymentSn;
	}

	public WeixinReturn getWeixinUnified() {
		return weixinUnified;
	}

	public void setWeixinUnified(WeixinReturn weixinUnified) {
		this.weixinUnified = weixinUnified;
	}
}
