/*
 * Click handler that opens the adapter's comment menu for one comment. The menu is anchored to the
 * clicked view and is given the row's ViewHolder along with the comment.
 */
package com.zennorix.health.ui.adapter;

import android.view.View;

import com.zennorix.health.bean.Comment;

class CommentHolderClickListener implements View.OnClickListener {
    final BBSDetailAdapter adapter;
    final Comment comment;
    final BBSDetailAdapter.ViewHolder holder;

     CommentHolderClickListener(BBSDetailAdapter adapter,Comment comment, BBSDetailAdapter.ViewHolder holder){
        this.adapter=adapter;
        this.comment=comment;
        this.holder=holder;
     }

    @Override
    public void onClick(View v) {
		adapter.showCommentMenu(comment, v,holder);
    }   
}
