/*
 * Handles the reply to a delete started from FavoriteDeleteDialogListener. On success it removes
 * that listener's favorite item from the fragment's adapter, redraws the list and toasts success.
 * A null or failed result returns silently and leaves the list unchanged. The wait dialog is
 * hidden in onFinish.
 */
package com.zennorix.health.ui.fragment;

import com.norvivel.core.AppContext;
import com.norvivel.core.bean.Result;
import com.norvivel.core.services.http.JsonResponseHandler;

class HistoryDeleteCallback extends JsonResponseHandler<Result> {
    final FavoriteDeleteDialogListener holder;

    HistoryDeleteCallback(FavoriteDeleteDialogListener holder) {
        this.holder = holder;
    }

    @Override
    public void onSuccessData(int statusCode, Result result) {
        if (result == null || !result.OK())
            return;
        holder.fragment.adapter.removeItem(holder.favorite);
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
