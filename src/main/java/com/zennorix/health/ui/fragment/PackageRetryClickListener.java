package com.zennorix.health.ui.fragment;

import android.view.View;

import com.zennorix.health.ui.widget.EmptyLayout;

/**
 * Retry from the error view: sets the empty layout's state to NETWORK_LOADING, then reloads with
 * loadData(true).
 */
class PackageRetryClickListener implements View.OnClickListener {
    final PackageFragment packageFragment;

    PackageRetryClickListener(PackageFragment fragment) {
        packageFragment = fragment;
    }

    @Override
    public void onClick(View v) {
        packageFragment.mEmptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        packageFragment.loadData(true);
    }
}
