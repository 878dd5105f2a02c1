/*
 * Runs when the follow-list delete confirmation is accepted. It goes up two wrappers to reach the
 * comment and adapter, then calls deleteComment with true.
 */
package com.zennorix.health.ui.adapter;

import android.content.DialogInterface;

class FollowDeleteConfirmListener
        implements DialogInterface.OnClickListener {
    final FollowCommentMenuListener parent;

    FollowDeleteConfirmListener(FollowCommentMenuListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        parent.parent.adapter.deleteComment(parent.parent.comment, true);
    }
}
