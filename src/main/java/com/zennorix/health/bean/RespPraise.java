/*
 * Praise action result: praised is an int flag, praise is a second int, and praiseIds lists user
 * ids as strings. Both ints default to 0, and the list stays null until set.
 */
package com.zennorix.health.bean;

import com.norvivel.core.bean.Result;

import java.util.List;

/**
 * 点赞结果
 * 
 */
public class RespPraise extends Result {

	/** 1 表示当前用户已赞 */
	private int praised;
	private int praise;
	/** 点赞用户 id */
	private List<String> praiseIds;

	public int getPraised() {
		return praised;
	}

	public void setPraised(int praised) {
		this.praised = praised;
	}

	public int getPraise() {
		return praise;
	}

	public void setPraise(int praise) {
		this.praise = praise;
	}

	public List<String> getPraiseIds() {
		return praiseIds;
	}

	public void setPraiseIds(List<String> praiseIds) {
		this.praiseIds = praiseIds;
	}
}
