/*
 * Binds AboutFragment's two required text views from the view source into its fields by resource
 * id, and sets both fields back to null on unbind. Each view is found with findRequiredView and
 * then cast with castView, which names the field in its error text.
 */
package com.zennorix.health.ui.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.zennorix.health.R;

public class AboutFragment$$ViewBinder<T extends AboutFragment> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_version_name, "field 'mTvVersionName'");
    target.mTvVersionName = finder.castView(view, R.id.tv_version_name, "field 'mTvVersionName'");
    view = finder.findRequiredView(source, R.id.tv_html, "field 'tv_html'");
    target.tv_html = finder.castView(view, R.id.tv_html, "field 'tv_html'");
  }

  @Override public void unbind(T target) {
    target.mTvVersionName = null;
    target.tv_html = null;
  }
}
