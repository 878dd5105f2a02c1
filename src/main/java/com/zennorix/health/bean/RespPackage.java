/*
 * Package entity with two roles. For display it carries title, price, images, creator data and a
 * list of RespProduct. As an order line it carries a quantity plus the flattened productStrs and
 * nums lists. RespCart.CartItem.rebuildPackage fills those order-line fields, adding one name and
 * one count string per product so the two lists stay index-aligned.
 */
package com.zennorix.health.bean;

import com.norvivel.core.bean.Entity;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 套餐，也是订单中的条目
 * 
 */
public class RespPackage extends Entity {

	private String title;
	private String vipTitle;
	private String summary;
	/**
	 * May be null; RespCart.CartItem.getCost then falls back to its stored cost instead of price
	 * times quantity.
	 */
	private BigDecimal price;
	private int viewNum;
	private String image;
	/**
	 * images starts null, unlike products and the order-line lists, which start empty.
	 */
	private List<String> images;
	/** 发布者头像 */
	private String portrait;
	private String creator;
	/**
	 * Starts empty, but setProducts can store null, which is why rebuildPackage checks for null
	 * before iterating.
	 */
	private List<RespProduct> products = new ArrayList<RespProduct>();
	/** html 介绍 */
	private String description;
	/** 订单条目的数量 */
	private int quantity;
	/** 订单条目的商品名与数量 */
	private ArrayList<String> productStrs = new ArrayList<String>();
	/**
	 * Counts are stored as strings, e.g. num 2 becomes "2"; nums[i] belongs to productStrs[i], so
	 * entries must be added and removed in pairs.
	 */
	private ArrayList<String> nums = new ArrayList<String>();

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getVipTitle() {
		return vipTitle;
	}

	public void setVipTitle(String vipTitle) {
		this.vipTitle = vipTitle;
	}

	public String getSummary() {
		return summary;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	public BigDecimal getPrice() {
		return price;
	}

	public void setPrice(BigDecimal price) {
		this.price = price;
	}

	public int getViewNum() {
		return viewNum;
	}

	public void setViewNum(int viewNum) {
		this.viewNum = viewNum;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public List<String> getImages() {
		return images;
	}

	public void setImages(List<String> images) {
		this.images = images;
	}

	public String getPortrait() {
		return portrait;
	}

	public void setPortrait(String portrait) {
		this.portrait = portrait;
	}

	public String getCreator() {
		return creator;
	}

	public void setCreator(String creator) {
		this.creator = creator;
	}

	public List<RespProduct> getProducts() {
		return products;
	}

	public void setProducts(List<RespProduct> products) {
		this.products = products;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public int getQuantity() {
		return quantity;
	}

	public void setQuantity(int quantity) {
		this.quantity = quantity;
	}

	/**
	 * Declared as ArrayList rather than List, so the setter accepts only that concrete type.
	 */
	public ArrayList<String> getProductStrs() {
		return productStrs;
	}

	public void setProductStrs(ArrayList<String> productStrs) {
		this.productStrs = productStrs;
	}

	public ArrayList<String> getNums() {
		return nums;
	}

	public void setNums(ArrayList<String> nums) {
		this.nums = nums;
	}
}
