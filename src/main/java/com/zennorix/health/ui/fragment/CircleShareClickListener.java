/*
 * Forwards any click to NewsDetailFragment.shareToCircle, without looking at which view was
 * clicked.
 */
package com.zennorix.health.ui.fragment;

import android.view.View;

class CircleShareClickListener implements View.OnClickListener {
	final NewsDetailFragment fragment;

	CircleShareClickListener(NewsDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.shareToCircle();
	}
}
