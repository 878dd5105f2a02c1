package com.zennorix.health.ui.adapter;

import android.content.DialogInterface;

/**
 * Pins the comment after confirmation, passing the row's holder along with it.
 */
class TopConfirmListener implements DialogInterface.OnClickListener {
    final CommentMenuListener2 listener;

    TopConfirmListener(CommentMenuListener2 l) {
        listener = l;
    }


    @Override
    public void onClick(DialogInterface dialog, int which) {
        listener.adapter.topComment(listener.comment, listener.holder);
    }
}
