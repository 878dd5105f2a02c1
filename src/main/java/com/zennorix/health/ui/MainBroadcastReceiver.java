/*
 * Receives app broadcasts for MainActivity and keeps the static MainActivity.notice and the
 * meBadge in step with them. For the update action, it stores the Notice from the intent. If
 * MeFragment is current, that fragment refreshes its own badges; otherwise the summed count is
 * shown on meBadge. For the logout action, it hides the badge and clears the notice. The cart
 * action is received but does nothing.
 */
package com.zennorix.health.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.zennorix.health.bean.Notice;
import com.zennorix.health.ui.fragment.MeFragment;

class MainBroadcastReceiver extends BroadcastReceiver {
    final MainActivity activity;

    MainBroadcastReceiver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction()
                .equals("com.zennorix.health.action.APPWIDGET_UPDATE")) {
            // notice is static, so the stored Notice is shared across MainActivity instances until
            // a zero total or a logout sets it to null.
            MainActivity.notice = (Notice) intent.getSerializableExtra("notice_bean");
            int atmeCount = MainActivity.notice.getAtmeCount();
            int msgCount = MainActivity.notice.getMsgCount();
            // The total adds five counters. For example, atme 2, review 1, msg 3, new fans 0 and
            // new likes 1 give 7.
            int newCount = atmeCount + MainActivity.notice.getReviewCount() + msgCount
                    + MainActivity.notice.getNewFansCount()
                    + MainActivity.notice.getNewLikeCount();

            Fragment fragment = activity.getCurrentFragment();
            // When MeFragment is current, newCount is ignored and notice is kept even if its total
            // is zero.
            if (fragment instanceof MeFragment) {
                MeFragment meFragment = (MeFragment) fragment;
                meFragment.refreshNoticeBadges();
            } else {
                if (newCount > 0) {
                    activity.meBadge.setText(newCount + "");
                    activity.meBadge.show();
                } else {
                    activity.meBadge.hide();
                    MainActivity.notice = null;
                }
            }
        } else if (intent.getAction()
                .equals("com.zennorix.health.action.LOGOUT")) {
            activity.meBadge.hide();
            MainActivity.notice = null;
        } else if (intent.getAction().equals("com.zennorix.health.action.MAIN_SHOOPING_CART")) {
        }
    }
}
