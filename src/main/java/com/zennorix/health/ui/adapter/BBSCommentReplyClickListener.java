/*
 * Click handler that calls setReplyMode on the adapter's fragment for one comment, passing false
 * as the first argument.
 */
package com.zennorix.health.ui.adapter;

import android.view.View;

import com.zennorix.health.bean.Comment;

class BBSCommentReplyClickListener implements View.OnClickListener {
    final BBSDetailAdapter adapter;
    final Comment comment;

     BBSCommentReplyClickListener(BBSDetailAdapter adapter,Comment comment){
        this.adapter=adapter;
        this.comment=comment;
     }

    @Override
    public void onClick(View v) {
        adapter.fragment.setReplyMode(false,comment);
    }   
}
