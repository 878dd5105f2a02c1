/*
 * Passes a tap on the error layout to NewsViewPagerFragment.onClick, which shows loading and
 * reloads the channels. The ButterKnife debouncing base ignores taps that come right after one
 * another.
 */
package com.zennorix.health.ui.fragment.viewpage;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ErrorRetryClickListener extends DebouncingOnClickListener {
	final NewsViewPagerFragment fragment;
	final NewsViewPagerFragment$$ViewBinder binder;

	ErrorRetryClickListener(NewsViewPagerFragment$$ViewBinder binder, NewsViewPagerFragment fragment) {
		this.binder = binder;
		this.fragment = fragment;
	}

	@Override
	public void doClick(View view) {
		this.fragment.onClick(view);
	}

}
