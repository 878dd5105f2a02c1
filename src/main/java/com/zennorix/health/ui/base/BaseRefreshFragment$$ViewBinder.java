/*
 * Binds the refresh fragment's two views by id. The swipe layout is looked up as optional and may
 * end up null, while the error layout goes through findRequiredView, which fails when the id is
 * absent. unbind clears both fields.
 */
package com.zennorix.health.ui.base;

import android.view.View;

import butterknife.ButterKnife;

import com.zennorix.health.R;

public class BaseRefreshFragment$$ViewBinder<T extends com.zennorix.health.ui.base.BaseRefreshFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findOptionalView(source, R.id.swiperefreshlayout, null);
    target.mSwipeRefreshLayout = finder.castView(view, R.id.swiperefreshlayout, "field 'mSwipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.error_layout, "field 'mEmptyLayout'");
    target.mEmptyLayout = finder.castView(view, R.id.error_layout, "field 'mEmptyLayout'");
  }

  @Override public void unbind(T target) {
    target.mSwipeRefreshLayout = null;
    target.mEmptyLayout = null;
  }
}
