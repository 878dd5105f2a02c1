/*
 * Guide category payload built on parallel lists: code that reads icons by index relies on types
 * and icons keeping the same length and order, so a change to one must be mirrored in the other.
 * groups and datas describe whichever subtype is current. Each GuidResult bundles a title with its
 * own Gdata list, and Gdata is the single item type used both inside groups and in the flat datas
 * list. Every list here starts null until its setter runs.
 */
package com.zennorix.health.bean;

import com.norvivel.core.bean.Entity;
import com.norvivel.core.bean.Result;

import java.io.Serializable;
import java.util.List;

/**
 * 健康指南分类数据：子类（名称与图标）、当前子类的标签分组与条目
 * 
 */
public class RespDisGuide extends Result {

	/** 子类名称 */
	private List<String> types;
	/** 子类图标，与 types 一一对应 */
	private List<String> icons;
	/** 当前子类 */
	private String subtype;
	/** 当前子类的标签分组 */
	private List<GuidResult> groups;
	/** 当前子类的条目（分页） */
	private List<Gdata> datas;

	public List<String> getTypes() {
		return types;
	}

	public void setTypes(List<String> types) {
		this.types = types;
	}

	public List<String> getIcons() {
		return icons;
	}

	public void setIcons(List<String> icons) {
		this.icons = icons;
	}

	public String getSubtype() {
		return subtype;
	}

	public void setSubtype(String subtype) {
		this.subtype = subtype;
	}

	public List<GuidResult> getGroups() {
		return groups;
	}

	public void setGroups(List<GuidResult> groups) {
		this.groups = groups;
	}

	public List<Gdata> getDatas() {
		return datas;
	}

	public void setDatas(List<Gdata> datas) {
		this.datas = datas;
	}

	/**
	 * 标签分组
	 */
	public static class GuidResult implements Serializable {

		private static final long serialVersionUID = 1L;

		private String title;
		private List<Gdata> datas;

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public List<Gdata> getDatas() {
			return datas;
		}

		public void setDatas(List<Gdata> datas) {
			this.datas = datas;
		}
	}

	/**
	 * 指南条目
	 */
	public static class Gdata extends Entity {

		private String title;
		/** 1 为高亮图标 */
		private int flag;

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public int getFlag() {
			return flag;
		}

		public void setFlag(int flag) {
			this.flag = flag;
		}
	}
}
