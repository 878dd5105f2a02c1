/*
 * Plain data holder for one banner page: image URL, title, summary, link and extra text, plus id
 * and type for the home carousel detail. id and type have getters only and are set through their
 * public fields.
 */
package com.zennorix.health.ui.widget.banner;

public class BannerItem {
    public String imageUrl;
    public String title;
    public String summary;
    public String link;
    public String extra;
    /** 首页轮播: 详情id和类型 */
    public Long id;
    public String type;

    public BannerItem() {
    }




    /**
     * Leaves id and type null; callers that need them assign the public fields directly.
     */
    public BannerItem(String imageUrl, String title, String summary, String link, String extra) {
        this.imageUrl = imageUrl;
        this.title = title;
        this.summary = summary;
        this.link = link;
        this.extra = extra;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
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

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public Long getId() {
        return id;
    }

    public String getType() {
        return type;
    }
}
