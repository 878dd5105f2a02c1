/*
 * Binds BBSCreateFragment's four required views (the image grid, the title and content editors,
 * and the category text) into its fields by resource id, and sets all four back to null on unbind.
 * Each view is looked up with findRequiredView and then cast to the field's declared type with
 * castView, which names the field in its error text.
 */
package com.zennorix.health.ui.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.zennorix.health.R;

public class BBSCreateFragment$$ViewBinder<T extends BBSCreateFragment> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.gv_topic_images, "field 'noScrollgridview'");
    target.noScrollgridview = finder.castView(view, R.id.gv_topic_images, "field 'noScrollgridview'");
    view = finder.findRequiredView(source, R.id.et_topic_title, "field 'etTitle'");
    target.etTitle = finder.castView(view, R.id.et_topic_title, "field 'etTitle'");
    view = finder.findRequiredView(source, R.id.et_topic_content, "field 'etContent'");
    target.etContent = finder.castView(view, R.id.et_topic_content, "field 'etContent'");
    view = finder.findRequiredView(source, R.id.tv_category, "field 'tvCategory'");
    target.tvCategory = finder.castView(view, R.id.tv_category, "field 'tvCategory'");
  }

  @Override public void unbind(T target) {
    target.noScrollgridview = null;
    target.etTitle = null;
    target.etContent = null;
    target.tvCategory = null;
  }
}
