/*
 * Runs the parent binder for the base list views, then attaches a click listener to the required
 * back button; unbind adds nothing beyond the parent's.
 */
package com.zennorix.health.ui.base;

import android.view.View;

import butterknife.ButterKnife;

import com.zennorix.health.R;

public class BaseSearchFragment$$ViewBinder<T extends BaseSearchFragment> extends BaseListFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view.setOnClickListener(
      new BaseSearchClickListener(this, target));
  }

  @Override public void unbind(T target) {
    super.unbind(target);

  }
}
