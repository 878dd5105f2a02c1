/*
 * Carries the forum's list of hot Post objects, which starts as an empty ArrayList, so getHots
 * returns null only if setHots was given null.
 */
package com.zennorix.health.bean;

import com.norvivel.core.bean.Entity;

import java.util.ArrayList;
import java.util.List;

/**
 * 论坛首页：热帖
 * 
 */
public class RespBbsIndex extends Entity {

	private List<Post> hots = new ArrayList<Post>();

	public List<Post> getHots() {
		return hots;
	}

	public void setHots(List<Post> hots) {
		this.hots = hots;
	}
}
