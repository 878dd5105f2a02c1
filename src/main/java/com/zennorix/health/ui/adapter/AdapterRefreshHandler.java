/*
 * Handler that makes the owning ImageGridAdapter redraw its grid by calling notifyDataSetChanged
 * whenever a message with what equal to 1 arrives.
 */
package com.zennorix.health.ui.adapter;

import android.os.Handler;
import android.os.Message;

class AdapterRefreshHandler extends Handler {
    final ImageGridAdapter adapter;

     AdapterRefreshHandler(ImageGridAdapter adapter){
        this.adapter=adapter;
     }

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1: {
			adapter.notifyDataSetChanged();
			break;
		}
		// Any other message code is ignored.
		default:
			break;

		}
		super.handleMessage(msg);
	}
}
