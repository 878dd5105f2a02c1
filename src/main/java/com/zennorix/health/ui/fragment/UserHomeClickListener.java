/*
 * Opens the profile page of the user whose id the listener was built with. A user who is not
 * logged in is sent to the login screen first.
 */
package com.zennorix.health.ui.fragment;

import android.os.Bundle;
import android.view.View;

import com.zennorix.health.bean.SimpleBackPage;
import com.zennorix.health.ui.Navigator;
import com.norvivel.core.AppContext;

class UserHomeClickListener implements View.OnClickListener {
    final BBSDetailFragment fragment;
    final String userId;

    UserHomeClickListener(BBSDetailFragment fragment, String userId) {
        this.fragment = fragment;
        this.userId = userId;
    }

    @Override
    public void onClick(View v) {
        // Returning after showLogin keeps a logged-out user off the profile page until they click
        // again.
        if (!AppContext.getInstance().isLogin()) {
            // 如果没有登录，则提示登录。
            Navigator.showLogin(fragment.getActivity());
            return;
        }
        Bundle args = new Bundle();
        // 进入该用户的个人主页
        args.putLong("id", Long.valueOf(userId));
        Navigator.showSimpleBack(
                fragment.getActivity(), SimpleBackPage.MYHOME, args);
    }
}
