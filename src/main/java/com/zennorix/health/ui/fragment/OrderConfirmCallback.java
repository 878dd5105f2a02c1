/*
 * Loads order-confirm data into OrderConfirmFragment. An OK reply is stored with its receiver
 * list; its cost is shown, fed into calculatePrice and set as the order's delivery fee. With no
 * receivers the empty-address view replaces the full one and its add button gets
 * AddAddressClickListener. Otherwise the first receiver becomes the selected one.
 */
package com.zennorix.health.ui.fragment;

import android.view.View;

import com.zennorix.health.bean.RespOrderConfim;
import com.norvivel.core.services.http.JsonResponseHandler;
import com.norvivel.core.utils.CollectionUtils;

import java.math.BigDecimal;

class OrderConfirmCallback extends JsonResponseHandler<RespOrderConfim> {
    final OrderConfirmFragment orderConfirmFragment;

    OrderConfirmCallback(OrderConfirmFragment fragment) {
        orderConfirmFragment = fragment;
    }

    @Override
    public void onSuccessData(int statusCode, RespOrderConfim resp) {
        super.onSuccessData(statusCode, resp);
        if (resp.OK()) {
            orderConfirmFragment.orderConfirm = resp;
            orderConfirmFragment.receivers = orderConfirmFragment.orderConfirm.getReceivers();
            orderConfirmFragment.freeShown.setText(orderConfirmFragment.orderConfirm.getCost() + "");
            // The same getCost value feeds both calculatePrice and setDeliveryFee, so a cost of 10
            // becomes BigDecimal 10 in the shown price and in the order.
            orderConfirmFragment.calculatePrice(new BigDecimal((orderConfirmFragment.orderConfirm.getCost())));
            orderConfirmFragment.order.setDeliveryFee(new BigDecimal(orderConfirmFragment.orderConfirm.getCost()));
            // A cost of exactly zero shows mainIcon; any other cost hides it.
            if (orderConfirmFragment.orderConfirm.getCost() == 0)
                orderConfirmFragment.mainIcon.setVisibility(View.VISIBLE);
            else
                orderConfirmFragment.mainIcon.setVisibility(View.GONE);
            if (CollectionUtils.isNullOrEmpty(orderConfirmFragment.receivers)) {
                orderConfirmFragment.addressFull.setVisibility(View.GONE);
                orderConfirmFragment.addressEmpty.setVisibility(View.VISIBLE);
                orderConfirmFragment.addressAdd.setOnClickListener(new AddAddressClickListener(this));
            } else {
                // The first receiver in the list is the default pick, and showReceiver is given
                // its id.
                orderConfirmFragment.receiver = orderConfirmFragment.receivers.get(0);
                orderConfirmFragment.showReceiver(orderConfirmFragment.receiver.getId());
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }
}
