/*
 * Opens the profile page of the author of the post shown in a BBSDetailFragment. A user who is not
 * logged in is sent to the login screen instead.
 */
package com.zennorix.health.ui.fragment;

import android.os.Bundle;
import android.view.View;

import com.zennorix.health.bean.Post;
import com.zennorix.health.bean.SimpleBackPage;
import com.zennorix.health.ui.Navigator;
import com.norvivel.core.AppContext;

class BBSAuthorHomeClickListener implements View.OnClickListener {
    final BBSDetailFragment fragment;

    BBSAuthorHomeClickListener(BBSDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Returning after showLogin keeps a logged-out user off the profile page, so the click has
        // to be repeated after logging in.
        if (!AppContext.getInstance().isLogin()) {
            // 如果没有登录，则提示登录。
            Navigator.showLogin(fragment.getActivity());
            return;
        }
        Bundle args = new Bundle();
        // 进入话题作者的个人主页
        args.putLong("id", ((Post) fragment.header)
                .getCreatorId());
        Navigator.showSimpleBack(
                fragment.getActivity(), SimpleBackPage.MYHOME, args);
    }
}
