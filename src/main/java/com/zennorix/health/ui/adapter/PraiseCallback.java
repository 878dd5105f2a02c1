/*
 * Receives the reply to a praise request from the post detail list. An OK reply hands getPraised()
 * and getPraise() to the adapter so it can redraw the given TextView. A non-OK reply toasts its
 * reason, and a null reply shows nothing.
 */
package com.zennorix.health.ui.adapter;

import android.widget.TextView;

import com.zennorix.health.bean.RespPraise;
import com.norvivel.core.AppContext;
import com.norvivel.core.services.http.JsonResponseHandler;

class PraiseCallback extends JsonResponseHandler<RespPraise> {
    final BBSDetailAdapter adapter;
    final TextView view;

    PraiseCallback(BBSDetailAdapter adapter, TextView view) {
        this.adapter = adapter;
        this.view = view;
    }

    @Override
    public void onSuccessData(int statusCode, RespPraise respPraise) {
        if (respPraise == null || !respPraise.OK()) {
            if (respPraise != null) {
                AppContext.showToast(respPraise.getReason());
            }
        } else {
            adapter.updatePraiseView(respPraise.getPraised(), respPraise.getPraise(), view);
        }
        // The wait dialog is hidden on both the success path and the error path, not in onFinish,
        // which only calls the parent.
        adapter.fragment.hideWaitDialog();
    }

    @Override
    public void onError(String error) {
        super.onError("点赞失败了");
        adapter.fragment.hideWaitDialog();
    }

    @Override
    public void onFinish() {
        super.onFinish();
    }
}
