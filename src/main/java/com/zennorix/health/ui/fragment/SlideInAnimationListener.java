/*
 * Only the start callback acts, because a GONE view is not drawn and would play its slide-in
 * unseen; the end and repeat callbacks are empty.
 */
package com.zennorix.health.ui.fragment;

import android.view.View;
import android.view.animation.Animation;

/**
 * Shows the browser's bottom bar as soon as its slide-in starts.
 */
class SlideInAnimationListener implements Animation.AnimationListener {
    final BrowserFragment fragment;

    SlideInAnimationListener(BrowserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        fragment.mLayoutBottom.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
