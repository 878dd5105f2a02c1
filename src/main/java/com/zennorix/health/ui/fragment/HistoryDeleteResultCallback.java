/*
 * Finishes a reading-history deletion started by HistoryDeleteClickListener. On success it removes
 * that listener's history item from UserHistoryFragment's adapter, redraws the list and toasts
 * success. A null or failed result changes nothing and shows no message. onFinish hides the wait
 * dialog that the listener opened.
 */
package com.zennorix.health.ui.fragment;

import com.norvivel.core.AppContext;
import com.norvivel.core.bean.Result;
import com.norvivel.core.services.http.JsonResponseHandler;

class HistoryDeleteResultCallback extends JsonResponseHandler<Result> {
    final HistoryDeleteClickListener holder;

    HistoryDeleteResultCallback(HistoryDeleteClickListener holder) {
        this.holder = holder;
    }

    @Override
    public void onSuccessData(int statusCode, Result result) {
        if (result == null || !result.OK())
            return;
        holder.fragment.adapter.removeItem(holder.history);
        holder.fragment.adapter.notifyDataSetChanged();
        AppContext.showToast("删除成功");
    }

    @Override
    public void onError(String message) {
        super.onError(message);
    }

    @Override
    public void onFinish() {
        super.onFinish();
        holder.fragment.hideWaitDialog();
    }
}
