/*
 * Click handler that praises a comment through the comment list fragment, but only once that
 * fragment's header exists.
 */
package com.zennorix.health.ui.fragment;

import android.view.View;

 class CommentListClickListener implements View.OnClickListener {
    final BBSCommentListFragment fragment;

     CommentListClickListener(BBSCommentListFragment fragment) {
         this.fragment = fragment;
     }

    @Override
    public void onClick(View view) {
        // Clicks that arrive before the header is set are ignored.
        if (fragment.header != null) {
            fragment.praiseComment();
        }
    }
}
