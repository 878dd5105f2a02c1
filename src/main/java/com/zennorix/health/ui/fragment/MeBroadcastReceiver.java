/*
 * Reacts to app broadcasts for MeFragment: logout clears the shown user and order counts, a user
 * change reloads the profile, a widget update refreshes the notice badges, and the settings action
 * opens settings. Other actions are ignored.
 */
package com.zennorix.health.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zennorix.health.bean.RespMe;
import com.zennorix.health.ui.Navigator;
import com.norvivel.core.bean.User;

class MeBroadcastReceiver extends BroadcastReceiver {
    final MeFragment fragment;

    MeBroadcastReceiver(MeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action.equals("com.zennorix.health.action.LOGOUT")) {
            // The reset is applied only when the fragment's error layout has been bound; otherwise
            // a logout broadcast changes nothing here.
            if (fragment.mErrorLayout != null) {

                fragment.loggedOut = true;
                fragment.user = new User();
                fragment.orderCounts = new RespMe.OrderInfo();
                fragment.refreshUserInfo();
            }

        } else if (action.equals("com.zennorix.health.action.USER_CHANGE")) {
            fragment.loadUserInfo(true);

        } else if (action.equals("com.zennorix.health.action.APPWIDGET_UPDATE")) {
            fragment.refreshNoticeBadges();
        } else if (action.equals("com.zennorix.health.action.ME_SETTING")) {
            Navigator.showSettings(fragment.getActivity());
        }
    }
}
