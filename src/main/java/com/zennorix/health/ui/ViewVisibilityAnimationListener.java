/*
 * Ties a view's visibility to a view animation. The view is shown when the animation starts and
 * set to GONE when it ends; repeats change nothing.
 */
package com.zennorix.health.ui;

import android.view.View;
import android.view.animation.Animation;

class ViewVisibilityAnimationListener implements Animation.AnimationListener {
    final PackageDetailActivity activity;
    final View view;

    ViewVisibilityAnimationListener(PackageDetailActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        view.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // GONE, unlike INVISIBLE, also gives up the view's layout space.
        view.setVisibility(View.GONE);
    }
}
