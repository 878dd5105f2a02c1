/*
 * Health package home payload. The parallel types and typesImgs lists give category names and
 * their images, and type marks the selected category. result carries that category's subtitle,
 * posts and packages, and cartNum is a count. Every list, including those inside EcResult, starts
 * as an empty ArrayList, so iteration works before any data is set; result itself starts null.
 */
package com.zennorix.health.bean;

import com.norvivel.core.bean.Result;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 健康套餐首页：分类、当前分类的套餐与帖子、购物车数量
 * 
 */
public class RespEcIndex extends Result {

	/** 分类名称 */
	private List<String> types = new ArrayList<String>();
	/** 分类图标，与 types 一一对应 */
	private List<String> typesImgs = new ArrayList<String>();
	/** 当前分类 */
	private String type;
	/**
	 * Null until set, even though its own lists start empty; check it before reading posts or
	 * packages.
	 */
	private EcResult result;
	private int cartNum;

	public List<String> getTypes() {
		return types;
	}

	public void setTypes(List<String> types) {
		this.types = types;
	}

	public List<String> getTypesImgs() {
		return typesImgs;
	}

	public void setTypesImgs(List<String> typesImgs) {
		this.typesImgs = typesImgs;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public EcResult getResult() {
		return result;
	}

	public void setResult(EcResult result) {
		this.result = result;
	}

	public int getCartNum() {
		return cartNum;
	}

	public void setCartNum(int cartNum) {
		this.cartNum = cartNum;
	}

	/**
	 * 分类内容
	 */
	public static class EcResult implements Serializable {

		private static final long serialVersionUID = 1L;

		private String subTitle;
		private List<EcPost> posts = new ArrayList<EcPost>();
		/**
		 * Holds the same RespPackage type that the RespCart.CartItem constructor accepts, so a
		 * package listed here can be passed to it directly.
		 */
		private List<RespPackage> packages = new ArrayList<RespPackage>();

		public String getSubTitle() {
			return subTitle;
		}

		public void setSubTitle(String subTitle) {
			this.subTitle = subTitle;
		}

		public List<EcPost> getPosts() {
			return posts;
		}

		public void setPosts(List<EcPost> posts) {
			this.posts = posts;
		}

		public List<RespPackage> getPackages() {
			return packages;
		}

		public void setPackages(List<RespPackage> packages) {
			this.packages = packages;
		}
	}

	/**
	 * 分类推荐的帖子
	 */
	public static class EcPost implements Serializable {

		private static final long serialVersionUID = 1L;

		/**
		 * A boxed Long, so it may be null and must be checked before unboxing.
		 */
		private Long id;
		private String title;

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
	}
}
