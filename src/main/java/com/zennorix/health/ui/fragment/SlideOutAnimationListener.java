/*
 * Only the end callback acts, so the bar stays visible while it slides away and is set GONE
 * afterward, which also frees its layout space.
 */
package com.zennorix.health.ui.fragment;

import android.view.View;
import android.view.animation.Animation;

/**
 * Hides the browser's bottom bar once its slide-out has finished.
 */
class SlideOutAnimationListener implements Animation.AnimationListener {
    final BrowserFragment fragment;

    SlideOutAnimationListener(BrowserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        fragment.mLayoutBottom.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
