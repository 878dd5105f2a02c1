/*
 * Opens the adapter's comment menu for one comment, anchored on the tapped view and carrying the
 * ViewHolder of that comment's row.
 */
package com.zennorix.health.ui.adapter;

import android.view.View;

import com.zennorix.health.bean.Comment;

class CommentOptionsClickListener implements View.OnClickListener {
    final NewsDetailAdapter adapter;
    final Comment comment;
    final NewsDetailAdapter.ViewHolder holder;

    CommentOptionsClickListener(NewsDetailAdapter adapter, Comment comment, NewsDetailAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.comment = comment;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        adapter.showCommentMenu(this.comment,
                view, this.holder);
    }

}
