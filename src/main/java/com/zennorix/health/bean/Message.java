/*
 * Holds one in-site message: title, summary text, send and receive times, recipient, its group,
 * type and subtype with display names, the member and article ids, a link, and read and deleted
 * states. It is a plain bean on Entity; the accessors only store and return fields.
 */
package com.zennorix.health.bean;

import com.norvivel.core.bean.Entity;

import java.util.Date;

/**
 * 站内信实体类
 * 
 */
public class Message extends Entity {

	/** 标题 */
	private String title;
	/** 通知内容，或简短的摘要 */
	private String content;
	/**
	 * 发送时间
	 */
	private Date sendTime;
	/**
	 * 接受时间
	 */
	private Date acceptTimes;
	/**
	 * 用户,推送消息
	 */
	private String username;
	/**
	 * 类型id
	 */
	private String type;
	/**
	 * 阅读状态
	 */
	private Boolean readed = false;
	/**
	 * 分类
	 */
	private String group;
	/**
	 * 子类
	 */
	private String subType;
	/**
	 * 用户ID
	 */
	private Long memberId;
	/**
	 * 文章ID
	 */
	private Long mId;
	/**
	 * 删除
	 */
	private Boolean deleted = false;

	/**
	 * 连接地址
	 */
	private String uri;

	/**
	 * 内容类型名称
	 */
	private String groupName;


	/**
	 * 内容子类型名称
	 */
	private String typeName;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public Date getSendTime() {
		return sendTime;
	}

	public void setSendTime(Date sendTime) {
		this.sendTime = sendTime;
	}

	public Date getAcceptTimes() {
		return acceptTimes;
	}

	public void setAcceptTimes(Date acceptTimes) {
		this.acceptTimes = acceptTimes;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	/**
	 * Starts false, not null, but as a Boolean it can be set to null, so callers that unbox it
	 * must allow for that.
	 */
	public Boolean getReaded() {
		return readed;
	}

	public void setReaded(Boolean readed) {
		this.readed = readed;
	}

	public String getGroup() {
		return group;
	}

	public void setGroup(String group) {
		this.group = group;
	}

	public String getSubType() {
		return subType;
	}

	public void setSubType(String subType) {
		this.subType = subType;
	}

	public Long getMemberId() {
		return memberId;
	}

	public void setMemberId(Long memberId) {
		this.memberId = memberId;
	}

	/**
	 * getmId/setmId follow the JavaBeans form for the property mId, whose second letter is upper
	 * case.
	 */
	public Long getmId() {
		return mId;
	}

	public void setmId(Long mId) {
		this.mId = mId;
	}

	/**
	 * Works the same way as readed: false by default, but null after setDeleted(null).
	 */
	public Boolean getDeleted() {
		return deleted;
	}

	public void setDeleted(Boolean deleted) {
		this.deleted = deleted;
	}

	/**
	 * Stored as given; nothing here checks the link's form.
	 */
	public String getUri() {
		return uri;
	}

	public void setUri(String uri) {
		this.uri = uri;
	}


	public String getGroupName() {
		return groupName;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	public String getTypeName() {
		return typeName;
	}

	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}
}
