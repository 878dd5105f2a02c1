/*
 * Opens the pay page for the detail screen's current order, passed as a Serializable under
 * "order", the same key OrderSubmitCallback uses when it opens this page.
 */
package com.zennorix.health.ui.fragment;

import android.os.Bundle;
import android.view.View;

import com.zennorix.health.bean.SimpleBackPage;
import com.zennorix.health.ui.Navigator;

class PayOrderClickListener implements View.OnClickListener {
    final OrderDetailFragment orderDetailFragment;

    PayOrderClickListener(OrderDetailFragment fragment) {
        orderDetailFragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Bundle mBundle = new Bundle();
        mBundle.putSerializable("order", orderDetailFragment.order);
        Navigator.showSimpleBack(orderDetailFragment.getActivity(), SimpleBackPage.OrderPay, mBundle);
    }
}
