package com.zennorix.health.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Reloads the guide detail when a DISCOVERY.CHANGED broadcast says a comment was published.
 */
class DiscoveryReceiver extends BroadcastReceiver {
    final GuideDetailFragment fragment;

    DiscoveryReceiver(GuideDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (fragment.isAdded()) {
            fragment.loadData();
        }
    }
}
