/*
 * Turns off pull-to-refresh while a finger moves over the watched view, and turns it back on when
 * the gesture ends or is cancelled.
 */
package com.zennorix.health.ui.fragment;

import android.view.MotionEvent;
import android.view.View;

class IndexTouchListener implements View.OnTouchListener {
    final IndexFragment fragment;

    IndexTouchListener(IndexFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                fragment.mSwipeRefreshLayout.setEnabled(true);
                break;
            case MotionEvent.ACTION_MOVE:
                fragment.mSwipeRefreshLayout.setEnabled(false);
                break;
        }
        // Returning false leaves the event for the view itself to handle.
        return false;
    }
}
