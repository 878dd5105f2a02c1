/*
 * Applies the countdown reply to OrderDetailFragment: the reply is stored in countdown, and an OK
 * reply copies its status onto the order and refreshes the buttons.
 */
package com.zennorix.health.ui.fragment;

import com.zennorix.health.bean.RespOrderCountdown;
import com.norvivel.core.services.http.JsonResponseHandler;

class OrderCountdownCallback extends JsonResponseHandler<RespOrderCountdown> {
    final OrderDetailFragment orderDetailFragment;

    OrderCountdownCallback(OrderDetailFragment fragment) {
        orderDetailFragment = fragment;
    }


    @Override
    public void onSuccessData(int statusCode, RespOrderCountdown resp) {
        super.onSuccessData(statusCode, resp);
        // countdown is replaced before the OK check, so even a failed reply overwrites the
        // previous one.
        orderDetailFragment.countdown = resp;
        if (resp.OK()) {
            orderDetailFragment.order.setStatus(orderDetailFragment.countdown.getStatus());
            orderDetailFragment.updateButtons();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }
}
