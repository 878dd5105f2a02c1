/*
 * Carries one comment on a post: its author, text, time, client, praise counts, the member being
 * replied to and its nested replies. Each reply is itself a Comment, so threads can nest to any
 * depth. Besides the bean accessors, the static parse turns a JSON string into a list wrapper of
 * comments through fastjson.
 */
package com.zennorix.health.bean;

import com.alibaba.fastjson.JSON;
import com.norvivel.core.bean.Entity;
import com.norvivel.core.utils.ListUtils;

import java.util.Date;
import java.util.List;

/**
 * 新闻评论
 * 
 */
public class Comment extends Entity {
	/**
	 * Key string exposed as a constant for other code; nothing in this class reads it.
	 */
	public final static String BUNDLE_KEY = "bundle_key_comment";

	private String type;
	private String content;
	private String member;
	private Long memberId;
	private Date pubDate;
	/**
	 * appClient, commentNum, praised and praise are primitives, so a new Comment reads 0 for each
	 * until it is set.
	 */
	private int appClient;
	private int commentNum;
	private int praised;
	private int praise;
	private List<String> praisedIds;
	private Long replyMemberId;
	private String replyMember;

	private int replyFlag;
	/**
	 * Starts as the list from ListUtils.newList() instead of null; setReplys stores the caller's
	 * reference as given, and that may be null.
	 */
	private List<Comment> replys = ListUtils.newList();
	private String portrait;

	private Long mid;// 评论对象id
	private String postTitle;// 评论对象

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getMember() {
		return member;
	}

	public void setMember(String member) {
		this.member = member;
	}

	public Long getMemberId() {
		return memberId;
	}

	public void setMemberId(Long memberId) {
		this.memberId = memberId;
	}

	public Date getPubDate() {
		return pubDate;
	}

	public void setPubDate(Date pubDate) {
		this.pubDate = pubDate;
	}

	public int getAppClient() {
		return appClient;
	}

	public void setAppClient(int appClient) {
		this.appClient = appClient;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public int getCommentNum() {
		return commentNum;
	}

	public void setCommentNum(int commentNum) {
		this.commentNum = commentNum;
	}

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

	public List<String> getPraisedIds() {
		return praisedIds;
	}

	public void setPraisedIds(List<String> praisedIds) {
		this.praisedIds = praisedIds;
	}

	public Long getReplyMemberId() {
		return replyMemberId;
	}

	public void setReplyMemberId(Long replyMemberId) {
		this.replyMemberId = replyMemberId;
	}

	public String getReplyMember() {
		return replyMember;
	}

	public void setReplyMember(String replyMember) {
		this.replyMember = replyMember;
	}

	public List<Comment> getReplys() {
		return replys;
	}

	public void setReplys(List<Comment> replys) {
		this.replys = replys;
	}

	public int getReplyFlag() {
		return replyFlag;
	}

	public void setReplyFlag(int replyFlag) {
		this.replyFlag = replyFlag;
	}

	public String getPortrait() {
		return portrait;
	}

	public void setPortrait(String portrait) {
		this.portrait = portrait;
	}

	public Long getMid() {
		return mid;
	}

	public void setMid(Long mid) {
		this.mid = mid;
	}

	public String getPostTitle() {
		return postTitle;
	}

	public void setPostTitle(String postTitle) {
		this.postTitle = postTitle;
	}

	/**
	 * 新闻评论列表解析
	 */
	public static ListEntity<Comment> parse(String json) {
		return JSON.parseObject(json, new CommentListType());
	}

}
