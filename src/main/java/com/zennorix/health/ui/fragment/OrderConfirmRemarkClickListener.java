/*
 * Opens OrderConfirmFragment's edit dialog for the order remark, passing the remark label as its
 * text.
 */
package com.zennorix.health.ui.fragment;

import android.view.View;

class OrderConfirmRemarkClickListener implements View.OnClickListener {
    final OrderConfirmFragment orderConfirmFragment;

    OrderConfirmRemarkClickListener(OrderConfirmFragment fragment) {
        orderConfirmFragment = fragment;
    }

    @Override
    public void onClick(View v) {
        orderConfirmFragment.showEditDialog("备注");
    }
}
