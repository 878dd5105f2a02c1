// Stand-in for the Alipay SDK (not the SDK): no payment is made. pay() answers "not paid"
// (resultStatus 6001, cancelled) unless a test sets resultStatus itself.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
    /** The status the next payments report; "9000" is success. */
    public static String resultStatus = "6001";

    public PayTask(Activity activity) {
    }

    public String pay(String orderInfo, boolean isShowPayLoading) {
        String status = resultStatus;
        String memo = "9000".equals(status) ? "" : "用户中途取消";
        return "resultStatus={" + status + "};memo={" + memo + "};result={" + ("9000".equals(status) ? orderInfo : "") + "}";
    }
}
