/*
 * Pays one order through the Alipay SDK. pay builds the order string from the constructor values,
 * runs the blocking PayTask call on a new thread, and posts the raw result to a Handler on the
 * main looper. There, getResultStatus pulls out the status code, and onPayResult shows a toast
 * and, on success, sends the completion broadcast.
 */
package com.zennorix.health.service.alipay;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;

/**
 * 支付宝支付：按订单拼出支付信息，在后台线程调起支付，结果回到主线程。
 * 支付成功时广播 PAY_COMPLETE，支付页据此关闭。
 */
public class AliPayHelper {

    private static final int SDK_PAY_FLAG = 1;

    private Activity activity;
    private String subject;
    private String body;
    private String price;
    private String paymentSn;

    /**
     * Bound to the main looper so the toasts and the broadcast in onPayResult run on the UI
     * thread, even though the result arrives on the worker thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == SDK_PAY_FLAG) {
                onPayResult(getResultStatus((String) msg.obj));
            }
        }
    };

    public AliPayHelper(Activity activity, String subject, String body, String price, String paymentSn) {
        this.activity = activity;
        this.subject = subject;
        this.body = body;
        this.price = price;
        this.paymentSn = paymentSn;
    }

    public void pay(View v) {
        // Built on the calling thread before the worker starts, so it uses the field values at the
        // moment of the call.
        final String payInfo = getOrderInfo();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // 调用支付接口，获取支付结果（阻塞）
                String result = new PayTask(activity).pay(payInfo, true);
                // SDK_PAY_FLAG tags the message so handleMessage only parses results sent from
                // this path.
                handler.obtainMessage(SDK_PAY_FLAG, result).sendToTarget();
            }
        }).start();
    }

    private void onPayResult(String resultStatus) {
        // 9000 支付成功；8000 结果确认中；其他为支付失败或取消
        if ("9000".equals(resultStatus)) {
            Toast.makeText(activity, "支付成功", Toast.LENGTH_SHORT).show();
            Intent intent = new Intent("com.zennorix.health.action.PAY_COMPLETE");
            intent.putExtra("isPayComplete", true);
            activity.sendBroadcast(intent);
        } else if ("8000".equals(resultStatus)) {
            Toast.makeText(activity, "支付结果确认中", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(activity, "支付失败", Toast.LENGTH_SHORT).show();
        }
    }

    // 结果形如 resultStatus={9000};memo={};result={...}
    private String getResultStatus(String result) {
        if (result == null) {
            return null;
        }
        // Example: "resultStatus={9000};memo={};result={...}" splits into three parts and the
        // first yields "9000". A null or unmatched result returns null, which onPayResult treats
        // as failure.
        for (String part : result.split(";")) {
            if (part.startsWith("resultStatus={") && part.endsWith("}")) {
                return part.substring("resultStatus={".length(), part.length() - 1);
            }
        }
        return null;
    }

    //构造支付订单信息，外部订单号为服务端返回的 paymentSn
    private String getOrderInfo() {
        StringBuilder sb = new StringBuilder();
        sb.append("partner=\"YOUR_ALIPAY_PARTNER\"");
        sb.append("&seller_id=\"YOUR_ALIPAY_SELLER\"");
        sb.append("&out_trade_no=\"").append(paymentSn).append('"');
        sb.append("&subject=\"").append(subject).append('"');
        sb.append("&body=\"").append(body).append('"');
        sb.append("&total_fee=\"").append(price).append('"');
        sb.append("&service=\"mobile.securitypay.pay\"");
        sb.append("&payment_type=\"1\"");
        sb.append("&_input_charset=\"utf-8\"");
        sb.append("&it_b_pay=\"30m\"");
        return sb.toString();
    }
}
