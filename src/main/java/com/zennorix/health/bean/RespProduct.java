/*
 * One product inside a package: name, num, optional images and an HTML description.
 * RespCart.CartItem.rebuildPackage reads name and num from each product to build an order line,
 * turning num into a string. images stays null until set.
 */
package com.zennorix.health.bean;

import com.norvivel.core.bean.Entity;

import java.util.List;

/**
 * 套餐中的商品
 * 
 */
public class RespProduct extends Entity {

	private String name;
	/** 套餐中的数量 */
	private int num;
	private List<String> images;
	/** html 介绍 */
	private String description;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getNum() {
		return num;
	}

	public void setNum(int num) {
		this.num = num;
	}

	public List<String> getImages() {
		return images;
	}

	public void setImages(List<String> images) {
		this.images = images;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}
}
