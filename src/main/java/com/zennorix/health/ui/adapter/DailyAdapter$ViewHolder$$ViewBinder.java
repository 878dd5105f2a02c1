/*
 * Binds the six row widgets of a DailyAdapter view holder from a row view and later clears them.
 * bind looks up each view by its resource id in the source and casts it into the holder field of
 * the same name. unbind sets those same fields back to null, so the holder stops referencing that
 * row's views.
 */
package com.zennorix.health.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.zennorix.health.R;

public class DailyAdapter$ViewHolder$$ViewBinder<T extends DailyAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // If the id is not found in the source, the lookup fails with a message that names the field
    // in the quoted text. If the id is found, castView converts the view to the field's declared
    // type.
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
    view = finder.findRequiredView(source, R.id.tv_daily_cc, "field 'dailyCC'");
    target.dailyCC = finder.castView(view, R.id.tv_daily_cc, "field 'dailyCC'");
  }

  @Override public void unbind(T target) {
    target.mDialyTitle = null;
    target.mDialyContent = null;
    target.mDialyPreviews = null;
    target.mDialyAuthor = null;
    target.mDailyImage = null;
    target.dailyCC = null;
  }
}
