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
        // State -3 only sets replyMode. State -2 clears it and then calls setReplyMode(true,
        // null). Other states are ignored.
        switch (state) {
            case -3:
                fragment.replyMode = true;
                break;
            case -2:
                fragment.replyMode = false;
                fragment.setReplyMode(!fragment.replyMode, null);
                break;

            default:
                break;
        }
    }
}
