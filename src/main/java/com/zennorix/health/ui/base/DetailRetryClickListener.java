package com.zennorix.health.ui.base;

import android.view.View;

class DetailRetryClickListener implements View.OnClickListener {
    final CommonDetailFragment fragment;

    DetailRetryClickListener(CommonDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // State 1 and error type 2 are set before requesting, and true is passed to
        // loadDetail.
        BaseFragment.mState = 1;
        fragment.emptyLayout.setErrorType(2);
        fragment.loadDetail(true);
    }
}
