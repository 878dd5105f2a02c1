/*
 * Runs when the delete prompt is confirmed: it shows the wait dialog, then sends the order's id
 * through ServerApi.cancelOrder, with the detail fragment's resultCallback receiving the reply.
 */
package com.zennorix.health.ui.fragment;

import android.content.DialogInterface;

import com.zennorix.health.service.ServerApi;

class DeleteOrderConfirmListener implements DialogInterface.OnClickListener {
    final DeleteOrderClickListener deleteOrderClickListener;

    DeleteOrderConfirmListener(DeleteOrderClickListener listener) {
        deleteOrderClickListener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        deleteOrderClickListener.orderDetailFragment.showWaitDialog();
        ServerApi.cancelOrder(deleteOrderClickListener.orderDetailFragment.resultCallback, deleteOrderClickListener.orderDetailFragment.order.getId());
    }
}
