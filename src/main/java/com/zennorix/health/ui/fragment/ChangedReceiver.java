package com.zennorix.health.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Reloads the post detail when a BBS.CHANGED broadcast says its comments changed elsewhere.
 */
class ChangedReceiver extends BroadcastReceiver {
    final BBSDetailFragment fragment;

    ChangedReceiver(BBSDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (fragment.isAdded()) {
            fragment.onRefresh();
        }
    }
}
