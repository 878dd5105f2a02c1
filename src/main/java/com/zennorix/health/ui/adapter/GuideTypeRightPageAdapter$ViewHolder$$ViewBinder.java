/*
 * Fills and clears the icon and title fields of a GuideTypeRightPageAdapter row holder. Each field
 * comes from its resource id, and unbind sets both fields back to null.
 */
package com.zennorix.health.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.zennorix.health.R;

public class GuideTypeRightPageAdapter$ViewHolder$$ViewBinder<T extends GuideTypeRightPageAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_title_icon, "field 'icon'");
    target.icon = finder.castView(view, R.id.iv_title_icon, "field 'icon'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'title'");
    target.title = finder.castView(view, R.id.tv_title, "field 'title'");
  }

  @Override public void unbind(T target) {
    target.icon = null;
    target.title = null;
  }
}
