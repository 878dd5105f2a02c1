/*
 * Debounced click listener that hands the clicked view to PackageDetailActivity.onClick, which
 * picks the action from the view; the binder is held alongside the activity.
 */
package com.zennorix.health.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BuyClickListener extends DebouncingOnClickListener {
    final PackageDetailActivity$$ViewBinder binder;
    final PackageDetailActivity activity;

    BuyClickListener(PackageDetailActivity$$ViewBinder binder, PackageDetailActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onClick(view);
    }
}
