/*
 * Asks the user to confirm that the goods arrived; a tap alone sends nothing, since only
 * ConfirmReceiptDialogListener, run from the dialog, calls the server.
 */
package com.zennorix.health.ui.fragment;

import android.view.View;

import com.norvivel.core.utils.DialogHelper;

class ConfirmReceiptClickListener implements View.OnClickListener {
    final OrderDetailFragment orderDetailFragment;

    ConfirmReceiptClickListener(OrderDetailFragment fragment) {
        orderDetailFragment = fragment;
    }

    @Override
    public void onClick(View v) {
        DialogHelper.getConfirmDialog(orderDetailFragment.getActivity(), "确认已收到货物吗?",
                new ConfirmReceiptDialogListener(this)).show();
    }
}
