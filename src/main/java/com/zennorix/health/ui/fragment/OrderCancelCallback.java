/*
 * Handles an order-action reply for UserOrdersFragment. On success it toasts, reloads the list
 * through onRefresh and broadcasts the user-change action. On failure the server's reason is shown
 * in a message dialog. The wait dialog is hidden in onFinish.
 */
package com.zennorix.health.ui.fragment;

import android.content.Intent;

import com.norvivel.core.AppContext;
import com.norvivel.core.bean.Result;
import com.norvivel.core.services.http.JsonResponseHandler;
import com.norvivel.core.utils.DialogHelper;

class OrderCancelCallback extends JsonResponseHandler<Result> {
    final UserOrdersFragment fragment;

    OrderCancelCallback(UserOrdersFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccessData(int statusCode, Result result) {
        super.onSuccessData(statusCode, result);
        if (result.OK()) {
            AppContext.showToast("操作成功");
            fragment.onRefresh();
            // The intent names only an action, so it reaches every receiver registered for that
            // action string.
            fragment.getActivity().sendBroadcast(
                    new Intent("com.zennorix.health.action.USER_CHANGE"));
        } else {
            DialogHelper.getMessageDialog(fragment.getActivity(), result.getReason()).show();
        }
    }

    @Override
    public void onFinish() {
        super.onFinish();
        fragment.hideWaitDialog();
    }
}
