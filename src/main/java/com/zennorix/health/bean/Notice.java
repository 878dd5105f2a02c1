/*
 * Serializable holder of five int counters (atme, msg, review, new fans, new likes) with plain
 * getters and setters; a fresh instance has every counter at 0.
 */
package com.zennorix.health.bean;

import java.io.Serializable;

/**
 * 通知数量，随广播 notice_bean 传递
 * 
 */
public class Notice implements Serializable {

	/**
	 * A fixed serialVersionUID keeps serialized instances readable after compatible field changes.
	 */
	private static final long serialVersionUID = 1L;

	private int atmeCount;
	private int msgCount;
	private int reviewCount;
	private int newFansCount;
	private int newLikeCount;

	public int getAtmeCount() {
		return atmeCount;
	}

	public void setAtmeCount(int atmeCount) {
		this.atmeCount = atmeCount;
	}

	public int getMsgCount() {
		return msgCount;
	}

	public void setMsgCount(int msgCount) {
		this.msgCount = msgCount;
	}

	public int getReviewCount() {
		return reviewCount;
	}

	public void setReviewCount(int reviewCount) {
		this.reviewCount = reviewCount;
	}

	public int getNewFansCount() {
		return newFansCount;
	}

	public void setNewFansCount(int newFansCount) {
		this.newFansCount = newFansCount;
	}

	public int getNewLikeCount() {
		return newLikeCount;
	}

	public void setNewLikeCount(int newLikeCount) {
		this.newLikeCount = newLikeCount;
	}
}
