/*
 * Response handler for OrderEvaluateFragment that receives an order-confirm reply; apart from the
 * base handler's processing, it takes no action on either an OK or a failed reply.
 */
package com.zennorix.health.ui.fragment;

import com.zennorix.health.bean.RespOrderConfim;
import com.norvivel.core.services.http.JsonResponseHandler;

class OrderEvaluateConfirmCallback extends JsonResponseHandler<RespOrderConfim> {
    final OrderEvaluateFragment orderEvaluateFragment;

    OrderEvaluateConfirmCallback(OrderEvaluateFragment fragment) {
        orderEvaluateFragment = fragment;
    }

    @Override
    public void onSuccessData(int statusCode, RespOrderConfim resp) {
        super.onSuccessData(statusCode, resp);
        if (resp.OK()) {
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }
}
