/*
 * Asks the news list adapter to share the bound post when the view it is attached to is clicked.
 */
package com.zennorix.health.ui.adapter;

import android.view.View;

import com.zennorix.health.bean.Post;

class PostClickListener implements View.OnClickListener {
    final NewsListAdapter adapter;
    final Post post;

    PostClickListener(NewsListAdapter adapter, final Post p) {
        this.adapter = adapter;
        post = p;
    }

    @Override
    public void onClick(View v) {
        adapter.share(post);
    }
}
