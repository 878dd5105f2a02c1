package com.zennorix.health.ui.adapter;

import android.view.View;

import com.zennorix.health.bean.Comment;
import com.zennorix.health.ui.Navigator;

/**
 * Avatar tap in the follow list: the commenter's home (getMid() is the commented post's id).
 */
class FollowAvatarClickListener implements View.OnClickListener {
    final BBSMyFollowAdapter adapter;
    final Comment comment;

    FollowAvatarClickListener(BBSMyFollowAdapter adapter, Comment comment) {
        this.adapter = adapter;
        this.comment = comment;
    }

    @Override
    public void onClick(View v) {
        Navigator.showMemberHome(adapter.context, comment.getMemberId());
    }
}
