/*
 * Guide detail response whose only content field is a Wiki article. The static parse hands a JSON
 * string to fastjson, which builds the response and its nested Wiki through their no-argument
 * constructors and setters. Keep both of those in place for parsing to work. The int flags and
 * counters in Wiki default to 0 when the JSON leaves them out.
 */
package com.zennorix.health.bean;

import com.alibaba.fastjson.JSON;
import com.norvivel.core.bean.Entity;
import com.norvivel.core.bean.Result;

import java.util.Date;

/**
 * 健康指南详情
 * 
 */
public class RespGuideDetail extends Result {

	private Wiki result;

	/**
	 * Malformed text makes fastjson throw its JSONException, so callers that take untrusted text
	 * need to catch it.
	 */
	public static RespGuideDetail parse(String json) {
		return JSON.parseObject(json, RespGuideDetail.class);
	}

	public Wiki getResult() {
		return result;
	}

	public void setResult(Wiki result) {
		this.result = result;
	}

	/**
	 * 指南文章
	 */
	public static class Wiki extends Entity {

		private String title;
		/**
		 * Filled through fastjson's own date conversion, so the incoming value must be in a form
		 * fastjson can turn into a Date.
		 */
		private Date pubDate;
		private String author;
		/**
		 * A boxed Long that may be null when no author id is sent.
		 */
		private Long authorId;
		/** html 正文 */
		private String body;
		private String summary;
		/** 文章页地址 */
		private String url;
		/** 1 表示已收藏 */
		private int favorite;
		/**
		 * Uses the same field names as RespPraise, so values from a praise result can be copied
		 * onto the article one field at a time.
		 */
		private int praised;
		private int praise;
		private int commentCount;

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public Date getPubDate() {
			return pubDate;
		}

		public void setPubDate(Date pubDate) {
			this.pubDate = pubDate;
		}

		public String getAuthor() {
			return author;
		}

		public void setAuthor(String author) {
			this.author = author;
		}

		public Long getAuthorId() {
			return authorId;
		}

		public void setAuthorId(Long authorId) {
			this.authorId = authorId;
		}

		public String getBody() {
			return body;
		}

		public void setBody(String body) {
			this.body = body;
		}

		public String getSummary() {
			return summary;
		}

		public void setSummary(String summary) {
			this.summary = summary;
		}

		public String getUrl() {
			return url;
		}

		public void setUrl(String url) {
			this.url = url;
		}

		public int getFavorite() {
			return favorite;
		}

		public void setFavorite(int favorite) {
			this.favorite = favorite;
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

		public int getCommentCount() {
			return commentCount;
		}

		public void setCommentCount(int commentCount) {
			this.commentCount = commentCount;
		}
	}
}
