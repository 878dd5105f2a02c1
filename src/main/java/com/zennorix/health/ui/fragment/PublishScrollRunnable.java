/*
 * Scrolls BBSMyPublishFragment's list to row 0, shifted up by position modulo the header height.
 */
package com.zennorix.health.ui.fragment;

import android.annotation.SuppressLint;

class PublishScrollRunnable implements Runnable {
    final BBSMyPublishFragment fragment;
    final int position;

    PublishScrollRunnable(BBSMyPublishFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @SuppressLint("NewApi")
    @Override
    public void run() {
        // For example, with headerHeight 300 and position 700 the offset is 100, so row 0 starts
        // 100 pixels above the list top. A headerHeight of 0 throws ArithmeticException.
        int mListViewHeight = position % fragment.headerHeight;
        fragment.listView.setSelectionFromTop(0, -mListViewHeight);
    }
}
