/*
 * Connects each view field of the followed-comment row holder to the child of source that has the
 * matching resource id, and clears those fields on unbind. bind does one findRequiredView lookup
 * per id followed by castView to the field's type, with the quoted field name used only in error
 * messages. unbind nulls each of the ten fields that bind assigns.
 */
package com.zennorix.health.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zennorix.health.R;
import com.zennorix.health.ui.widget.AvatarView;
import com.zennorix.health.ui.widget.ContentTextView;

public class BBSMyFollowAdapter$ViewHolder$$ViewBinder<T extends BBSMyFollowAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * A missing id makes findRequiredView throw in ButterKnife, so every id listed here must exist
   * in the row layout the adapter inflates.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar'");
    target.ivAvatar = finder.castView(view, R.id.iv_avatar, "field 'ivAvatar'");
    view = finder.findRequiredView(source, R.id.tv_topic_author, "field 'tvTopicAuthor'");
    target.tvTopicAuthor = finder.castView(view, R.id.tv_topic_author, "field 'tvTopicAuthor'");
    view = finder.findRequiredView(source, R.id.tv_pubdate, "field 'tvPubdate'");
    target.tvPubdate = finder.castView(view, R.id.tv_pubdate, "field 'tvPubdate'");
    view = finder.findRequiredView(source, R.id.tv_post_name, "field 'tvPostName'");
    target.tvPostName = finder.castView(view, R.id.tv_post_name, "field 'tvPostName'");
    // castView targets the field's declared type, here ContentTextView, so the layout view with
    // this id must be that class or a subclass for the cast to succeed.
    view = finder.findRequiredView(source, R.id.tv_topic_comment_content, "field 'content'");
    target.content = finder.castView(view, R.id.tv_topic_comment_content, "field 'content'");
    view = finder.findRequiredView(source, R.id.iv_more, "field 'ivMore'");
    target.ivMore = finder.castView(view, R.id.iv_more, "field 'ivMore'");
    view = finder.findRequiredView(source, R.id.tv_comments, "field 'tvComments'");
    target.tvComments = finder.castView(view, R.id.tv_comments, "field 'tvComments'");
    view = finder.findRequiredView(source, R.id.tv_praise, "field 'tvPraise'");
    target.tvPraise = finder.castView(view, R.id.tv_praise, "field 'tvPraise'");
    view = finder.findRequiredView(source, R.id.ll_reply, "field 'llReply'");
    target.llReply = finder.castView(view, R.id.ll_reply, "field 'llReply'");
    view = finder.findRequiredView(source, R.id.tv_more, "field 'tvMore'");
    target.tvMore = finder.castView(view, R.id.tv_more, "field 'tvMore'");
  }

  /**
   * Keep in step with bind: every field assigned there is cleared here.
   */
  @Override public void unbind(T target) {
    target.ivAvatar = null;
    target.tvTopicAuthor = null;
    target.tvPubdate = null;
    target.tvPostName = null;
    target.content = null;
    target.ivMore = null;
    target.tvComments = null;
    target.tvPraise = null;
    target.llReply = null;
    target.tvMore = null;
  }
}
