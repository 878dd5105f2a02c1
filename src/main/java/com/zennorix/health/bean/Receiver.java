/*
 * Serializable shipping address with name, phone, address text and sex; a null id marks a new
 * address.
 */
package com.zennorix.health.bean;

import java.io.Serializable;

/**
 * 收货地址
 * 
 */
public class Receiver implements Serializable {

	private static final long serialVersionUID = 1L;

	/** 新地址为 null */
	private Long id;
	private String name;
	private String phone;
	private String address;
	/** 先生/女士 */
	private String sex;

	public Long getId() {
		return id;
	}

	/**
	 * Setting a non-null id makes this an existing address under the null-means-new rule on the
	 * field.
	 */
	public void setId(Long id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}
}
