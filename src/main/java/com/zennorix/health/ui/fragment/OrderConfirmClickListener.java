/*
 * Confirm-dialog handler that confirms receipt of an order. It shows the wait dialog and calls
 * ServerApi.confirmReceipt with the order id and the same fragment orderCallback field that
 * cancellation uses.
 */
package com.zennorix.health.ui.fragment;

import android.content.DialogInterface;

import com.zennorix.health.service.ServerApi;

class OrderConfirmClickListener implements DialogInterface.OnClickListener {
    final UserOrdersFragment fragment;

    final Long orderId;

    OrderConfirmClickListener(UserOrdersFragment fragment, Long orderId) {
        this.fragment = fragment;
        this.orderId = orderId;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // 进入等待模式
        fragment.showWaitDialog();
        ServerApi.confirmReceipt(fragment.orderCallback, orderId);
    }
}
