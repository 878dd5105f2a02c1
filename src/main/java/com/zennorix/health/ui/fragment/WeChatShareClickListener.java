/*
 * Forwards any click to NewsDetailFragment.shareToWeChat, without looking at which view was
 * clicked.
 */
package com.zennorix.health.ui.fragment;

import android.view.View;

class WeChatShareClickListener implements View.OnClickListener {
	final NewsDetailFragment fragment;

	WeChatShareClickListener(NewsDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.shareToWeChat();
	}
}
