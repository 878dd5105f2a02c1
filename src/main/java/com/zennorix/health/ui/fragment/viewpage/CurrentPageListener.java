/*
 * Copies the tab the user selects into NewsViewPagerFragment.currentPosition, which setupTabs
 * reuses on rebuild and onClick sends to the channel screen; scroll events are ignored.
 */
package com.zennorix.health.ui.fragment.viewpage;

import android.support.v4.view.ViewPager;

class CurrentPageListener implements ViewPager.OnPageChangeListener {
	final NewsViewPagerFragment fragment;

	CurrentPageListener(NewsViewPagerFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		this.fragment.currentPosition = position;
	}

}
