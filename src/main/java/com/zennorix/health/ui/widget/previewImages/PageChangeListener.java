/*
 * Keeps the pager activity's current index and its position text in step with the selected page,
 * and ignores the scroll callbacks.
 */
package com.zennorix.health.ui.widget.previewImages;

import android.support.v4.view.ViewPager;

import com.zennorix.health.R;

class PageChangeListener implements ViewPager.OnPageChangeListener {
    final ImagePagerActivity activity;

    PageChangeListener(ImagePagerActivity context) {
        this.activity = context;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        activity.currentIndex = position;
        // Positions are zero-based, so page 0 of 5 is shown with 1 and 5 in the indicator format.
        String text = activity.getString(R.string.viewpager_indicator, position + 1, activity.viewPager
                .getAdapter().getCount());
        activity.indicatorView.setText(text);
    }
}
