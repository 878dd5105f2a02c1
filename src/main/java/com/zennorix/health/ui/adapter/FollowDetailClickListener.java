/*
 * On a tap in the follow list, opens the post detail screen for the comment's getMid() value,
 * using the adapter's context.
 */
package com.zennorix.health.ui.adapter;

import android.view.View;

import com.zennorix.health.bean.Comment;
import com.zennorix.health.ui.Navigator;

class FollowDetailClickListener implements View.OnClickListener {
    final BBSMyFollowAdapter adapter;
    final Comment comment;

    FollowDetailClickListener(BBSMyFollowAdapter adapter, Comment comment) {
        this.adapter = adapter;
        this.comment = comment;
    }

    @Override
    public void onClick(View v) {
        Navigator.showPostDetail(adapter.context, comment.getMid());
    }
}
