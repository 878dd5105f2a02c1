/*
 * Root layout that infers the soft keyboard showing and hiding from changes in its own height, and
 * reports them to a KeyboardStateListener.
 */
package com.zennorix.health.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * 通过高度变化判断软键盘的弹出(-3)和收起(-2)。
 */
public class KeyboardListenRelativeLayout extends RelativeLayout {

    public static final int KEYBOARD_STATE_INIT = -1;
    public static final int KEYBOARD_STATE_HIDE = -2;
    public static final int KEYBOARD_STATE_SHOW = -3;

    private KeyboardStateListener listener;
    /**
     * Tallest height seen so far, taken as the height when the keyboard is closed.
     */
    private int maxHeight;

    public KeyboardListenRelativeLayout(Context context) {
        super(context);
    }

    public KeyboardListenRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KeyboardListenRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnKeyboardStateChangedListener(KeyboardStateListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        maxHeight = Math.max(maxHeight, h);
        // The first layout (old height 0) and width changes such as rotation are not treated as
        // keyboard events; maxHeight is still updated before this check.
        if (listener == null || oldh == 0 || oldw != w) {
            return;
        }
        // 高度减少超过1/4视为键盘弹出，恢复则视为收起
        if (h < oldh && maxHeight - h > maxHeight / 4) {
            // Example: with maxHeight 1600, shrinking to 1000 loses 600, which is more than 400,
            // so SHOW is sent; growing back to 1600 leaves a gap of 0, so HIDE is sent.
            listener.onKeyboardStateChanged(KEYBOARD_STATE_SHOW);
        } else if (h > oldh && maxHeight - h <= maxHeight / 4) {
            listener.onKeyboardStateChanged(KEYBOARD_STATE_HIDE);
        }
    }

    public interface KeyboardStateListener {
        void onKeyboardStateChanged(int state);
    }
}
