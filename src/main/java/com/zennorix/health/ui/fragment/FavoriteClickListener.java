/*
 * On each click, sends the stored action for the fragment's itemId to the server. A new
 * FavoriteCallback is created per click and reads this listener's action to word its toast.
 */
package com.zennorix.health.ui.fragment;

import android.view.View;

import com.zennorix.health.service.ServerApi;

class FavoriteClickListener implements View.OnClickListener {
	final NewsDetailFragment fragment;
	final String action;

	FavoriteClickListener(NewsDetailFragment fragment, String action) {
		this.fragment = fragment;
		this.action = action;
	}

	@Override
	public void onClick(View v) {
		ServerApi.addNewsChoice(fragment.itemId, action,
				new FavoriteCallback(this));
	}
}
