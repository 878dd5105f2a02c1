/*
 * Calls MyInfoFragment.logout as soon as the logout view is tapped, with no confirmation step in
 * between.
 */
package com.zennorix.health.ui.fragment;

import android.view.View;

class MyInfoLogoutClickListener implements View.OnClickListener {
    final MyInfoFragment fragment;

    MyInfoLogoutClickListener(MyInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {


        fragment.logout();

    }
}
