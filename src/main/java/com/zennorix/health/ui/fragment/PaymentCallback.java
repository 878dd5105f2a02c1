/*
 * Starts payment once the server answers. With aliPayCB checked it builds a subject and runs
 * AliPayHelper with the pay amount and the reply's payment serial. Otherwise it reads the Weixin
 * unified-order result and, unless that failed, hands it to WeixinPayHelper. A wait dialog spans
 * the request.
 */
package com.zennorix.health.ui.fragment;

import com.zennorix.health.bean.RespPayment;
import com.zennorix.health.service.alipay.AliPayHelper;
import com.zennorix.health.wxapi.WeixinPayHelper;
import com.zennorix.health.wxapi.WeixinReturn;
import com.norvivel.core.services.http.JsonResponseHandler;
import com.norvivel.core.utils.DialogHelper;
import com.norvivel.core.utils.StringUtils;

class PaymentCallback extends JsonResponseHandler<RespPayment> {
    final OrderPayFragment orderPayFragment;

    PaymentCallback(OrderPayFragment fragment) {
        orderPayFragment = fragment;
    }

    @Override
    public void onSuccessData(int statusCode, RespPayment resp) {
        super.onSuccessData(statusCode, resp);
        if (resp.OK()) {
            if (orderPayFragment.aliPayCB.isChecked()) {
                // tradeTitle is stored on the fragment and then passed twice, as both of
                // AliPayHelper's text arguments.
                orderPayFragment.tradeTitle = orderPayFragment.buildSubject();

                AliPayHelper helper = new AliPayHelper(orderPayFragment.getActivity(), orderPayFragment.tradeTitle,
                        orderPayFragment.tradeTitle, orderPayFragment.payAmount, resp.getPaymentSn());
                helper.pay(null);
            } else {
                WeixinReturn result = resp.getWeixinUnified();
                // A return_code of "FAIL" shows return_msg and stops; any other code goes on to
                // WeixinPayHelper.
                if (StringUtils.equals(result.getReturn_code(), "FAIL")) {
                    DialogHelper.getMessageDialog(orderPayFragment.getActivity(), result.getReturn_msg()).show();
                } else {
                    WeixinPayHelper helper = new WeixinPayHelper(orderPayFragment.getActivity());
                    helper.pay(result);
                }

            }
        } else {
            // A non-OK reply shows the server's reason in a dialog, and neither payment is
            // started.
            DialogHelper.getMessageDialog(orderPayFragment.getActivity(), resp.getReason()).show();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        orderPayFragment.showWaitDialog();
    }

    @Override
    public void onFinish() {
        super.onFinish();
        orderPayFragment.hideWaitDialog();
    }
}
