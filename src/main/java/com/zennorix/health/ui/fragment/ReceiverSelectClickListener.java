/*
 * Opens the receiver page for a result so the user can pick another address, sending the current
 * receiver id as "selectId" and "order" as source.
 */
package com.zennorix.health.ui.fragment;

import android.os.Bundle;
import android.view.View;

import com.zennorix.health.bean.SimpleBackPage;
import com.zennorix.health.ui.Navigator;

class ReceiverSelectClickListener implements View.OnClickListener {
    final OrderConfirmFragment orderConfirmFragment;
    final Long receiverId;

    ReceiverSelectClickListener(OrderConfirmFragment fragment, Long id) {
        this.orderConfirmFragment = fragment;
        this.receiverId = id;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        // receiverId is a boxed Long and putLong unboxes it, so it must be non-null when clicked.
        bundle.putLong("selectId", receiverId);
        bundle.putString("source", "order");
        Navigator.showSimpleBackForResult(orderConfirmFragment.getActivity(), SimpleBackPage.Receiver, bundle, 3);

    }
}
