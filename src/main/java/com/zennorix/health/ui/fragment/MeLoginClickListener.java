/*
 * Handles a tap for MeFragment according to the login state: a logged-in user gets a fresh profile
 * load, while anyone else is sent to the login screen.
 */
package com.zennorix.health.ui.fragment;

import android.view.View;

import com.zennorix.health.ui.Navigator;
import com.norvivel.core.AppContext;

class MeLoginClickListener implements View.OnClickListener {
    final MeFragment fragment;

    MeLoginClickListener(MeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        AppContext appContext = AppContext.getInstance();
        if (appContext.isLogin()) {
            fragment.loadUserInfo(true);
        } else {
            Navigator.showLogin(fragment.getActivity());
        }
    }
}
