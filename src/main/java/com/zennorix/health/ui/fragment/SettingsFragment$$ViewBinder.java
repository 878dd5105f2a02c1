/*
 * Connects the settings screen's views to SettingsFragment. Six fields are filled from required
 * views, each cast to the field's type. The feedback and check-update rows pass clicks to the
 * fragment's onClick through debouncing listeners. Unbind nulls those six fields.
 */
package com.zennorix.health.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zennorix.health.R;

public class SettingsFragment$$ViewBinder<T extends SettingsFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails with the quoted description if the id is absent from the layout.
    // castView fails the same way if the view is not of the field's type.
    target.mTbLoadImg = finder.castView((View) finder.findRequiredView(source, R.id.tb_loading_img, "field 'mTbLoadImg'"), R.id.tb_loading_img, "field 'mTbLoadImg'");
    target.mTvCacheSize = finder.castView((View) finder.findRequiredView(source, R.id.tv_cache_size, "field 'mTvCacheSize'"), R.id.tv_cache_size, "field 'mTvCacheSize'");
    target.mTvExit = finder.castView((View) finder.findRequiredView(source, R.id.setting_logout, "field 'mTvExit'"), R.id.setting_logout, "field 'mTvExit'");
    target.mTbDoubleClickExit = finder.castView((View) finder.findRequiredView(source, R.id.tb_double_click_exit, "field 'mTbDoubleClickExit'"), R.id.tb_double_click_exit, "field 'mTbDoubleClickExit'");
    target.mTbNotification = finder.castView((View) finder.findRequiredView(source, R.id.tb_notification, "field 'mTbNotification'"), R.id.tb_notification, "field 'mTbNotification'");
    target.mTvVersionStatus = finder.castView((View) finder.findRequiredView(source, R.id.tv_version, "field 'mTvVersionStatus'"), R.id.tv_version, "field 'mTvVersionStatus'");
    View view;
    // Only these two rows are wired here; initView registers the fragment itself as click listener
    // on the other rows.
    view = finder.findRequiredView(source, R.id.rl_feedback, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_check_update, "method 'onClick'");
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
   * Listeners set on the views are left in place; only the field references are dropped.
   */
  @Override public void unbind(T target) {
    target.mTbLoadImg = null;
    target.mTvCacheSize = null;
    target.mTvExit = null;
    target.mTbDoubleClickExit = null;
    target.mTbNotification = null;
    target.mTvVersionStatus = null;
  }
}
