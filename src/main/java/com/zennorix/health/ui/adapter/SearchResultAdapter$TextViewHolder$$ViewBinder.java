/*
 * Binds the six views of the text-only result row into a TextViewHolder and clears them on unbind.
 * Apart from the shared tv_news_title, each id carries a text_ infix and differs from the ids the
 * image layouts use.
 */
package com.zennorix.health.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.zennorix.health.R;

public class SearchResultAdapter$TextViewHolder$$ViewBinder<T extends SearchResultAdapter.TextViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_news_title, "field 'title'");
    target.title = finder.castView(view, R.id.tv_news_title, "field 'title'");
    // Each required lookup fails with the quoted field name if the id is absent, so renaming an id
    // in the layout must be matched here and in the holder's annotation.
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

  @Override public void unbind(T target) {
    target.title = null;
    target.source = null;
    target.comments = null;
    target.pubDate = null;
    target.mode = null;
    target.disLikeBtn = null;
  }
}
