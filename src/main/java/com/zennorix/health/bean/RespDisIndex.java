/*
 * Discovery page payload made of four separate parts: a Weather block, a CityLimit block, a list
 * of Guide entries and a forum text. Each nested type is a Serializable value holder with its own
 * fixed serialVersionUID. Weather is subclassed by RespIndex.Weather, so any field added here also
 * appears in the home page weather.
 */
package com.zennorix.health.bean;

import com.norvivel.core.bean.Result;

import java.io.Serializable;
import java.util.List;

/**
 * 发现页数据：天气、限行、健康指南、论坛
 * 
 */
public class RespDisIndex extends Result {

	/**
	 * Typed as the base weather class; the home page uses the RespIndex.Weather subclass, which
	 * adds wind, aqi and restriction text.
	 */
	private Weather weather;
	private CityLimit limit;
	/**
	 * Null until set; unlike RespEcIndex, this payload gives its lists no empty default.
	 */
	private List<Guide> guides;
	/** 论坛说明 */
	private String bbsStr;

	public Weather getWeather() {
		return weather;
	}

	public void setWeather(Weather weather) {
		this.weather = weather;
	}

	public CityLimit getLimit() {
		return limit;
	}

	public void setLimit(CityLimit limit) {
		this.limit = limit;
	}

	public List<Guide> getGuides() {
		return guides;
	}

	public void setGuides(List<Guide> guides) {
		this.guides = guides;
	}

	public String getBbsStr() {
		return bbsStr;
	}

	public void setBbsStr(String bbsStr) {
		this.bbsStr = bbsStr;
	}

	/**
	 * 天气
	 */
	public static class Weather implements Serializable {

		private static final long serialVersionUID = 1L;

		private String city;
		/**
		 * temp, ltmp and htmp are plain strings, so any units or formatting are whatever the
		 * sender supplied; nothing here parses them as numbers.
		 */
		private String temp;
		private String ltmp;
		private String htmp;
		private String weather;
		private String weatherIcon;
		/** 空气质量：优、良、轻度污染... */
		private String quality;
		/** 空气质量显示文字 */
		private String qualityFormat;
		/** 天气详情页，带查询串 */
		private String url;

		public String getCity() {
			return city;
		}

		public void setCity(String city) {
			this.city = city;
		}

		public String getTemp() {
			return temp;
		}

		public void setTemp(String temp) {
			this.temp = temp;
		}

		public String getLtmp() {
			return ltmp;
		}

		public void setLtmp(String ltmp) {
			this.ltmp = ltmp;
		}

		public String getHtmp() {
			return htmp;
		}

		public void setHtmp(String htmp) {
			this.htmp = htmp;
		}

		public String getWeather() {
			return weather;
		}

		public void setWeather(String weather) {
			this.weather = weather;
		}

		public String getWeatherIcon() {
			return weatherIcon;
		}

		public void setWeatherIcon(String weatherIcon) {
			this.weatherIcon = weatherIcon;
		}

		public String getQuality() {
			return quality;
		}

		public void setQuality(String quality) {
			this.quality = quality;
		}

		public String getQualityFormat() {
			return qualityFormat;
		}

		public void setQualityFormat(String qualityFormat) {
			this.qualityFormat = qualityFormat;
		}

		public String getUrl() {
			return url;
		}

		public void setUrl(String url) {
			this.url = url;
		}
	}

	/**
	 * 限行：时间与尾号
	 */
	public static class CityLimit implements Serializable {

		private static final long serialVersionUID = 1L;

		private String time;
		/**
		 * time is a single string, while number is a list, so several tail numbers stay as
		 * separate entries in the order received; the list is null until set.
		 */
		private List<String> number;

		public String getTime() {
			return time;
		}

		public void setTime(String time) {
			this.time = time;
		}

		public List<String> getNumber() {
			return number;
		}

		public void setNumber(List<String> number) {
			this.number = number;
		}
	}

	/**
	 * 健康指南入口
	 */
	public static class Guide implements Serializable {

		private static final long serialVersionUID = 1L;

		/** 指南代码，hello 表示即将上线 */
		private String code;
		private String title;
		/** 展示方式 */
		private String model;
		private String image;
		/** 收录篇数 */
		private int total;
		/**
		 * newFlag is a String while noshow is a primitive boolean, so a missing noshow value reads
		 * as false.
		 */
		private String newFlag;
		private boolean noshow;

		public String getCode() {
			return code;
		}

		public void setCode(String code) {
			this.code = code;
		}

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public String getModel() {
			return model;
		}

		public void setModel(String model) {
			this.model = model;
		}

		public String getImage() {
			return image;
		}

		public void setImage(String image) {
			this.image = image;
		}

		public int getTotal() {
			return total;
		}

		public void setTotal(int total) {
			this.total = total;
		}

		public String getNewFlag() {
			return newFlag;
		}

		public void setNewFlag(String newFlag) {
			this.newFlag = newFlag;
		}

		public boolean isNoshow() {
			return noshow;
		}

		public void setNoshow(boolean noshow) {
			this.noshow = noshow;
		}
	}
}
