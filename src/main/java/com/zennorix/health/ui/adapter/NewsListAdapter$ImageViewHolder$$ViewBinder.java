/*
 * Wires the single-image news row holder to its views: bind looks up each required id in the
 * source view and casts it into the matching holder field, and unbind sets those fields back to
 * null. The holder's constructor runs this binding through ButterKnife.bind, so the fields are
 * filled before the adapter reads them.
 */
package com.zennorix.health.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.zennorix.health.R;

public class NewsListAdapter$ImageViewHolder$$ViewBinder<T extends NewsListAdapter.ImageViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup fails with an error naming the field if the id is absent from source, and each
   * cast fails if the view's type does not match the field. The row layout must therefore contain
   * all seven ids with the right view types.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_news_title, "field 'title'");
    target.title = finder.castView(view, R.id.tv_news_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.tv_source, "field 'source'");
    target.source = finder.castView(view, R.id.tv_source, "field 'source'");
    view = finder.findRequiredView(source, R.id.iv_image, "field 'image'");
    target.image = finder.castView(view, R.id.iv_image, "field 'image'");
    view = finder.findRequiredView(source, R.id.tv_comments, "field 'comments'");
    target.comments = finder.castView(view, R.id.tv_comments, "field 'comments'");
    view = finder.findRequiredView(source, R.id.tv_pubdate, "field 'pubDate'");
    target.pubDate = finder.castView(view, R.id.tv_pubdate, "field 'pubDate'");
    view = finder.findRequiredView(source, R.id.tv_mode, "field 'mode'");
    target.mode = finder.castView(view, R.id.tv_mode, "field 'mode'");
    view = finder.findRequiredView(source, R.id.iv_dislikeBtn, "field 'disLikeBtn'");
    target.disLikeBtn = finder.castView(view, R.id.iv_dislikeBtn, "field 'disLikeBtn'");
  }

  @Override public void unbind(T target) {
    target.title = null;
    target.source = null;
    target.image = null;
    target.comments = null;
    target.pubDate = null;
    target.mode = null;
    target.disLikeBtn = null;
  }
}
