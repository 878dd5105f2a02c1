/*
 * Forwards a tap on a comment row to the adapter's fragment, together with the comment and the row
 * position captured when the listener was made.
 */
package com.zennorix.health.ui.adapter;

import android.view.View;

import com.zennorix.health.bean.Comment;

class CommentItemClickListener implements View.OnClickListener {
    final NewsDetailAdapter adapter;
    final Comment comment;
    final int position;

    CommentItemClickListener(NewsDetailAdapter adapter, Comment comment,
            int position) {
        this.adapter = adapter;
        this.comment = comment;
        // Fixed at bind time, so it matches the row only while the list is unchanged.
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        adapter.fragment.onCommentClick(this.comment, this.position);
    }

}
