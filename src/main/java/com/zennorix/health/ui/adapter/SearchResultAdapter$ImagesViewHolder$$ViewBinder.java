/*
 * Binds the nine views of the three-image result row into an ImagesViewHolder. Each id is found
 * under source, cast to the field type and assigned, and unbind clears every one of those fields.
 * The three image ids map in order to image1, image2 and image3, which the adapter fills from the
 * first three picture URLs.
 */
package com.zennorix.health.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.zennorix.health.R;

public class SearchResultAdapter$ImagesViewHolder$$ViewBinder<T extends SearchResultAdapter.ImagesViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_news_title, "field 'title'");
    target.title = finder.castView(view, R.id.tv_news_title, "field 'title'");
    // A missing iv_image1, iv_image2 or iv_image3 makes bind fail before the later fields are set,
    // so all three image views must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.iv_image1, "field 'image1'");
    target.image1 = finder.castView(view, R.id.iv_image1, "field 'image1'");
    view = finder.findRequiredView(source, R.id.iv_image2, "field 'image2'");
    target.image2 = finder.castView(view, R.id.iv_image2, "field 'image2'");
    view = finder.findRequiredView(source, R.id.iv_image3, "field 'image3'");
    target.image3 = finder.castView(view, R.id.iv_image3, "field 'image3'");
    view = finder.findRequiredView(source, R.id.tv_source, "field 'source'");
    target.source = finder.castView(view, R.id.tv_source, "field 'source'");
    view = finder.findRequiredView(source, R.id.tv_comments, "field 'comments'");
    target.comments = finder.castView(view, R.id.tv_comments, "field 'comments'");
    view = finder.findRequiredView(source, R.id.tv_pubdate, "field 'pubDate'");
    target.pubDate = finder.castView(view, R.id.tv_pubdate, "field 'pubDate'");
    view = finder.findRequiredView(source, R.id.tv_mode, "field 'mode'");
    target.mode = finder.castView(view, R.id.tv_mode, "field 'mode'");
    view = finder.findRequiredView(source, R.id.iv_dislikeBtn, "field 'disLikeBtn'");
    target.disLikeBtn = finder.castView(view, R.id.iv_dislikeBtn, "field 'disLikeBtn'");
  }

  /**
   * Clearing the fields drops the holder's references to the row's views.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.image1 = null;
    target.image2 = null;
    target.image3 = null;
    target.source = null;
    target.comments = null;
    target.pubDate = null;
    target.mode = null;
    target.disLikeBtn = null;
  }
}
