/*
 * Response for one forum board: an optional header with the board's Catalog and its pinned posts,
 * plus a Page of Post items. The nested types are plain holders; BBSListHeader extends Entity,
 * while Catalog only implements Serializable.
 */
package com.zennorix.health.bean;

import com.norvivel.core.bean.Entity;
import com.norvivel.core.bean.Page;

import java.io.Serializable;
import java.util.List;

/**
 * 论坛版块帖子列表
 * 
 */
public class RespBBSList extends Entity {

	/** 版块信息，可为空 */
	private BBSListHeader bbsListHeader;
	private Page<Post> page;

	public BBSListHeader getBbsListHeader() {
		return bbsListHeader;
	}

	public void setBbsListHeader(BBSListHeader bbsListHeader) {
		this.bbsListHeader = bbsListHeader;
	}

	public Page<Post> getPage() {
		return page;
	}

	public void setPage(Page<Post> page) {
		this.page = page;
	}

	/**
	 * 版块头：版块与置顶帖
	 */
	public static class BBSListHeader extends Entity {

		private Catalog catalog;
		/**
		 * topn starts null and holds the board's pinned posts, separate from the items in page.
		 */
		private List<Post> topn;

		public Catalog getCatalog() {
			return catalog;
		}

		public void setCatalog(Catalog catalog) {
			this.catalog = catalog;
		}

		public List<Post> getTopn() {
			return topn;
		}

		public void setTopn(List<Post> topn) {
			this.topn = topn;
		}
	}

	/**
	 * 版块
	 */
	public static class Catalog implements Serializable {

		/**
		 * Catalog declares its own serialVersionUID because it implements Serializable directly
		 * rather than through Entity.
		 */
		private static final long serialVersionUID = 1L;

		private String image;
		private String title;
		private String body;

		public String getImage() {
			return image;
		}

		public void setImage(String image) {
			this.image = image;
		}

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public String getBody() {
			return body;
		}

		public void setBody(String body) {
			this.body = body;
		}
	}
}
