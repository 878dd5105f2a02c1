/*
 * Finishes a message deletion started by MessageDeleteClickListener. On success it has
 * UserMessagesFragment's adapter drop that listener's message and toasts success. A null or failed
 * result returns with no change and no message. onFinish hides the wait dialog.
 */
package com.zennorix.health.ui.fragment;

import com.norvivel.core.AppContext;
import com.norvivel.core.bean.Result;
import com.norvivel.core.services.http.JsonResponseHandler;

class MessageDeleteCallback extends JsonResponseHandler<Result> {
    final MessageDeleteClickListener holder;

    MessageDeleteCallback(MessageDeleteClickListener holder) {
        this.holder = holder;
    }

    @Override
    public void onSuccessData(int statusCode, Result result) {
        if (result == null || !result.OK())
            return;
        holder.fragment.adapter.notifyDataSetChanged();
        holder.fragment.adapter.removeItem(holder.message);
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
