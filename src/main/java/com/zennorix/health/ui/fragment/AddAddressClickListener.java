/*
 * Opens the receiver page for a result when the add-address view is tapped. It reaches the
 * activity through the OrderConfirmCallback that wired this listener.
 */
package com.zennorix.health.ui.fragment;

import android.os.Bundle;
import android.view.View;

import com.zennorix.health.bean.SimpleBackPage;
import com.zennorix.health.ui.Navigator;

class AddAddressClickListener implements View.OnClickListener {
    final OrderConfirmCallback orderConfirmCallback;

    AddAddressClickListener(OrderConfirmCallback callback) {
        orderConfirmCallback = callback;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putString("source", "order");
        // Request code 3 is also used by ReceiverSelectClickListener, so a newly added address and
        // a picked one come back under the same code.
        Navigator.showSimpleBackForResult(orderConfirmCallback.orderConfirmFragment.getActivity(), SimpleBackPage.Receiver, bundle, 3);
    }
}
