/*
 * Listener that HideNotifyRunnable attaches to the hide animation; it holds that runnable, and at
 * animation end it only calls the base class.
 */
package com.zennorix.health.ui.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class HideNotifyAnimatorListener extends AnimatorListenerAdapter {
    final HideNotifyRunnable hideNotifyRunnable;

    HideNotifyAnimatorListener(HideNotifyRunnable r) {
        hideNotifyRunnable = r;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
    }
}
