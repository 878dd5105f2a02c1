/*
 * Binds the views of a post list row to the six fields of BBSIndexAdapter.ViewHolder, and unbinds
 * them by clearing those fields. Each view is found by id in the source and cast to its field's
 * type. A missing view or a wrong type raises an error that names the field.
 */
package com.zennorix.health.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.zennorix.health.R;

public class BBSIndexAdapter$ViewHolder$$ViewBinder<T extends BBSIndexAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_topic_title, "field 'title'");
    target.title = finder.castView(view, R.id.tv_topic_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.tv_topic_content, "field 'content'");
    target.content = finder.castView(view, R.id.tv_topic_content, "field 'content'");
    view = finder.findRequiredView(source, R.id.tv_comments, "field 'comments'");
    target.comments = finder.castView(view, R.id.tv_comments, "field 'comments'");
    view = finder.findRequiredView(source, R.id.tv_previews, "field 'previews'");
    target.previews = finder.castView(view, R.id.tv_previews, "field 'previews'");
    // image is the only field cast to ImageView. The rest of the fields are TextViews.
    view = finder.findRequiredView(source, R.id.iv_topic_image, "field 'image'");
    target.image = finder.castView(view, R.id.iv_topic_image, "field 'image'");
    view = finder.findRequiredView(source, R.id.tv_ding, "field 'ding'");
    target.ding = finder.castView(view, R.id.tv_ding, "field 'ding'");
  }

  /**
   * Clears every field bound above, so the holder drops its references to the row's views.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.content = null;
    target.comments = null;
    target.previews = null;
    target.image = null;
    target.ding = null;
  }
}
