/*
 * Sends every touch on its view to the browser fragment's gesture detector, so gestures on that
 * view are recognised there.
 */
package com.zennorix.health.ui.fragment;

import android.view.MotionEvent;
import android.view.View;

 class BrowserTouchListener implements View.OnTouchListener {
    final BrowserFragment fragment;

     BrowserTouchListener(BrowserFragment fragment) {
         this.fragment = fragment;
     }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning the detector's result consumes the event when it was handled as a gesture and
        // otherwise lets the view process it.
        return fragment.gestureDetector.onTouchEvent(event);
    }
}
