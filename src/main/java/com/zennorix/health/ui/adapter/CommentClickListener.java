/*
 * Opens the adapter's popup menu for the comment captured when this listener was built, passing
 * the clicked view along with it.
 */
package com.zennorix.health.ui.adapter;

import android.view.View;

import com.zennorix.health.bean.Comment;

class CommentClickListener implements View.OnClickListener {
    final CommentAdapter adapter;
    final Comment comment;

    CommentClickListener(CommentAdapter commentAdapter, Comment comment) {
        adapter = commentAdapter;
        this.comment = comment;
    }

    @Override
    public void onClick(View view) {
        adapter.showPopupMenu(comment, view);
    }
}
