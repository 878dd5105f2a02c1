/*
 * Opens the detail page of one comment on the news detail page, using the context held by the
 * adapter.
 */
package com.zennorix.health.ui.adapter;

import android.view.View;

import com.zennorix.health.bean.Comment;
import com.zennorix.health.ui.Navigator;

class CommentDetailClickListener implements View.OnClickListener {
    final NewsDetailAdapter adapter;
    final Comment comment;

    CommentDetailClickListener(NewsDetailAdapter adapter, Comment comment) {
        this.adapter = adapter;
        this.comment = comment;
    }

    @Override
    public void onClick(View view) {
        // getId returns a boxed Long here, so a comment without an id throws NullPointerException
        // on unboxing.
        Navigator.showCommentDetail(adapter.context, this.comment.getId()
                .longValue());
    }

}
