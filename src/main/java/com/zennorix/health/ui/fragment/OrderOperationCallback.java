/*
 * Handles the reply to an order action from OrderDetailFragment. The wait dialog opens in onStart
 * and closes in onFinish. An OK reply toasts success, broadcasts USER_CHANGE and closes the
 * activity.
 */
package com.zennorix.health.ui.fragment;

import android.content.Intent;

import com.norvivel.core.AppContext;
import com.norvivel.core.bean.Result;
import com.norvivel.core.services.http.JsonResponseHandler;

class OrderOperationCallback extends JsonResponseHandler<Result> {
    final OrderDetailFragment orderDetailFragment;

    OrderOperationCallback(OrderDetailFragment fragment) {
        orderDetailFragment = fragment;
    }

    @Override
    public void onSuccessData(int statusCode, Result resp) {
        super.onSuccessData(statusCode, resp);
        if (resp.OK()) {
            AppContext.showToast("操作成功");

            // The broadcast lets other screens reload user and order data; a failed reply only
            // toasts and leaves this screen open.
            orderDetailFragment.getActivity().sendBroadcast(new Intent("com.zennorix.health.action.USER_CHANGE"));
            orderDetailFragment.getActivity().finish();

        } else {
            AppContext.showToast("操作失败");
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        orderDetailFragment.showWaitDialog();
    }

    @Override
    public void onFinish() {
        super.onFinish();
        orderDetailFragment.hideWaitDialog();
    }
}
