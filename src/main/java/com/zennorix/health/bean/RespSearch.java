/*
 * Search response: a Page of SearchData results plus the keywords to highlight. SearchData nests,
 * since one entry can hold questions and wiki sublists of further SearchData. position marks an
 * entry as a section header or footer in a flattened list. toNews copies the fields a news entry
 * needs into a new Post so its detail view can be opened.
 */
package com.zennorix.health.bean;

import com.norvivel.core.bean.Entity;
import com.norvivel.core.bean.Page;

import java.util.Date;
import java.util.List;

/**
 * 搜索结果
 * 
 */
public class RespSearch extends Entity {

	private Page<SearchData> news;
	/** 高亮关键词 */
	private List<String> luceneKey;

	public Page<SearchData> getNews() {
		return news;
	}

	public void setNews(Page<SearchData> news) {
		this.news = news;
	}

	public List<String> getLuceneKey() {
		return luceneKey;
	}

	public void setLuceneKey(List<String> luceneKey) {
		this.luceneKey = luceneKey;
	}

	/**
	 * 搜索条目；qalist、wiki 条目带有子列表
	 */
	public static class SearchData extends Entity {

		private String title;
		/** news、question、bbs、qalist、wiki 或详情类型 */
		private String type;
		private String typeName;
		private List<String> topicImgs;
		private String source;
		private int answerCount;
		private Date createTime;
		/**
		 * Both sublists start null, so readers must check before iterating them.
		 */
		private List<SearchData> questions;
		private List<SearchData> wiki;
		/** 列表中的分组位置：header、footer */
		private String position;

		/**
		 * Needed because declaring the four-argument constructor removes Java's implicit
		 * no-argument one.
		 */
		public SearchData() {
		}

		/**
		 * Builds a bare entry, such as a header or footer row, with only id, title, type and
		 * position set; every other field keeps its default.
		 */
		public SearchData(Long id, String title, String type, String position) {
			setId(id);
			this.title = title;
			this.type = type;
			this.position = position;
		}

		/**
		 * 转为资讯，用于打开资讯详情
		 */
		public Post toNews() {
			// typeName, questions, wiki and position are not carried over to the Post.
			Post post = new Post();
			post.setId(getId());
			post.setTitle(title);
			post.setType(type);
			post.setTopicImgs(topicImgs);
			post.setSource(source);
			post.setAnswerCount(answerCount);
			post.setCreateTime(createTime);
			return post;
		}

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public String getType() {
			return type;
		}

		public void setType(String type) {
			this.type = type;
		}

		public String getTypeName() {
			return typeName;
		}

		public void setTypeName(String typeName) {
			this.typeName = typeName;
		}

		public List<String> getTopicImgs() {
			return topicImgs;
		}

		public void setTopicImgs(List<String> topicImgs) {
			this.topicImgs = topicImgs;
		}

		public String getSource() {
			return source;
		}

		public void setSource(String source) {
			this.source = source;
		}

		public int getAnswerCount() {
			return answerCount;
		}

		public void setAnswerCount(int answerCount) {
			this.answerCount = answerCount;
		}

		public Date getCreateTime() {
			return createTime;
		}

		public void setCreateTime(Date createTime) {
			this.createTime = createTime;
		}

		public List<SearchData> getQuestions() {
			return questions;
		}

		public void setQuestions(List<SearchData> questions) {
			this.questions = questions;
		}

		public List<SearchData> getWiki() {
			return wiki;
		}

		public void setWiki(List<SearchData> wiki) {
			this.wiki = wiki;
		}

		public String getPosition() {
			return position;
		}

		public void setPosition(String position) {
			this.position = position;
		}
	}
}
