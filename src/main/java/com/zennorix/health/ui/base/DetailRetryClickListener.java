package com.zennorix.health.ui.base;

import android.view.View;

import com.zennorix.health.ui.widget.EmptyLayout;

class DetailRetryClickListener implements View.OnClickListener {
    final CommonDetailFragment fragment;

    DetailRetryClickListener(CommonDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // STATE_LOADING and NETWORK_LOADING are set before requesting, and true is passed to
        // loadDetail.
        BaseFragment.mState = BaseFragment.STATE_LOADING;
        fragment.emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        fragment.loadDetail(true);
    }
}
