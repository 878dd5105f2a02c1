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
        // Only -2 calls setReplyMode, always with true since replyingToPost was just cleared. -3
        // only sets the flag.
        case -2:
        	fragment.replyingToPost = false;
        	change = true;
        	break;
        case -3:
        	fragment.replyingToPost = true;
        	break;
        }
        if(change){
        	fragment.setReplyMode(!fragment.replyingToPost, null);
        }
    }
}
