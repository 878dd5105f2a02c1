/*
 * Binds the text-only news row holder to six views found in the source view and clears them in
 * unbind. Apart from the shared title id, every id has a text-specific name, so this layout is not
 * bound with the image holders' ids.
 */
package com.zennorix.health.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.zennorix.health.R;

public class NewsListAdapter$TextViewHolder$$ViewBinder<T extends NewsListAdapter.TextViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * A missing id or a view of the wrong type stops binding with an error naming the field. Fields
   * assigned before that point keep their views.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_news_title, "field 'title'");
    target.title = finder.castView(view, R.id.tv_news_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.tv_text_source, "field 'source'");
    target.source = finder.castView(view, R.id.tv_text_source, "field 'source'");
    view = finder.findRequiredView(source, R.id.tv_text_comments, "field 'comments'");
    target.comments = finder.castView(view, R.id.tv_text_comments, "field 'comments'");
    view = finder.findRequiredView(source, R.id.tv_text_pubdate, "field 'pubDate'");
    target.pubDate = finder.castView(view, R.id.tv_text_pubdate, "field 'pubDate'");
    view = finder.findRequiredView(source, R.id.tv_text_mode, "field 'mode'");
    target.mode = finder.castView(view, R.id.tv_text_mode, "field 'mode'");
    view = finder.findRequiredView(source, R.id.iv_text_dislikeBtn, "field 'disLikeBtn'");
    target.disLikeBtn = finder.castView(view, R.id.iv_text_dislikeBtn, "field 'disLikeBtn'");
  }

  /**
   * Resets exactly the six fields that bind sets.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.source = null;
    target.comments = null;
    target.pubDate = null;
    target.mode = null;
    target.disLikeBtn = null;
  }
}
