/*
 * Click handler that asks the adapter's fragment to reply to one comment. It passes the list
 * position captured when the listener was created, not one looked up at click time.
 */
package com.zennorix.health.ui.adapter;

import android.view.View;

import com.zennorix.health.bean.Comment;

class CommentPositionClickListener implements View.OnClickListener {
    final BBSDetailAdapter adapter;
    final Comment comment;
    final int position;

     CommentPositionClickListener(BBSDetailAdapter adapter,Comment comment,int position){
        this.adapter=adapter;
        this.comment=comment;
        this.position=position;
     }

    @Override
    public void onClick(View v) {
    	adapter.fragment.replyTo(comment,position);
    }   
}
