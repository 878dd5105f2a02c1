/*
 * Static helpers that turn image URL lists or index-page banner records into BannerItem lists,
 * plus the wizard images and the page transformers offered for the wizard pager. A null input list
 * gives an empty result.
 */
package com.zennorix.health.ui.widget.banner;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.zennorix.health.R;
import com.zennorix.health.bean.RespIndex;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 轮播数据的转换和引导页配置。
 */
public class BannerConfig {

    /** 引导页可选的翻页效果，按AppWizardActivity的"position"取用 */
    @SuppressWarnings("unchecked")
    public static final Class<? extends ViewPager.PageTransformer>[] transformers = new Class[]{
            DepthTransformer.class, ZoomOutTransformer.class};

    /** 引导页图片 */
    public static List<Integer> getWizardItems() {
        // Arrays.asList gives a fixed-size list, so callers cannot add or remove entries.
        return Arrays.asList(R.drawable.wizard_page1, R.drawable.wizard_page2, R.drawable.wizard_page3);
    }

    /** 图片地址列表转成轮播条目 */
    public static ArrayList<BannerItem> toBannerItems(List<String> images) {
        ArrayList<BannerItem> items = new ArrayList<BannerItem>();
        if (images != null) {
            for (String image : images) {
                BannerItem item = new BannerItem();
                item.setImageUrl(image);
                items.add(item);
            }
        }
        return items;
    }

    /**
     * Gives the same result as toBannerItems.
     */
    public static ArrayList<BannerItem> fromImages(List<String> images) {
        return toBannerItems(images);
    }

    /** 首页轮播 */
    public static ArrayList<BannerItem> fromPageBanners(List<RespIndex.Banner> banners) {
        ArrayList<BannerItem> items = new ArrayList<BannerItem>();
        if (banners != null) {
            for (RespIndex.Banner b : banners) {
                // The fifth constructor argument is passed as null, and id and type are set on the
                // fields afterwards.
                BannerItem item = new BannerItem(b.getImage(), b.getTitle(), b.getSummary(), b.getLink(), null);
                item.id = b.getId();
                item.type = b.getType();
                items.add(item);
            }
        }
        return items;
    }

    public static class DepthTransformer implements ViewPager.PageTransformer {
        @Override
        public void transformPage(View page, float position) {
            // Only a page with a position strictly between 0 and 1, the one coming in from the
            // right, is transformed. Every other page is reset so that reused views do not keep
            // old values.
            if (position <= 0 || position >= 1) {
                page.setAlpha(1);
                page.setTranslationX(0);
                page.setScaleX(1);
                page.setScaleY(1);
            } else {
                float scale = 0.75f + 0.25f * (1 - position);
                page.setAlpha(1 - position);
                // The translation cancels the page's slide, so the page stays in place while it
                // fades and shrinks. At 0.5 it has alpha 0.5 and scale 0.875, and is shifted left
                // by half its width.
                page.setTranslationX(page.getWidth() * -position);
                page.setScaleX(scale);
                page.setScaleY(scale);
            }
        }
    }

    public static class ZoomOutTransformer implements ViewPager.PageTransformer {
        @Override
        public void transformPage(View page, float position) {
            // Scale and alpha both fall with distance from the centre but bottom out: at 0.1 both
            // are 0.9, and at 0.5 or beyond the scale is 0.85 and the alpha 0.5.
            float scale = Math.max(0.85f, 1 - Math.abs(position));
            page.setScaleX(scale);
            page.setScaleY(scale);
            page.setAlpha(Math.max(0.5f, 1 - Math.abs(position)));
        }
    }
}
