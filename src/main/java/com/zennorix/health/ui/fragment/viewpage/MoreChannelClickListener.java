/*
 * Passes a tap on the more-channels icon to NewsViewPagerFragment.onClick, which opens the channel
 * screen once channel data is loaded. Debouncing keeps a quick double tap from opening it twice.
 */
package com.zennorix.health.ui.fragment.viewpage;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MoreChannelClickListener extends DebouncingOnClickListener {
	final NewsViewPagerFragment fragment;
	final NewsViewPagerFragment$$ViewBinder binder;

	MoreChannelClickListener(NewsViewPagerFragment$$ViewBinder binder, NewsViewPagerFragment fragment) {
		this.binder = binder;
		this.fragment = fragment;
	}

	@Override
	public void doClick(View view) {
		this.fragment.onClick(view);
	}

}
