/*
 * Connects CityFragment's fields to the views in its inflated layout and releases them on unbind.
 * bind fetches each view by id with findRequiredView, which fails when the id is absent, then
 * casts it to the field's declared type. unbind sets every bound field back to null, so the
 * fragment holds no views once its layout is gone.
 */
package com.zennorix.health.ui.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.zennorix.health.R;

/**
 * Implements ViewBinder directly, unlike CartFragment's binder, so there are no base-class
 * bindings to run first.
 */
public class CityFragment$$ViewBinder<T extends CityFragment> implements ViewBinder<T> {
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    // The last argument only names the target field in the error message when the lookup or the
    // cast fails.
    view = finder.findRequiredView(source, R.id.edt_city, "field 'edtCity'");
    target.edtCity = finder.castView(view, R.id.edt_city, "field 'edtCity'");
    view = finder.findRequiredView(source, R.id.lv_search, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.lv_search, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.gv_hotCity, "field 'mGrid'");
    target.mGrid = finder.castView(view, R.id.gv_hotCity, "field 'mGrid'");
    view = finder.findRequiredView(source, R.id.ll_hot_city, "field 'llHotCity'");
    target.llHotCity = finder.castView(view, R.id.ll_hot_city, "field 'llHotCity'");
    view = finder.findRequiredView(source, R.id.ll_search, "field 'llSearch'");
    target.llSearch = finder.castView(view, R.id.ll_search, "field 'llSearch'");
    view = finder.findRequiredView(source, R.id.pb_searching, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.pb_searching, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.tv_gpsCity, "field 'gpsCity'");
    target.gpsCity = finder.castView(view, R.id.tv_gpsCity, "field 'gpsCity'");
    view = finder.findRequiredView(source, R.id.iv_gpsIcon, "field 'gpsIcon'");
    target.gpsIcon = finder.castView(view, R.id.iv_gpsIcon, "field 'gpsIcon'");
  }

  public void unbind(T target) {
    target.edtCity = null;
    target.mListView = null;
    target.mGrid = null;
    target.llHotCity = null;
    target.llSearch = null;
    target.progressBar = null;
    target.gpsCity = null;
    target.gpsIcon = null;
  }
}
