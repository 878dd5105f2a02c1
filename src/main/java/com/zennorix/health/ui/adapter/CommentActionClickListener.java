/*
 * Click handler that asks the news detail adapter to load the praisers of one comment, passing
 * along the view that was tapped.
 */
package com.zennorix.health.ui.adapter;

import android.view.View;

import com.zennorix.health.bean.Comment;

class CommentActionClickListener implements View.OnClickListener {
    final NewsDetailAdapter adapter;
    final Comment comment;

    CommentActionClickListener(NewsDetailAdapter adapter, Comment comment) {
        this.adapter = adapter;
        this.comment = comment;
    }

    @Override
    public void onClick(View view) {
        adapter.loadPraisers(this.comment.getId(),
                view);
    }

}
