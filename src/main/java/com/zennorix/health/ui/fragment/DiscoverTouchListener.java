/*
 * Touch listener that sets the static BaseFragment.touchMode, shared by all fragments, to 4 on
 * each move event and never consumes the touch.
 */
package com.zennorix.health.ui.fragment;

import android.view.MotionEvent;
import android.view.View;

import com.zennorix.health.ui.base.BaseFragment;

 class DiscoverTouchListener implements View.OnTouchListener {
    final DiscoverFragment fragment;

     DiscoverTouchListener(DiscoverFragment fragment) {
         this.fragment = fragment;
     }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            BaseFragment.touchMode = 4;
        }
        // Returning false lets the view's own touch handling go on.
        return false;
    }
}
