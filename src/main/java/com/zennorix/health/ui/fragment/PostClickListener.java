/*
 * Click handler for one post in BBSListFragment. It opens the detail screen for the post held
 * since construction, so each row needs its own listener instance.
 */
package com.zennorix.health.ui.fragment;

import android.view.View;

import com.zennorix.health.bean.Post;
import com.zennorix.health.ui.Navigator;

class PostClickListener implements View.OnClickListener {
    final BBSListFragment fragment;
    final Post post;

    PostClickListener(BBSListFragment fragment, Post post) {
        this.fragment = fragment;
        this.post = post;
    }

    @Override
    public void onClick(View view) {
        Navigator.showPostDetail(fragment.getActivity(), post.getId());
    }
}
