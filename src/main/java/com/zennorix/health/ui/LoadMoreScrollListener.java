/*
 * Drives paging for GuideTypePageActivity's list. When scrolling stops with the footer as the last
 * visible row and the adapter is in a load-more state, it moves to the next page, sets the shared
 * static scrollState to 2, requests data and switches the footer to loading. While scrollState is
 * 2 or 1, every call returns early, so a request in progress blocks further ones.
 */
package com.zennorix.health.ui;

import android.widget.AbsListView;

import com.zennorix.health.ui.base.BaseListAdapter;

    class LoadMoreScrollListener implements AbsListView.OnScrollListener {

        final GuideTypePageActivity activity;

        LoadMoreScrollListener(GuideTypePageActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            // An absent or empty adapter has no footer to reach, so nothing loads.
            if (activity.pageAdapter == null
                    || activity.pageAdapter.getCount() == 0) {
                return;
            } else if (GuideTypePageActivity.scrollState == 2
                    || GuideTypePageActivity.scrollState == 1) {
                return;
            }

            // the footer being the last visible row means the list end was reached
            boolean scrollEnd = false;
            // Any exception from the footer lookup counts as not being at the end, so the scroll
            // callback does not break.
            try {
                if (view.getPositionForView(activity.pageAdapter
                        .getFooterView()) == view.getLastVisiblePosition()) {
                    scrollEnd = true;
                }
            } catch (Exception e) {
                scrollEnd = false;
            }
            // Loads only when the adapter state is TYPE_LOADING_MORE or 5.
            if (scrollEnd
                && (activity.pageAdapter.getState() == BaseListAdapter.TYPE_LOADING_MORE
                        || activity.pageAdapter.getState() == 5)) {
                // page is raised before loadData so the request asks for the next page. Setting
                // scrollState to 2 first makes later scroll-state changes return early above.
                activity.page++;
                GuideTypePageActivity.scrollState = 2;
                activity.loadData(true);
                activity.pageAdapter.setFooterViewLoading();
            }

        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem,
                             int visibleItemCount, int totalItemCount) {
        }
    }
