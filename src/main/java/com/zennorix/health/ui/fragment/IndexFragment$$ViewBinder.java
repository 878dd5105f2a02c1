/*
 * Connects IndexFragment's annotated fields and click handler to the views of its inflated layout.
 * bind first lets the base binder fill the inherited fields. It then looks up each view id, casts
 * the view to the field's type and assigns it, and attaches a debouncing click listener to eight
 * views that all forward to target.onClick. unbind clears only the field assignments, after the
 * base binder clears its own.
 */
package com.zennorix.health.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.zennorix.health.R;
import com.zennorix.health.ui.base.BaseRefreshFragment$$ViewBinder;

public class IndexFragment$$ViewBinder<T extends com.zennorix.health.ui.fragment.IndexFragment> extends BaseRefreshFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Base fields are bound first, so the inherited refresh views are set before this subclass's
    // fields.
    super.bind(finder, target, source);

    // One local is reused for every lookup; only the cast results are written to the target.
    View view;
    // findRequiredView fails with the quoted description when the id is missing from the layout,
    // so the layout must keep every id listed here; castView fails with the same description when
    // the view does not match the field's declared type.
    view = finder.findRequiredView(source, R.id.index_banner, "field 'banner'");
    target.banner = finder.castView(view, R.id.index_banner, "field 'banner'");
    view = finder.findRequiredView(source, R.id.tv_daily_title, "field 'mDialyTitle'");
    target.mDialyTitle = finder.castView(view, R.id.tv_daily_title, "field 'mDialyTitle'");
    view = finder.findRequiredView(source, R.id.tv_daily_content, "field 'mDialyContent'");
    target.mDialyContent = finder.castView(view, R.id.tv_daily_content, "field 'mDialyContent'");
    view = finder.findRequiredView(source, R.id.tv_previews, "field 'mDialyPreviews'");
    target.mDialyPreviews = finder.castView(view, R.id.tv_previews, "field 'mDialyPreviews'");
    view = finder.findRequiredView(source, R.id.tv_author, "field 'mDialyAuthor'");
    target.mDialyAuthor = finder.castView(view, R.id.tv_author, "field 'mDialyAuthor'");
    view = finder.findRequiredView(source, R.id.iv_daily_image, "field 'mDailyImage'");
    target.mDailyImage = finder.castView(view, R.id.iv_daily_image, "field 'mDailyImage'");
    view = finder.findRequiredView(source, R.id.gv_best_package, "field 'mGrid'");
    target.mGrid = finder.castView(view, R.id.gv_best_package, "field 'mGrid'");
    view = finder.findRequiredView(source, R.id.iv_weather_icon, "field 'mWeatherIcon'");
    target.mWeatherIcon = finder.castView(view, R.id.iv_weather_icon, "field 'mWeatherIcon'");
    view = finder.findRequiredView(source, R.id.tv_temperature, "field 'mTemperature'");
    target.mTemperature = finder.castView(view, R.id.tv_temperature, "field 'mTemperature'");
    view = finder.findRequiredView(source, R.id.tv_weather, "field 'mWeather'");
    target.mWeather = finder.castView(view, R.id.tv_weather, "field 'mWeather'");
    view = finder.findRequiredView(source, R.id.tv_pm, "field 'mPm'");
    target.mPm = finder.castView(view, R.id.tv_pm, "field 'mPm'");
    view = finder.findRequiredView(source, R.id.tv_city, "field 'mCity'");
    target.mCity = finder.castView(view, R.id.tv_city, "field 'mCity'");
    view = finder.findRequiredView(source, R.id.tv_realyTmp, "field 'mRealyTmp'");
    target.mRealyTmp = finder.castView(view, R.id.tv_realyTmp, "field 'mRealyTmp'");
    view = finder.findRequiredView(source, R.id.tv_restrictions, "field 'mRestrictions'");
    target.mRestrictions = finder.castView(view, R.id.tv_restrictions, "field 'mRestrictions'");
    // Each click target gets its own listener; the debouncing listener drops a second click that
    // arrives before the first has been handled, so a fast double tap runs onClick once.
    view = finder.findRequiredView(source, R.id.ll_cookbook, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          // All eight views share one handler, which tells them apart by view id.
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_daily_more, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_daily_detail, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_baike, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_best_package, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // The weather detail icon is only a click target, separate from the bound mWeatherIcon field.
    view = finder.findRequiredView(source, R.id.iv_weather_detail, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_pianfang, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_xiangke, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Only the fields are cleared here; the click listeners set in bind stay attached to the views.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    // Dropping the view references lets the fragment outlive its layout without holding on to it.
    target.banner = null;
    target.mDialyTitle = null;
    target.mDialyContent = null;
    target.mDialyPreviews = null;
    target.mDialyAuthor = null;
    target.mDailyImage = null;
    target.mGrid = null;
    target.mWeatherIcon = null;
    target.mTemperature = null;
    target.mWeather = null;
    target.mPm = null;
    target.mCity = null;
    target.mRealyTmp = null;
    target.mRestrictions = null;
  }
}
