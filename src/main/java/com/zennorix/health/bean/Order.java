/*
 * Order entity holding identifiers, status, money totals, shipping details and the list of
 * packages ordered. The no-argument constructor leaves every field unset so setters can fill it.
 * The member-and-cart constructor builds a new order by turning each cart item into a RespPackage
 * through rebuildPackage. Amounts are BigDecimal, so decimal cents stay exact.
 */
package com.zennorix.health.bean;

import com.norvivel.core.bean.Entity;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 订单实体类
 * 
 */
public class Order extends Entity {

	private String orderSn;
	private Date createTime;
	/** 订单状态：未支付、已发货、已完成、已取消、退款已完成等 */
	private String status;
	/** 状态说明 */
	private String statusPro;
	/**
	 * totalAmount, productTotalPrice and deliveryFee are independent fields; nothing here computes
	 * one from the others.
	 */
	private BigDecimal totalAmount;
	private BigDecimal productTotalPrice;
	private int productTotalQuantity;
	/** 运费 */
	private BigDecimal deliveryFee;
	/** 备注 */
	private String memo;
	private Long memberId;
	private String shipName;
	private String shipMobile;
	private String shipPhone;
	private String shipAddress;
	private String shipSex;
	/** 订单中的套餐 */
	private ArrayList<RespPackage> orderItemSet = new ArrayList<RespPackage>();

	/**
	 * Leaves orderItemSet as the empty list it is initialized with; every other field stays null
	 * or 0.
	 */
	public Order() {
	}

	/**
	 * 由购物车条目生成待提交的订单
	 */
	public Order(Long memberId, List<RespCart.CartItem> items) {
		// Only memberId and the items are set here; status, amounts and shipping fields stay null
		// or 0 until set separately.
		this.memberId = memberId;
		// A null list leaves the order with no items; otherwise each cart item adds exactly one
		// package, in list order.
		if (items != null) {
			for (RespCart.CartItem item : items) {
				orderItemSet.add(item.rebuildPackage());
			}
		}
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

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getStatusPro() {
		return statusPro;
	}

	public void setStatusPro(String statusPro) {
		this.statusPro = statusPro;
	}

	public BigDecimal getTotalAmount() {
		return totalAmount;
	}

	public void setTotalAmount(BigDecimal totalAmount) {
		this.totalAmount = totalAmount;
	}

	public BigDecimal getProductTotalPrice() {
		return productTotalPrice;
	}

	public void setProductTotalPrice(BigDecimal productTotalPrice) {
		this.productTotalPrice = productTotalPrice;
	}

	public int getProductTotalQuantity() {
		return productTotalQuantity;
	}

	public void setProductTotalQuantity(int productTotalQuantity) {
		this.productTotalQuantity = productTotalQuantity;
	}

	public BigDecimal getDeliveryFee() {
		return deliveryFee;
	}

	public void setDeliveryFee(BigDecimal deliveryFee) {
		this.deliveryFee = deliveryFee;
	}

	public String getMemo() {
		return memo;
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}

	public Long getMemberId() {
		return memberId;
	}

	public void setMemberId(Long memberId) {
		this.memberId = memberId;
	}

	public String getShipName() {
		return shipName;
	}

	public void setShipName(String shipName) {
		this.shipName = shipName;
	}

	public String getShipMobile() {
		return shipMobile;
	}

	public void setShipMobile(String shipMobile) {
		this.shipMobile = shipMobile;
	}

	public String getShipPhone() {
		return shipPhone;
	}

	public void setShipPhone(String shipPhone) {
		this.shipPhone = shipPhone;
	}

	public String getShipAddress() {
		return shipAddress;
	}

	public void setShipAddress(String shipAddress) {
		this.shipAddress = shipAddress;
	}

	public String getShipSex() {
		return shipSex;
	}

	public void setShipSex(String shipSex) {
		this.shipSex = shipSex;
	}

	/**
	 * Returns the live list, so callers that add or remove items change this order directly.
	 */
	public ArrayList<RespPackage> getOrderItemSet() {
		return orderItemSet;
	}

	/**
	 * Stores the given reference rather than a copy, so the caller's list is shared with this
	 * order.
	 */
	public void setOrderItemSet(ArrayList<RespPackage> orderItemSet) {
		this.orderItemSet = orderItemSet;
	}
}
