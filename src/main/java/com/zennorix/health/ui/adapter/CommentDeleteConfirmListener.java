/*
 * When the delete confirmation is accepted, deletes the menu listener's comment through that
 * listener's adapter, passing true as the second argument.
 */
package com.zennorix.health.ui.adapter;

import android.content.DialogInterface;

class CommentDeleteConfirmListener implements android.content.DialogInterface.OnClickListener {
    final CommentMenuListener handler;

    CommentDeleteConfirmListener(CommentMenuListener commentmenulistener) {
        handler = commentmenulistener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        handler.adapter.deleteComment(handler.comment, true);
    }
}
