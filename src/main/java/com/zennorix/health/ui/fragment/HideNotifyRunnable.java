/*
 * Hides the news notification by sliding NewsFragment's root view up by the notification view's
 * height; NotifyPulseAnimatorListener posts it after a delay.
 */
package com.zennorix.health.ui.fragment;

class HideNotifyRunnable implements Runnable {
    final NewsFragment newsFragment;

    HideNotifyRunnable(NewsFragment fragment) {
        newsFragment = fragment;
    }

    public void run() {
        newsFragment.rootView.animate()
                .translationY(-newsFragment.notifyView.getHeight())
                .setListener(new HideNotifyAnimatorListener(this));
    }
}
