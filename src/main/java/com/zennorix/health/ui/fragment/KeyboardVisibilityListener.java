/*
 * Follows the soft keyboard for NewsDetailFragment. The show and hide states set replyingToPost,
 * and hiding the keyboard also calls setReplyMode with a null second argument. Any other state
 * value leaves the fragment untouched.
 */
package com.zennorix.health.ui.fragment;

import com.zennorix.health.ui.widget.KeyboardListenRelativeLayout;

class KeyboardVisibilityListener implements KeyboardListenRelativeLayout.KeyboardStateListener {
	final NewsDetailFragment fragment;
	
	KeyboardVisibilityListener(NewsDetailFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
    public void onKeyboardStateChanged(int state) {
		boolean change = false;
        switch (state) {
        // Only KEYBOARD_STATE_HIDE calls setReplyMode, always with true since replyingToPost was
        // just cleared. KEYBOARD_STATE_SHOW only sets the flag.
        case KeyboardListenRelativeLayout.KEYBOARD_STATE_HIDE:
        	fragment.replyingToPost = false;
        	change = true;
        	break;
        case KeyboardListenRelativeLayout.KEYBOARD_STATE_SHOW:
        	fragment.replyingToPost = true;
        	break;
        }
        if(change){
        	fragment.setReplyMode(!fragment.replyingToPost, null);
        }
    }
}
