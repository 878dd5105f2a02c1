/*
 * Post or news entity holding text fields, author and dates, engagement counters, image data,
 * display flags and praise and favorite state. It is a plain data holder: each accessor reads or
 * writes one field directly with no checks. Among the reference fields, only disLikeTags starts
 * out non-null.
 */
package com.zennorix.health.bean;

import com.norvivel.core.bean.Entity;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 帖子/资讯实体类
 * 
 */
public class Post extends Entity {

	private String type;
	private String subType;
	private String title;
	/** 摘要，帖子正文 */
	private String summary;
	private String source;
	private String creator;
	private Long creatorId;
	/**
	 * pubDate and createTime are stored separately; neither is derived from the other.
	 */
	private Date pubDate;
	private Date createTime;
	/** 评论数 */
	private int answerCount;
	/** 浏览数 */
	private int viewCount;
	/** 图片列表 */
	private List<String> topicImgs;
	/**
	 * singleImage and topicImgs are separate fields; nothing here keeps them consistent or chooses
	 * between them.
	 */
	private String singleImage;
	/** 1 为大图样式 */
	private int imgType;
	/** 热、活动、荐、置顶、推广 */
	private String mode;
	/**
	 * praise, praised and favorite are plain ints whose values this class does not restrict, and
	 * praisedIds starts as null.
	 */
	private int praise;
	private int praised;
	private List<String> praisedIds;
	private int favorite;
	/**
	 * uri is held as a plain String and is not parsed here.
	 */
	private String uri;
	/** 不感兴趣标签 */
	private List<String> disLikeTags = new ArrayList<String>();
	/**
	 * top, best and hot are booleans that default to false and are independent of mode, even
	 * though mode's listed values include top and hot.
	 */
	private boolean top;
	private boolean best;
	private boolean hot;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getSubType() {
		return subType;
	}

	public void setSubType(String subType) {
		this.subType = subType;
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

	public String getSource() {
		return source;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public String getCreator() {
		return creator;
	}

	public void setCreator(String creator) {
		this.creator = creator;
	}

	public Long getCreatorId() {
		return creatorId;
	}

	public void setCreatorId(Long creatorId) {
		this.creatorId = creatorId;
	}

	public Date getPubDate() {
		return pubDate;
	}

	public void setPubDate(Date pubDate) {
		this.pubDate = pubDate;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	public int getAnswerCount() {
		return answerCount;
	}

	public void setAnswerCount(int answerCount) {
		this.answerCount = answerCount;
	}

	public int getViewCount() {
		return viewCount;
	}

	public void setViewCount(int viewCount) {
		this.viewCount = viewCount;
	}

	/**
	 * May return null, because the field has no initial value.
	 */
	public List<String> getTopicImgs() {
		return topicImgs;
	}

	public void setTopicImgs(List<String> topicImgs) {
		this.topicImgs = topicImgs;
	}

	public String getSingleImage() {
		return singleImage;
	}

	public void setSingleImage(String singleImage) {
		this.singleImage = singleImage;
	}

	public int getImgType() {
		return imgType;
	}

	/**
	 * Only the value 1 has a documented meaning (large image style); any other value is stored
	 * unchecked.
	 */
	public void setImgType(int imgType) {
		this.imgType = imgType;
	}

	public String getMode() {
		return mode;
	}

	public void setMode(String mode) {
		this.mode = mode;
	}

	public int getPraise() {
		return praise;
	}

	public void setPraise(int praise) {
		this.praise = praise;
	}

	public int getPraised() {
		return praised;
	}

	public void setPraised(int praised) {
		this.praised = praised;
	}

	public List<String> getPraisedIds() {
		return praisedIds;
	}

	public void setPraisedIds(List<String> praisedIds) {
		this.praisedIds = praisedIds;
	}

	public int getFavorite() {
		return favorite;
	}

	public void setFavorite(int favorite) {
		this.favorite = favorite;
	}

	public String getUri() {
		return uri;
	}

	public void setUri(String uri) {
		this.uri = uri;
	}

	/**
	 * Returns the live list, so tags a caller adds stay on this post.
	 */
	public List<String> getDisLikeTags() {
		return disLikeTags;
	}

	/**
	 * Accepts null, after which getDisLikeTags returns null instead of the initial empty list.
	 */
	public void setDisLikeTags(List<String> disLikeTags) {
		this.disLikeTags = disLikeTags;
	}

	public boolean isTop() {
		return top;
	}

	public void setTop(boolean top) {
		this.top = top;
	}

	public boolean isBest() {
		return best;
	}

	public void setBest(boolean best) {
		this.best = best;
	}

	public boolean isHot() {
		return hot;
	}

	public void setHot(boolean hot) {
		this.hot = hot;
	}
}
