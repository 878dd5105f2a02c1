package com.zennorix.health.ui.base;

import android.view.View;

import com.zennorix.health.ui.widget.EmptyLayout;

class RetryClickListener implements View.OnClickListener {

    final BaseListFragment fragment;

    RetryClickListener(BaseListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Going back to page 1 with mState STATE_LOADING makes ListDataCallback call onPageStart
        // again.
        fragment.pageIndex = 1;
        BaseFragment.mState = BaseFragment.STATE_LOADING;
        //点击重新加载数据时更新界面显示（设置为正在加载中）
        fragment.mErrorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        fragment.loadData(true);
    }
}
