/*
 * Runs when the delete confirmation is accepted and calls deleteComment on the menu's comment with
 * true; the which argument is ignored.
 */
package com.zennorix.health.ui.adapter;

import android.content.DialogInterface;

class DetailDeleteConfirmListener
        implements DialogInterface.OnClickListener {
    final DetailPostMenuListener parent;

    DetailDeleteConfirmListener(DetailPostMenuListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        parent.adapter.deleteComment(parent.comment, true);
    }
}
