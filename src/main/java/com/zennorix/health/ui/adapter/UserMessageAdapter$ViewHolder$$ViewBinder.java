/*
 * Binds the message row's title and time views by id into a UserMessageAdapter.ViewHolder and
 * clears both fields on unbind. bind fails if either id is missing from the row.
 */
package com.zennorix.health.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.zennorix.health.R;

public class UserMessageAdapter$ViewHolder$$ViewBinder<T extends UserMessageAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_topic_title, "field 'title'");
    target.title = finder.castView(view, R.id.tv_topic_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.tv_topic_time, "field 'time'");
    target.time = finder.castView(view, R.id.tv_topic_time, "field 'time'");
  }

  @Override public void unbind(T target) {
    target.title = null;
    target.time = null;
  }
}
