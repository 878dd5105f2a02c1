/*
 * After the notification finishes appearing, pulses its text view and schedules HideNotifyRunnable
 * to slide it away.
 */
package com.zennorix.health.ui.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;

class NotifyPulseAnimatorListener extends AnimatorListenerAdapter {
    final NewsFragment newsFragment;

    NotifyPulseAnimatorListener(NewsFragment fragment) {
        newsFragment = fragment;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // Each holder keyframes 1 → 1.1 → 1, so over 800 ms the text grows by a tenth and returns
        // to its original size.
        PropertyValuesHolder pvhx = PropertyValuesHolder.ofFloat("scaleX",
                1f, 1.1f, 1f);
        PropertyValuesHolder pvhy = PropertyValuesHolder.ofFloat("scaleY",
                1f, 1.1f, 1f);
        ObjectAnimator.ofPropertyValuesHolder(newsFragment.notifyTextView, pvhx, pvhy)
                .setDuration(800).start();
        // The 3000 ms delay counts from the end of the show animation, so the pulse (800 ms) ends
        // well before the hide starts.
        newsFragment.handler.postDelayed(newsFragment.hideNotifyRunnable, 3000);
    }
}
