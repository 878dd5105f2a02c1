/*
 * Confirm-dialog handler for deleting one message in UserMessagesFragment. It shows a "deleting"
 * wait dialog and calls ServerApi.deleteMessage with the message id. MessageDeleteCallback reads
 * the fragment and the message back from this listener.
 */
package com.zennorix.health.ui.fragment;

import android.content.DialogInterface;

import com.zennorix.health.bean.Message;
import com.zennorix.health.service.ServerApi;

class MessageDeleteClickListener implements DialogInterface.OnClickListener {
    final UserMessagesFragment fragment;

    final Message message;

    MessageDeleteClickListener(UserMessagesFragment fragment, Message message) {
        this.fragment = fragment;
        this.message = message;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.showWaitDialog("删除中...");
        ServerApi.deleteMessage(message.getId(), new MessageDeleteCallback(
                this));
    }
}
