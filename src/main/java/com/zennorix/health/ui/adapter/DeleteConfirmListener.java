/*
 * Deletes the menu's comment through the detail adapter once the confirm dialog calls back; the
 * child-comment menu passes false here instead of true.
 */
package com.zennorix.health.ui.adapter;

import android.content.DialogInterface;

class DeleteConfirmListener implements DialogInterface.OnClickListener {
    final NewsCommentMenuListener listener;

    DeleteConfirmListener(NewsCommentMenuListener l) {
        listener = l;
    }


    @Override
    public void onClick(DialogInterface dialog, int which) {
        listener.adapter.deleteComment(listener.comment, true);
    }
}
