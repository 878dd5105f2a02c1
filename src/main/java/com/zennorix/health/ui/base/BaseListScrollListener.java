/*
 * Scroll listener that asks a BaseListFragment for its next page when scrolling settles with the
 * adapter's footer as the last visible row.
 */
package com.zennorix.health.ui.base;

import android.widget.AbsListView;

//滚动到底部自动加载更多滚动监听
class BaseListScrollListener implements AbsListView.OnScrollListener{
    final BaseListFragment fragment;

    BaseListScrollListener(BaseListFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Nothing starts on an empty list or while the shared state is STATE_LOADING or 2, so a
        // running load is never started twice.
        if (fragment.adapter == null || fragment.adapter.getCount() == 0
                || BaseFragment.mState == 2 || BaseFragment.mState == BaseFragment.STATE_LOADING) {
            return;
        }
        boolean scrollEnd = false;
        try {
            // scrollEnd is true only when the footer's position equals the last visible position.
            // Any exception from the lookup counts as not at the end.
            if (view.getPositionForView(fragment.adapter.getFooterView()) == view
                    .getLastVisiblePosition())
                scrollEnd = true;
        } catch (Exception e) {
            scrollEnd = false;
        }

        // Loading more requires STATE_NORMAL, the footer reached, and an adapter state of
        // TYPE_LOADING_MORE or 5.
        if (BaseFragment.mState == BaseFragment.STATE_NORMAL && scrollEnd
                && (fragment.adapter.getState() == BaseListAdapter.TYPE_LOADING_MORE
                        || fragment.adapter.getState() == 5)) {
            // pageIndex is advanced and mState set to 2 before loadData, so the early return above
            // blocks further loads until the state changes. For example, from page 1 the request
            // is for page 2.
            fragment.pageIndex++;
            BaseFragment.mState = 2;
            fragment.loadData(false);
            fragment.adapter.setFooterViewLoading();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {

    }
}
