/*
 * Dialog callback that starts deletePost on the detail fragment. It reaches the fragment through
 * the BBSDeletePostClickListener that built the dialog.
 */
package com.zennorix.health.ui.fragment;

import android.content.DialogInterface;

class BBSDeletePostConfirmListener implements DialogInterface.OnClickListener {
    final BBSDeletePostClickListener holder;

    BBSDeletePostConfirmListener(BBSDeletePostClickListener holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The which argument is ignored, so any button routed to this listener deletes the post.
        holder.fragment.deletePost();
    }
}
