/*
 * Binds the views of a comment list row to the fields of BBSCommentListAdapter.ViewHolder, and
 * unbinds them by clearing those fields. bind looks up each view by id in the source and casts it
 * to the field's type; a missing view or a wrong type raises an error naming the field.
 */
package com.zennorix.health.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.zennorix.health.R;

public class BBSCommentListAdapter$ViewHolder$$ViewBinder<T extends BBSCommentListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is paired with a cast to the field's declared type: AvatarView for avatar,
    // TextView for author and pubDate, and ContentTextView for content.
    view = finder.findRequiredView(source, R.id.iv_comment_avatar, "field 'avatar'");
    target.avatar = finder.castView(view, R.id.iv_comment_avatar, "field 'avatar'");
    view = finder.findRequiredView(source, R.id.tv_topic_comment_author, "field 'author'");
    target.author = finder.castView(view, R.id.tv_topic_comment_author, "field 'author'");
    view = finder.findRequiredView(source, R.id.tv_topic_comment_pubDate, "field 'pubDate'");
    target.pubDate = finder.castView(view, R.id.tv_topic_comment_pubDate, "field 'pubDate'");
    view = finder.findRequiredView(source, R.id.tv_topic_comment_content, "field 'content'");
    target.content = finder.castView(view, R.id.tv_topic_comment_content, "field 'content'");
  }

  /**
   * Clears all four fields so the holder no longer references the row's views.
   */
  @Override public void unbind(T target) {
    target.avatar = null;
    target.author = null;
    target.pubDate = null;
    target.content = null;
  }
}
