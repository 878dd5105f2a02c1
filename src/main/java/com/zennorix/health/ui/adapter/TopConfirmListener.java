/*
 * Pins the menu's comment through the detail adapter once the confirm dialog calls back, passing
 * along the row holder that the menu was opened for.
 */
package com.zennorix.health.ui.adapter;

import android.content.DialogInterface;

class TopConfirmListener implements DialogInterface.OnClickListener {
    final NewsCommentMenuListener listener;

    TopConfirmListener(NewsCommentMenuListener l) {
        listener = l;
    }


    @Override
    public void onClick(DialogInterface dialog, int which) {
        listener.adapter.topComment(listener.comment, listener.holder);
    }
}
