package com.zennorix.health.ui.fragment;

import android.view.View;

/**
 * Retry from the error view: sets the empty layout's state to 2, then reloads with loadData(true).
 */
class PackageRetryClickListener implements View.OnClickListener {
    final PackageFragment packageFragment;

    PackageRetryClickListener(PackageFragment fragment) {
        packageFragment = fragment;
    }

    @Override
    public void onClick(View v) {
        packageFragment.mEmptyLayout.setErrorType(2);
        packageFragment.loadData(true);
    }
}
