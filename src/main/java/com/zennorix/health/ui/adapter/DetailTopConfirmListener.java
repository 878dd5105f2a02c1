/*
 * Runs when the pin confirmation is accepted and passes the menu's comment and view holder to the
 * adapter's loadCommentDetail; the pressed button is ignored.
 */
package com.zennorix.health.ui.adapter;

import android.content.DialogInterface;

class DetailTopConfirmListener
        implements DialogInterface.OnClickListener {
    final DetailPostMenuListener parent;

    DetailTopConfirmListener(DetailPostMenuListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        parent.adapter.loadCommentDetail(parent.comment, parent.viewHolder);
    }
}
