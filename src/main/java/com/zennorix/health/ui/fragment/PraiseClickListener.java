/*
 * Forwards clicks to NewsDetailFragment.praisePost and ignores them while the fragment has no post
 * loaded.
 */
package com.zennorix.health.ui.fragment;

import android.view.View;

class PraiseClickListener implements View.OnClickListener {
	final NewsDetailFragment fragment;

	PraiseClickListener(NewsDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		if (fragment.post != null) {
			fragment.praisePost();
		}
	}
}
