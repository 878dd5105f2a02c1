/*
 * Starts a WeChat Pay request from a server-issued prepay order. pay creates and registers the SDK
 * handle, then sendPayRequest copies the prepay id and nonce from a WeixinReturn. It adds the
 * fixed app, partner and package fields and a timestamp in seconds, signs them, and sends the
 * PayReq. The signature covers the same fields plus the key, in list order.
 */
package com.zennorix.health.wxapi;

import android.content.Context;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.norvivel.core.utils.AppLog;
import com.norvivel.core.utils.HashUtils;

import java.util.LinkedList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class WeixinPayHelper {

    private Context context;
    private IWXAPI api;

    public WeixinPayHelper(Context context) {
        this.context = context;
    }

    /**
     * Creates and registers a new SDK handle on each call, replacing the previous one in api.
     */
    public void pay(WeixinReturn weixinReturn) {
        api = WXAPIFactory.createWXAPI(context, null);
        api.registerApp("YOUR_WEIXIN_APP_ID");

        sendPayRequest(weixinReturn);
    }

    //调起微信支付，总的来说将需要的参数传递进来构建PayReq对象
    private void sendPayRequest(WeixinReturn weixinReturn) {
        // Pairs are added in ascending name order with key appended last, and sign joins them in
        // exactly this order.
        List<NameValuePair> signParams = new LinkedList<NameValuePair>();
        signParams.add(new BasicNameValuePair("appid", "YOUR_WEIXIN_APP_ID"));
        signParams.add(new BasicNameValuePair("noncestr", weixinReturn.getNonce_str()));
        signParams.add(new BasicNameValuePair("package", "Sign=WXPay"));
        signParams.add(new BasicNameValuePair("partnerid", "YOUR_WEIXIN_PARTNER_ID"));
        signParams.add(new BasicNameValuePair("prepayid", weixinReturn.getPrepay_id()));
        signParams.add(new BasicNameValuePair("timestamp", String.valueOf(currentTimestamp())));
        signParams.add(new BasicNameValuePair("key", "YOUR_WEIXIN_PAY_KEY"));

        PayReq request = new PayReq();
        request.appId = "YOUR_WEIXIN_APP_ID";
        request.partnerId = "YOUR_WEIXIN_PARTNER_ID";
        request.prepayId = weixinReturn.getPrepay_id();
        request.packageValue = "Sign=WXPay";
        request.nonceStr = weixinReturn.getNonce_str();
        request.timeStamp = String.valueOf(currentTimestamp());
        request.sign = sign(signParams);
        api.sendReq(request);
    }

    /*-----------Util Methods-----------------*/
    private String sign(List<NameValuePair> params) {
        // Joins pairs as name=value with '&' between them and none after the last, e.g. [a=1, b=2]
        // gives "a=1&b=2". It then upper-cases HashUtils' hex digest of the string's bytes. An
        // empty list throws at the final get.
        StringBuilder sb = new StringBuilder();
        int i = 0;
        for (; i < params.size() - 1; i++) {
            sb.append(params.get(i).getName());
            sb.append('=');
            sb.append(params.get(i).getValue());
            sb.append('&');
        }
        sb.append(params.get(i).getName());
        sb.append('=');
        sb.append(params.get(i).getValue());
        String sha1 = HashUtils.hexDigest(sb.toString().getBytes()).toUpperCase();
        AppLog.info("genSign, sha1 = " + sha1);
        return sha1;
    }

    private long currentTimestamp() {
        // Seconds since the epoch.
        return System.currentTimeMillis() / 1000;
    }
}
