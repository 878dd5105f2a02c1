/*
 * Tracks the soft keyboard for the comment list. Showing the keyboard sets replyToTopic, and
 * hiding it clears the flag and resets the reply target.
 */
package com.zennorix.health.ui.fragment;

import com.zennorix.health.ui.widget.KeyboardListenRelativeLayout;

 class CommentKeyboardListener implements KeyboardListenRelativeLayout.KeyboardStateListener {
    final BBSCommentListFragment fragment;

     CommentKeyboardListener(BBSCommentListFragment fragment) {
         this.fragment = fragment;
     }

    @Override
    public void onKeyboardStateChanged(int state) {
        // Only the show and hide states are handled, and every other state is ignored.
        switch (state) {
            case KeyboardListenRelativeLayout.KEYBOARD_STATE_SHOW:
                fragment.replyToTopic = true;
                break;
            case KeyboardListenRelativeLayout.KEYBOARD_STATE_HIDE:
                fragment.replyToTopic = false;
                // replyToTopic was just set to false, so the ternary yields true and this call is
                // always setReplyTarget(true, null).
                fragment.setReplyTarget(fragment.replyToTopic ? false : true, null);
                break;
            default:
                break;
        }
    }
}
