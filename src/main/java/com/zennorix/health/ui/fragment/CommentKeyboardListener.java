package com.zennorix.health.ui.fragment;

import com.zennorix.health.ui.widget.KeyboardListenRelativeLayout;

 class CommentKeyboardListener implements KeyboardListenRelativeLayout.KeyboardStateListener {
    final BBSCommentListFragment fragment;

     CommentKeyboardListener(BBSCommentListFragment fragment) {
         this.fragment = fragment;
     }

    @Override
    public void onKeyboardStateChanged(int state) {
        // Only states -3 and -2 are handled, and every other state is ignored.
        switch (state) {
            case -3:
                fragment.replyToTopic = true;
                break;
            case -2:
                fragment.replyToTopic = false;
                // replyToTopic was just cleared, so this always passes true with a null target.
                fragment.setReplyTarget(fragment.replyToTopic ? false : true, null);
                break;
            default:
                break;
        }
    }
}
