/*
 * Reading history entry: an article id, a type, a group naming the section, a title and a creation
 * time. group is a free string; no check here limits it to the sections named in its comment. The
 * article id is a boxed Long that may be null.
 */
package com.zennorix.health.bean;

import com.norvivel.core.bean.Entity;

import java.util.Date;

/**
 * 浏览记录
 * 
 */
public class RespReadingHistory extends Entity {

	/** 文章ID */
	private Long mId;
	private String type;
	/** 分类：news、bbs、discovery、topic */
	private String group;
	private String title;
	private Date createTime;

	/**
	 * Accessor names keep the lower-case m after get/set, matching field mId.
	 */
	public Long getmId() {
		return mId;
	}

	public void setmId(Long mId) {
		this.mId = mId;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getGroup() {
		return group;
	}

	public void setGroup(String group) {
		this.group = group;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}
}
