/*
 * Connects the comment row holder's six view fields to the children of source with matching ids
 * through findRequiredView and castView, and nulls the same six fields on unbind. A missing id, or
 * a view of the wrong class, makes ButterKnife throw during bind, naming the quoted field.
 */
package com.zennorix.health.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zennorix.health.R;
import com.zennorix.health.ui.widget.AvatarView;
import com.zennorix.health.ui.widget.ContentTextView;

public class CommentAdapter$ViewHolder$$ViewBinder<T extends CommentAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_avatar, "field 'avatar'");
    target.avatar = finder.castView(view, R.id.iv_avatar, "field 'avatar'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'name'");
    target.name = finder.castView(view, R.id.tv_name, "field 'name'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'time'");
    target.time = finder.castView(view, R.id.tv_time, "field 'time'");
    view = finder.findRequiredView(source, R.id.tv_from, "field 'from'");
    target.from = finder.castView(view, R.id.tv_from, "field 'from'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'content'");
    target.content = finder.castView(view, R.id.tv_content, "field 'content'");
    // The more icon at iv_more is bound to the field named imageView; the name in the error string
    // follows the field, not the id.
    view = finder.findRequiredView(source, R.id.iv_more, "field 'imageView'");
    target.imageView = finder.castView(view, R.id.iv_more, "field 'imageView'");
  }

  @Override public void unbind(T target) {
    target.avatar = null;
    target.name = null;
    target.time = null;
    target.from = null;
    target.content = null;
    target.imageView = null;
  }
}
