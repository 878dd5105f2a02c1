/*
 * Shows a confirm dialog before an order is deleted; only the dialog's positive action, handled by
 * DeleteOrderConfirmListener, reaches the server.
 */
package com.zennorix.health.ui.fragment;

import android.view.View;

import com.norvivel.core.utils.DialogHelper;

class DeleteOrderClickListener implements View.OnClickListener {
    final OrderDetailFragment orderDetailFragment;

    DeleteOrderClickListener(OrderDetailFragment fragment) {
        orderDetailFragment = fragment;
    }

    @Override
    public void onClick(View v) {
        DialogHelper.getConfirmDialog(orderDetailFragment.getActivity(), "确认删除订单吗?",
                new DeleteOrderConfirmListener(this)).show();
    }
}
