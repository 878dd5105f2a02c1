/*
 * Keeps BBSDetailFragment's replyMode flag in step with the soft keyboard, as reported by
 * KeyboardListenRelativeLayout.
 */
package com.zennorix.health.ui.fragment;

import com.zennorix.health.ui.widget.KeyboardListenRelativeLayout;

class BBSKeyboardVisibilityListener implements
        KeyboardListenRelativeLayout.KeyboardStateListener {

    final BBSDetailFragment fragment;

    BBSKeyboardVisibilityListener(BBSDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onKeyboardStateChanged(int state) {
        // KEYBOARD_STATE_SHOW only sets replyMode. KEYBOARD_STATE_HIDE clears it and then calls
        // setReplyMode(true, null). Other states are ignored.
        switch (state) {
            case KeyboardListenRelativeLayout.KEYBOARD_STATE_SHOW:
                fragment.replyMode = true;
                break;
            case KeyboardListenRelativeLayout.KEYBOARD_STATE_HIDE:
                fragment.replyMode = false;
                // The negation is read after the assignment on the line above, which is what fixes
                // the argument. Swapping these two lines would pass the negation of the old flag
                // instead.
                fragment.setReplyMode(!fragment.replyMode, null);
                break;

            default:
                break;
        }
    }
}
