/*
 * Click handler that asks the adapter to praise one comment by its id, passing the clicked view
 * along to praiseComment.
 */
package com.zennorix.health.ui.adapter;

import android.view.View;

import com.zennorix.health.bean.Comment;

class CommentLikeClickListener implements View.OnClickListener {
    final BBSDetailAdapter adapter;
    final Comment comment;

     CommentLikeClickListener(BBSDetailAdapter adapter,Comment comment){
        this.adapter=adapter;
        this.comment=comment;
     }

    @Override
    public void onClick(View v) {
		adapter.praiseComment(comment.getId(),v);
    }   
}
