/*
 * Runs when the receipt dialog is confirmed: it shows the detail fragment's wait dialog and sends
 * the order id to ServerApi.confirmReceipt, with the fragment's resultCallback handling the reply.
 */
package com.zennorix.health.ui.fragment;

import android.content.DialogInterface;

import com.zennorix.health.service.ServerApi;

class ConfirmReceiptDialogListener implements DialogInterface.OnClickListener {
    final ConfirmReceiptClickListener confirmReceiptClickListener;

    ConfirmReceiptDialogListener(ConfirmReceiptClickListener listener) {
        confirmReceiptClickListener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        confirmReceiptClickListener.orderDetailFragment.showWaitDialog();
        // The id is read from order at click time, so the fragment's order must be loaded by then.
        ServerApi.confirmReceipt(confirmReceiptClickListener.orderDetailFragment.resultCallback, confirmReceiptClickListener.orderDetailFragment.order.getId());
    }
}
