/*
 * Confirm-dialog handler that cancels an order. It shows the wait dialog and passes the fragment's
 * orderCallback and the order id to ServerApi.cancelOrder.
 */
package com.zennorix.health.ui.fragment;

import android.content.DialogInterface;

import com.zennorix.health.service.ServerApi;

class OrderCancelClickListener implements DialogInterface.OnClickListener {
    final UserOrdersFragment fragment;

    final Long orderId;

    OrderCancelClickListener(UserOrdersFragment fragment, Long orderId) {
        this.fragment = fragment;
        this.orderId = orderId;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.showWaitDialog();
        ServerApi.cancelOrder(fragment.orderCallback, orderId);
    }
}
