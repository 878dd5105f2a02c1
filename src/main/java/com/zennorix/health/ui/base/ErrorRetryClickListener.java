package com.zennorix.health.ui.base;

import android.view.View;

class ErrorRetryClickListener implements View.OnClickListener {
    final BaseListHeaderWebViewClient client;

    ErrorRetryClickListener(BaseListHeaderWebViewClient client) {
        this.client = client;
    }

    @Override
    public void onClick(View view) {
        // State 1 makes the success handler call onPageStart; error type 2 shows while reloading.
        BaseFragment.mState = 1;
        client.fragment.mErrorLayout.setErrorType(2);
        client.fragment.loadData(true);
    }
}
