/*
 * Carries one topic together with its news posts: the outer object holds a Special with title,
 * summary, link and an image list, plus the list of Post items that belong to it.
 */
package com.zennorix.health.bean;

import com.norvivel.core.bean.Entity;

import java.util.ArrayList;
import java.util.List;

/**
 * 专题与其资讯
 * 
 */
public class RespSpecial extends Entity {

	private Special special;
	/**
	 * Starts as an empty list, so getNews returns a usable list until setNews replaces it,
	 * including with null.
	 */
	private List<Post> news = new ArrayList<Post>();

	public Special getSpecial() {
		return special;
	}

	public void setSpecial(Special special) {
		this.special = special;
	}

	public List<Post> getNews() {
		return news;
	}

	public void setNews(List<Post> news) {
		this.news = news;
	}

	/**
	 * 专题
	 */
	public static class Special extends Entity {

		private String title;
		private String summary;
		private String uri;
		private List<String> imgs;

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public String getSummary() {
			return summary;
		}

		public void setSummary(String summary) {
			this.summary = summary;
		}

		public String getUri() {
			return uri;
		}

		public void setUri(String uri) {
			this.uri = uri;
		}

		public List<String> getImgs() {
			return imgs;
		}

		public void setImgs(List<String> imgs) {
			this.imgs = imgs;
		}
	}
}
