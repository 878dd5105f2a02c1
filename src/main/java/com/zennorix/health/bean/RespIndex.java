/*
 * Home page payload: banners, a Weather, a Daily article and a Page of RespPackage. The nested
 * Weather extends RespDisIndex.Weather, adding ws, aqi and restrictions to every base field.
 * Inside this file the plain name Weather means that subclass. Daily also offers its own static
 * parse for a standalone JSON string, separate from whatever fills the whole response.
 */
package com.zennorix.health.bean;

import com.alibaba.fastjson.JSON;
import com.norvivel.core.bean.Entity;
import com.norvivel.core.bean.Page;
import com.norvivel.core.bean.Result;

import java.io.Serializable;
import java.util.List;

/**
 * 首页数据：轮播、天气、每日一文、推荐套餐
 * 
 */
public class RespIndex extends Result {

	private List<Banner> pageBanners;
	/**
	 * Typed as the local subclass, so its value exposes the inherited city, temperature and
	 * quality fields as well as ws, aqi and restrictions.
	 */
	private Weather weather;
	private Daily daily;
	/**
	 * A Page of packages rather than a plain list, unlike pageBanners; both stay null until set.
	 */
	private Page<RespPackage> pagePackages;

	public List<Banner> getPageBanners() {
		return pageBanners;
	}

	public void setPageBanners(List<Banner> pageBanners) {
		this.pageBanners = pageBanners;
	}

	public Weather getWeather() {
		return weather;
	}

	public void setWeather(Weather weather) {
		this.weather = weather;
	}

	public Daily getDaily() {
		return daily;
	}

	public void setDaily(Daily daily) {
		this.daily = daily;
	}

	public Page<RespPackage> getPagePackages() {
		return pagePackages;
	}

	public void setPagePackages(Page<RespPackage> pagePackages) {
		this.pagePackages = pagePackages;
	}

	/**
	 * 轮播条目
	 */
	public static class Banner implements Serializable {

		private static final long serialVersionUID = 1L;

		/**
		 * Boxed Long, so it may be null and must be checked before unboxing.
		 */
		private Long id;
		private String title;
		private String image;
		/** 详情类型 */
		private String type;
		private String summary;
		private String link;

		public Long getId() {
			return id;
		}

		public void setId(Long id) {
			this.id = id;
		}

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public String getImage() {
			return image;
		}

		public void setImage(String image) {
			this.image = image;
		}

		public String getType() {
			return type;
		}

		public void setType(String type) {
			this.type = type;
		}

		public String getSummary() {
			return summary;
		}

		public void setSummary(String summary) {
			this.summary = summary;
		}

		public String getLink() {
			return link;
		}

		public void setLink(String link) {
			this.link = link;
		}
	}

	/**
	 * 天气
	 */
	public static class Weather extends RespDisIndex.Weather {

		/**
		 * Each class in a serializable hierarchy is versioned on its own, so this 1L covers only
		 * the fields declared in this subclass.
		 */
		private static final long serialVersionUID = 1L;

		/** 风力，如 "北风<3级" */
		private String ws;
		/**
		 * aqi is a String stored next to the inherited quality and qualityFormat; nothing here
		 * ties their values together.
		 */
		private String aqi;
		/** 限行 */
		private String restrictions;

		public String getWs() {
			return ws;
		}

		public void setWs(String ws) {
			this.ws = ws;
		}

		public String getAqi() {
			return aqi;
		}

		public void setAqi(String aqi) {
			this.aqi = aqi;
		}

		public String getRestrictions() {
			return restrictions;
		}

		public void setRestrictions(String restrictions) {
			this.restrictions = restrictions;
		}
	}

	/**
	 * 每日一文
	 */
	public static class Daily extends Entity {

		/**
		 * This type field belongs to Daily and is separate from Banner.type.
		 */
		private String type;
		private String title;
		private String summary;
		/** html 正文 */
		private String body;
		/** 文章页地址 */
		private String url;
		/**
		 * day is stored as a plain string, not a Date, so no date parsing happens here.
		 */
		private String day;
		private String author;
		private Long authorId;
		private String creator;
		/**
		 * image and imagePath are two separate strings with their own accessors; setting one
		 * leaves the other unchanged.
		 */
		private String image;
		private String imagePath;
		/**
		 * viewCount and viewnum are two separate int fields; setting one leaves the other at its
		 * own value, 0 by default.
		 */
		private int viewCount;
		private int viewnum;
		private int commentCount;
		/** 1 表示已收藏 */
		private int favorite;

		/**
		 * Parses a standalone JSON object straight into a Daily, without the surrounding response;
		 * malformed text throws fastjson's JSONException.
		 */
		public static Daily parse(String json) {
			return JSON.parseObject(json, Daily.class);
		}

		public String getType() {
			return type;
		}

		public void setType(String type) {
			this.type = type;
		}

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

		public String getBody() {
			return body;
		}

		public void setBody(String body) {
			this.body = body;
		}

		public String getUrl() {
			return url;
		}

		public void setUrl(String url) {
			this.url = url;
		}

		public String getDay() {
			return day;
		}

		public void setDay(String day) {
			this.day = day;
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

		public String getCreator() {
			return creator;
		}

		public void setCreator(String creator) {
			this.creator = creator;
		}

		public String getImage() {
			return image;
		}

		public void setImage(String image) {
			this.image = image;
		}

		public String getImagePath() {
			return imagePath;
		}

		public void setImagePath(String imagePath) {
			this.imagePath = imagePath;
		}

		public int getViewCount() {
			return viewCount;
		}

		public void setViewCount(int viewCount) {
			this.viewCount = viewCount;
		}

		public int getViewnum() {
			return viewnum;
		}

		public void setViewnum(int viewnum) {
			this.viewnum = viewnum;
		}

		public int getCommentCount() {
			return commentCount;
		}

		public void setCommentCount(int commentCount) {
			this.commentCount = commentCount;
		}

		public int getFavorite() {
			return favorite;
		}

		public void setFavorite(int favorite) {
			this.favorite = favorite;
		}
	}
}
