/*
 * Wraps a list of CityRegion entries, each holding only a full-name string; the list stays null
 * until setItems is called, so readers must check before iterating.
 */
package com.zennorix.health.bean;

import com.norvivel.core.bean.Result;

import java.io.Serializable;
import java.util.List;

/**
 * 城市搜索结果
 * 
 */
public class RespCity extends Result {

	private List<CityRegion> items;

	public List<CityRegion> getItems() {
		return items;
	}

	public void setItems(List<CityRegion> items) {
		this.items = items;
	}

	/**
	 * 城市区域，全称如 "朝阳.北京"
	 */
	public static class CityRegion implements Serializable {

		private static final long serialVersionUID = 1L;

		private String fullName;

		public String getFullName() {
			return fullName;
		}

		public void setFullName(String fullName) {
			this.fullName = fullName;
		}
	}
}
