/*
 * Hooks up the search results screen's back button. After the base search binder runs, the
 * required iv_back view gets a debouncing click listener that passes each accepted click to the
 * fragment's onClick.
 */
package com.zennorix.health.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zennorix.health.R;
import com.zennorix.health.ui.base.BaseSearchFragment$$ViewBinder;

public class SearchResultFragment$$ViewBinder<T extends SearchResultFragment> extends BaseSearchFragment$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * There is nothing extra to clear, since this binder stores no views in fields.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

  }
}
