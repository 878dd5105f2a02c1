/*
 * Binds the top banner row holder's six views from the source view: title, banner image, mode
 * label, dislike icon, date and source. unbind clears them. Apart from the title, its ids use
 * top-specific names, separate from those of the text and image rows.
 */
package com.zennorix.health.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.zennorix.health.R;

public class NewsListAdapter$TopViewHolder$$ViewBinder<T extends NewsListAdapter.TopViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each id must exist in the source view and match its field's type, or binding stops with an
   * error naming the field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_news_title, "field 'title'");
    target.title = finder.castView(view, R.id.tv_news_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.iv_top_image, "field 'image'");
    target.image = finder.castView(view, R.id.iv_top_image, "field 'image'");
    view = finder.findRequiredView(source, R.id.tv_top_mode, "field 'mode'");
    target.mode = finder.castView(view, R.id.tv_top_mode, "field 'mode'");
    view = finder.findRequiredView(source, R.id.iv_top_dislikeBtn, "field 'disLikeBtn'");
    target.disLikeBtn = finder.castView(view, R.id.iv_top_dislikeBtn, "field 'disLikeBtn'");
    view = finder.findRequiredView(source, R.id.tv_top_pubdate, "field 'pubDate'");
    target.pubDate = finder.castView(view, R.id.tv_top_pubdate, "field 'pubDate'");
    view = finder.findRequiredView(source, R.id.tv_top_source, "field 'source'");
    target.source = finder.castView(view, R.id.tv_top_source, "field 'source'");
  }

  @Override public void unbind(T target) {
    target.title = null;
    target.image = null;
    target.mode = null;
    target.disLikeBtn = null;
    target.pubDate = null;
    target.source = null;
  }
}
