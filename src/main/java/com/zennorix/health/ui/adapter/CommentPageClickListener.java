/*
 * Click handler that opens the comment detail screen through Navigator for one comment, unboxing
 * the comment's id to a primitive long.
 */
package com.zennorix.health.ui.adapter;

import android.view.View;

import com.zennorix.health.bean.Comment;
import com.zennorix.health.ui.Navigator;

class CommentPageClickListener implements View.OnClickListener {
    final BBSDetailAdapter adapter;
    final Comment comment;

     CommentPageClickListener(BBSDetailAdapter adapter,Comment comment){
        this.adapter=adapter;
        this.comment=comment;
     }

    @Override
    public void onClick(View v) {
    	Navigator.showCommentDetail(adapter.context, comment.getId().longValue());
    }   
}
