/*
 * Records one favorite: the favorited item's id and title, a group, a type with its display
 * string, the member and the creation time. It is a plain bean on Entity with no logic of its own.
 */
package com.zennorix.health.bean;

import com.norvivel.core.bean.Entity;

import java.util.Date;

/**
 * 收藏实体类
 * 
 */
public class Favorite extends Entity {

	/** 序列化标识UID */
	private static final long serialVersionUID = -5013072714510414189L;

	/** mId */
	public Long mId;

	/** title */
	public String title;

	private String group;
	/**
	 * 终端
	 */
	private String type;

	private String typeStr;
	/**
	 * 用户
	 */
	private Long memberId;
	/**
	 * 操作时间
	 */
	private Date createTime;

	public String getTypeStr() {
		return typeStr;
	}

	public void setTypeStr(String typeStr) {
		this.typeStr = typeStr;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	/**
	 * Named getmId/setmId, the JavaBeans form for a property whose second letter is upper case, so
	 * bean tools map them to mId.
	 */
	public Long getmId() {
		return mId;
	}

	public void setmId(Long mId) {
		this.mId = mId;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getGroup() {
		return group;
	}

	public void setGroup(String group) {
		this.group = group;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public Long getMemberId() {
		return memberId;
	}

	public void setMemberId(Long memberId) {
		this.memberId = memberId;
	}

}
