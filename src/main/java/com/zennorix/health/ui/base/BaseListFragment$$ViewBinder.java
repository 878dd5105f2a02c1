/*
 * Copies the list fragment's swipe layout, list view and error layout into its fields by id. bind
 * uses findOptionalView, so a missing id leaves that field null instead of failing. unbind nulls
 * all three, so the fragment holds no views once its view is gone.
 */
package com.zennorix.health.ui.base;

import android.view.View;

import butterknife.ButterKnife;

import com.zennorix.health.R;

public class BaseListFragment$$ViewBinder<T extends com.zennorix.health.ui.base.BaseListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findOptionalView(source, R.id.swiperefreshlayout, null);
    target.mSwipeRefreshLayout = finder.castView(view, R.id.swiperefreshlayout, "field 'mSwipeRefreshLayout'");
    view = finder.findOptionalView(source, R.id.listview, null);
    target.mListView = finder.castView(view, R.id.listview, "field 'mListView'");
    view = finder.findOptionalView(source, R.id.error_layout, null);
    target.mErrorLayout = finder.castView(view, R.id.error_layout, "field 'mErrorLayout'");
  }

  @Override public void unbind(T target) {
    target.mSwipeRefreshLayout = null;
    target.mListView = null;
    target.mErrorLayout = null;
  }
}
