/*
 * Runnable that sets MainActivity's indexTitleLayout to VISIBLE each time it runs.
 */
package com.zennorix.health.ui;

import android.view.View;

class ShowTabViewRunnable implements Runnable {

    final MainActivity activity;

    ShowTabViewRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.indexTitleLayout.setVisibility(View.VISIBLE);
    }
}
