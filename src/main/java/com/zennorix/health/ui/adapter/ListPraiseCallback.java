/*
 * Applies a praise reply to a news list row through the listener's adapter and view, then reloads
 * the adapter after any reply that reaches onSuccessData.
 */
package com.zennorix.health.ui.adapter;

import com.zennorix.health.bean.RespPraise;
import com.norvivel.core.AppContext;
import com.norvivel.core.services.http.JsonResponseHandler;

class ListPraiseCallback extends JsonResponseHandler<RespPraise> {
    final ListPraiseClickListener listener;

    ListPraiseCallback(ListPraiseClickListener l) {
        listener = l;
    }

    @Override
    public void onSuccessData(int statusCode, RespPraise data) {
        if (data == null || !data.OK() ) {
            if (data != null) {
                AppContext.showToast(data.getReason());
            }
        }else {
            listener.adapter.setPraiseState(listener.praiseView, data.getPraise(), data.getPraised());
        }
        // Reload runs even when the body is null or not OK; the error path skips it.
        listener.adapter.reload();
    }

    @Override
    public void onError(String failContent) {
        super.onError("点赞失败了");
    }

    @Override
    public void onFinish() {
        super.onFinish();

    }
}
