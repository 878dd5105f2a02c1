/*
 * Detects whether the on-screen keyboard is open by comparing the root view's full height with the
 * window's visible frame on every global layout pass. The constructor registers the object with
 * the view tree observer, so detection starts as soon as it is built. onGlobalLayout changes
 * keyboardVisible and tells each non-null KeyboardListener only when the state actually flips. The
 * height from the last "shown" change is kept for getKeyboardHeight.
 */
package com.zennorix.health.service.emoji;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.LinkedList;
import java.util.List;

public class SoftKeyboardDetector implements ViewTreeObserver.OnGlobalLayoutListener {
    private final List<KeyboardListener> listeners;
    private final View rootView;
    private boolean keyboardVisible;
    private int keyboardHeight;

    public SoftKeyboardDetector(View rootView, boolean keyboardVisible) {
        this.listeners = new LinkedList<>();
        this.rootView = rootView;
        this.keyboardVisible = keyboardVisible;
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    public SoftKeyboardDetector(View rootView) {
        this(rootView, false);
    }

    @Override
    public void onGlobalLayout() {
        Rect r = new Rect();
        rootView.getWindowVisibleDisplayFrame(r);
        // The part of the root view hidden below the visible frame; for example, a root height of
        // 1920 and a frame from 0 to 1100 give 820, which is reported as the keyboard height.
        int heightDiff = rootView.getRootView().getHeight() - (r.bottom - r.top);
        // Only transitions notify, so a larger diff while already visible sends nothing new; a
        // diff of exactly 100 changes neither state.
        if (!keyboardVisible && heightDiff > 100) { // if more than 100 pixels, its probably a keyboard...
            keyboardVisible = true;
            notifyKeyboardShown(heightDiff);
        } else if (keyboardVisible && heightDiff < 100) {
            keyboardVisible = false;
            notifyKeyboardHidden();
        }
    }

    /**
     * Changes the flag without notifying anyone, so the next layout pass is compared against this
     * value.
     */
    public void setKeyboardVisible(boolean keyboardVisible) {
        this.keyboardVisible = keyboardVisible;
    }

    public boolean isKeyboardVisible() {
        return keyboardVisible;
    }

    /**
     * Holds the height from the last shown notification; it is not cleared on hide and stays 0
     * until the first one.
     */
    public int getKeyboardHeight() {
        return keyboardHeight;
    }

    public void addListener(KeyboardListener listener) {
        listeners.add(listener);
    }

    public void removeListener(KeyboardListener listener) {
        listeners.remove(listener);
    }

    private void notifyKeyboardShown(int keyboardHeight) {
        this.keyboardHeight = keyboardHeight;
        for (KeyboardListener listener : listeners) {
            if (listener != null) {
                listener.onKeyboardShown(keyboardHeight);
            }
        }
    }

    private void notifyKeyboardHidden() {
        for (KeyboardListener listener : listeners) {
            if (listener != null) {
                listener.onKeyboardHidden();
            }
        }
    }

    public interface KeyboardListener {
        public void onKeyboardShown(int keyboardHeight);
        public void onKeyboardHidden();
    }
}
