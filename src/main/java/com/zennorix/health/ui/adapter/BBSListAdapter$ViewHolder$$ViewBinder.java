/*
 * Connects each view field of the forum-list row holder to the child of source that has the
 * matching resource id, and clears those fields again. bind runs one lookup-then-cast pair per
 * field. findRequiredView fetches the view by id, and castView converts it to the field's declared
 * type; the quoted field name travels along only for error messages. unbind sets each of the
 * fourteen fields that bind assigns to null, so the holder stops referring to the row's views.
 */
package com.zennorix.health.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zennorix.health.R;
import com.zennorix.health.ui.widget.AvatarView;

public class BBSListAdapter$ViewHolder$$ViewBinder<T extends BBSListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * In ButterKnife, findRequiredView throws when the id is absent from source. A row layout
   * missing any of these ids therefore fails at bind time instead of leaving a null field for the
   * adapter to hit later.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The single view local is reused for every lookup, so each castView call must pass the same
    // id as the lookup just before it for an error to name the right view.
    view = finder.findRequiredView(source, R.id.iv_avatar, "field 'avatar'");
    target.avatar = finder.castView(view, R.id.iv_avatar, "field 'avatar'");
    view = finder.findRequiredView(source, R.id.tv_topic_author, "field 'author'");
    target.author = finder.castView(view, R.id.tv_topic_author, "field 'author'");
    view = finder.findRequiredView(source, R.id.tv_topic_pubDate, "field 'pubDate'");
    target.pubDate = finder.castView(view, R.id.tv_topic_pubDate, "field 'pubDate'");
    view = finder.findRequiredView(source, R.id.tv_topic_title, "field 'title'");
    target.title = finder.castView(view, R.id.tv_topic_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.tv_topic_content, "field 'content'");
    target.content = finder.castView(view, R.id.tv_topic_content, "field 'content'");
    view = finder.findRequiredView(source, R.id.iv_topic_image1, "field 'image1'");
    target.image1 = finder.castView(view, R.id.iv_topic_image1, "field 'image1'");
    view = finder.findRequiredView(source, R.id.iv_topic_image2, "field 'image2'");
    target.image2 = finder.castView(view, R.id.iv_topic_image2, "field 'image2'");
    view = finder.findRequiredView(source, R.id.iv_topic_image3, "field 'image3'");
    target.image3 = finder.castView(view, R.id.iv_topic_image3, "field 'image3'");
    view = finder.findRequiredView(source, R.id.iv_topic_top, "field 'top'");
    target.top = finder.castView(view, R.id.iv_topic_top, "field 'top'");
    view = finder.findRequiredView(source, R.id.iv_topic_best, "field 'best'");
    target.best = finder.castView(view, R.id.iv_topic_best, "field 'best'");
    view = finder.findRequiredView(source, R.id.iv_topic_hot, "field 'hot'");
    target.hot = finder.castView(view, R.id.iv_topic_hot, "field 'hot'");
    view = finder.findRequiredView(source, R.id.tv_comments, "field 'comments'");
    target.comments = finder.castView(view, R.id.tv_comments, "field 'comments'");
    view = finder.findRequiredView(source, R.id.tv_previews, "field 'previews'");
    target.previews = finder.castView(view, R.id.tv_previews, "field 'previews'");
    view = finder.findRequiredView(source, R.id.ll_topic_Images, "field 'llTopicImages'");
    target.llTopicImages = finder.castView(view, R.id.ll_topic_Images, "field 'llTopicImages'");
  }

  /**
   * Must clear exactly the fields bind sets; a field added to bind but not nulled here stays
   * referenced by the holder.
   */
  @Override public void unbind(T target) {
    target.avatar = null;
    target.author = null;
    target.pubDate = null;
    target.title = null;
    target.content = null;
    target.image1 = null;
    target.image2 = null;
    target.image3 = null;
    target.top = null;
    target.best = null;
    target.hot = null;
    target.comments = null;
    target.previews = null;
    target.llTopicImages = null;
  }
}
