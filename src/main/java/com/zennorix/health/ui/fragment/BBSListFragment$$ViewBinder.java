/*
 * Binds BBSListFragment's create-post view after the superclass binding: R.id.ll_create_bbs is
 * required to exist, and its clicks go to target.onClick through ButterKnife's
 * DebouncingOnClickListener, which ignores rapid repeat taps. unbind only defers to the
 * superclass.
 */
package com.zennorix.health.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zennorix.health.R;

public class BBSListFragment$$ViewBinder<T extends com.zennorix.health.ui.fragment.BBSListFragment> extends com.zennorix.health.ui.base.BaseListFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.ll_create_bbs, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

  }
}
