/*
 * Handles the order-submit reply for OrderConfirmFragment. On success it signals a cart change and
 * copies the server's id, serial, create time and status onto the local order. It then opens the
 * pay page with that order and finishes the confirm screen's activity. On failure it shows the
 * server's reason in a message dialog.
 */
package com.zennorix.health.ui.fragment;

import android.os.Bundle;

import com.zennorix.health.bean.RespOrderSubmit;
import com.zennorix.health.bean.SimpleBackPage;
import com.zennorix.health.ui.Navigator;
import com.zennorix.health.ui.SimpleBackActivity;
import com.norvivel.core.AppManager;
import com.norvivel.core.services.http.JsonResponseHandler;
import com.norvivel.core.utils.DialogHelper;

class OrderSubmitCallback extends JsonResponseHandler<RespOrderSubmit> {
    final OrderConfirmFragment orderConfirmFragment;

    OrderSubmitCallback(OrderConfirmFragment fragment) {
        orderConfirmFragment = fragment;
    }

    @Override
    public void onSuccessData(int statusCode, RespOrderSubmit resp) {
        super.onSuccessData(statusCode, resp);
        if (resp.OK()) {
            Navigator.notifyCartChange(orderConfirmFragment.getActivity(), false);
            //回填主要字段
            orderConfirmFragment.order.setId(resp.getOrderId());
            orderConfirmFragment.order.setOrderSn(resp.getOrderSn());
            orderConfirmFragment.order.setCreateTime(resp.getCreateTime());
            orderConfirmFragment.order.setStatus(resp.getOrderStatus());

            // The server fields are copied before the bundle is built, so the pay page receives
            // the order with its assigned id and status.
            Bundle bundle = new Bundle();
            bundle.putSerializable("order", orderConfirmFragment.order);
            Navigator.showSimpleBack(orderConfirmFragment.getActivity(), SimpleBackPage.OrderPay, bundle);
            // The SimpleBackActivity is finished through AppManager only after the pay page has
            // been launched from it.
            AppManager.getInstance().finishActivity(SimpleBackActivity.class);
        } else {
            DialogHelper.getMessageDialog(orderConfirmFragment.getActivity(), resp.getReason()).show();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }
}
