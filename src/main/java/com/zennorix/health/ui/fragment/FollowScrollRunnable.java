/*
 * Scrolls BBSMyFollowFragment's list to row 0, shifted up by position modulo the header height.
 */
package com.zennorix.health.ui.fragment;

import android.annotation.SuppressLint;

class FollowScrollRunnable implements Runnable {
    final BBSMyFollowFragment fragment;
    final int position;

    FollowScrollRunnable(BBSMyFollowFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @SuppressLint("NewApi")
    @Override
    public void run() {
        // For example, with headerHeight 200 and position 450 the offset is 50, so row 0 sits 50
        // pixels above the list top. A headerHeight of 0 throws ArithmeticException.
        int mListViewHeight = position % fragment.headerHeight;
        fragment.listView.setSelectionFromTop(0, -mListViewHeight);
    }
}
