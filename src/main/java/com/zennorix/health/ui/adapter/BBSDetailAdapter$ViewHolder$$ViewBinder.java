/*
 * Binds the views of a detail comment row to the ten fields of BBSDetailAdapter.ViewHolder, and
 * unbinds them by clearing those fields. Each view is looked up by id in the source and cast to
 * the field's type. A missing view or a wrong type raises an error that names the field.
 */
package com.zennorix.health.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.zennorix.health.R;

public class BBSDetailAdapter$ViewHolder$$ViewBinder<T extends BBSDetailAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_comment_avatar, "field 'avatar'");
    target.avatar = finder.castView(view, R.id.iv_comment_avatar, "field 'avatar'");
    view = finder.findRequiredView(source, R.id.tv_topic_comment_author, "field 'author'");
    target.author = finder.castView(view, R.id.tv_topic_comment_author, "field 'author'");
    view = finder.findRequiredView(source, R.id.tv_topic_comment_pubDate, "field 'pubDate'");
    target.pubDate = finder.castView(view, R.id.tv_topic_comment_pubDate, "field 'pubDate'");
    view = finder.findRequiredView(source, R.id.tv_topic_comment_content, "field 'content'");
    target.content = finder.castView(view, R.id.tv_topic_comment_content, "field 'content'");
    // The praise view with id tv_praise is stored in the field spelled parise, which is the name
    // the holder declares.
    view = finder.findRequiredView(source, R.id.tv_praise, "field 'parise'");
    target.parise = finder.castView(view, R.id.tv_praise, "field 'parise'");
    view = finder.findRequiredView(source, R.id.iv_top_image, "field 'ivTopImages'");
    target.ivTopImages = finder.castView(view, R.id.iv_top_image, "field 'ivTopImages'");
    view = finder.findRequiredView(source, R.id.iv_more, "field 'ivMore'");
    target.ivMore = finder.castView(view, R.id.iv_more, "field 'ivMore'");
    view = finder.findRequiredView(source, R.id.tv_comments, "field 'comments'");
    target.comments = finder.castView(view, R.id.tv_comments, "field 'comments'");
    // llReply is the container that the adapter refills with reply rows on every bind.
    view = finder.findRequiredView(source, R.id.ll_reply, "field 'llReply'");
    target.llReply = finder.castView(view, R.id.ll_reply, "field 'llReply'");
    view = finder.findRequiredView(source, R.id.tv_more, "field 'tvMore'");
    target.tvMore = finder.castView(view, R.id.tv_more, "field 'tvMore'");
  }

  /**
   * Sets every bound field back to null, in the same order bind filled them.
   */
  @Override public void unbind(T target) {
    target.avatar = null;
    target.author = null;
    target.pubDate = null;
    target.content = null;
    target.parise = null;
    target.ivTopImages = null;
    target.ivMore = null;
    target.comments = null;
    target.llReply = null;
    target.tvMore = null;
  }
}
