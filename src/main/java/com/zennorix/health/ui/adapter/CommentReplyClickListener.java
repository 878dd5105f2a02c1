/*
 * Starts a reply to one comment through the adapter's fragment, passing false as replyComment's
 * first argument.
 */
package com.zennorix.health.ui.adapter;

import android.view.View;

import com.zennorix.health.bean.Comment;

class CommentReplyClickListener implements View.OnClickListener {
    final NewsDetailAdapter adapter;
    final Comment comment;

    CommentReplyClickListener(NewsDetailAdapter adapter, Comment comment) {
        this.adapter = adapter;
        this.comment = comment;
    }

    @Override
    public void onClick(View view) {
        adapter.fragment.replyComment(false, this.comment);
    }

}
