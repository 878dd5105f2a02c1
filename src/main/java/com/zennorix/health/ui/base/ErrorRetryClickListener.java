/*
 * Retry listener installed by BaseListHeaderWebViewClient.onReceivedError. A tap reloads the
 * client's fragment by passing true to loadData.
 */
package com.zennorix.health.ui.base;

import android.view.View;

import com.zennorix.health.ui.widget.EmptyLayout;

class ErrorRetryClickListener implements View.OnClickListener {
    final BaseListHeaderWebViewClient client;

    ErrorRetryClickListener(BaseListHeaderWebViewClient client) {
        this.client = client;
    }

    @Override
    public void onClick(View view) {
        // STATE_LOADING makes the success handler call onPageStart; NETWORK_LOADING shows while
        // reloading.
        BaseFragment.mState = BaseFragment.STATE_LOADING;
        client.fragment.mErrorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        client.fragment.loadData(true);
    }
}
