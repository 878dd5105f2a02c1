/*
 * Confirm-dialog handler for deleting one reading-history entry in UserHistoryFragment. It shows a
 * "deleting" wait dialog, then sends the entry's id and type to ServerApi.deleteHistory.
 * HistoryDeleteResultCallback reads the entry back through this listener when the reply arrives.
 */
package com.zennorix.health.ui.fragment;

import android.content.DialogInterface;

import com.zennorix.health.bean.RespReadingHistory;
import com.zennorix.health.service.ServerApi;

class HistoryDeleteClickListener implements DialogInterface.OnClickListener {
    final UserHistoryFragment fragment;
    final RespReadingHistory history;

    HistoryDeleteClickListener(UserHistoryFragment fragment,
                               RespReadingHistory history) {
        this.fragment = fragment;
        this.history = history;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.showWaitDialog("删除中...");
        ServerApi.deleteHistory(history.getmId(), history.getType(),
                new HistoryDeleteResultCallback(this));
    }
}
