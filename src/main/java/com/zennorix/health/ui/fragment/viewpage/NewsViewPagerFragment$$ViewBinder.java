/*
 * Binds NewsViewPagerFragment in the ButterKnife binder style, used by ButterKnife.bind. bind
 * requires both the error layout and the more-channels icon, failing if either is missing, and
 * attaches debouncing listeners that send taps to onClick. unbind does nothing.
 */
package com.zennorix.health.ui.fragment.viewpage;

import android.view.View;

import butterknife.ButterKnife;

import com.zennorix.health.R;

public class NewsViewPagerFragment$$ViewBinder<T extends com.zennorix.health.ui.fragment.viewpage.NewsViewPagerFragment> implements ButterKnife.ViewBinder<T> {

	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		((View)finder.findRequiredView(source, R.id.iv_more_channel, "method 'onClick'"))
				.setOnClickListener(new MoreChannelClickListener(this, target));

		((View)finder.findRequiredView(source, R.id.error_layout, "method 'onClick'"))
				.setOnClickListener(new ErrorRetryClickListener(this, target));
	}

	@Override public void unbind(T target) { }
}
