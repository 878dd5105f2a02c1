/*
 * Sends a praise request for the bound post's id and type when its praise view is tapped.
 */
package com.zennorix.health.ui.adapter;

import android.view.View;
import android.widget.TextView;

import com.zennorix.health.bean.Post;
import com.zennorix.health.service.ServerApi;

class ListPraiseClickListener implements View.OnClickListener {
    final NewsListAdapter adapter;
    final Post post;
    final TextView praiseView;

    ListPraiseClickListener(NewsListAdapter adapter, final Post p, TextView view) {
        this.adapter = adapter;
        post = p;
        praiseView = view;
    }

    @Override
    public void onClick(View v) {
        // Passing this lets the callback reach the adapter and the praise view once the reply
        // arrives.
        ServerApi.praise(post.getId(),
                post.getType(),
                new ListPraiseCallback(this));

    }
}
