/*
 * Opens the order-evaluation page for the detail screen's current order, passed in a bundle.
 */
package com.zennorix.health.ui.fragment;

import android.os.Bundle;
import android.view.View;

import com.zennorix.health.bean.SimpleBackPage;
import com.zennorix.health.ui.Navigator;

class EvaluateOrderClickListener implements View.OnClickListener {
    final OrderDetailFragment orderDetailFragment;

    EvaluateOrderClickListener(OrderDetailFragment fragment) {
        orderDetailFragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        // The key "order" matches the one PayOrderClickListener and OrderSubmitCallback use, and
        // the order must be Serializable for putSerializable.
        bundle.putSerializable("order", orderDetailFragment.order);
        Navigator.showSimpleBack(orderDetailFragment.getActivity(), SimpleBackPage.OrderEvaluate, bundle);
    }
}
