/*
 * Handles the verification-code request for RegisterActivity. On success it disables getValidBtn,
 * tells the user to watch for an SMS and starts the countdown; otherwise it shows the reason from
 * the result.
 */
package com.zennorix.health.ui;

import com.norvivel.core.AppContext;
import com.norvivel.core.bean.Result;
import com.norvivel.core.services.http.JsonResponseHandler;

class GetCodeCallback extends
        JsonResponseHandler<Result> {
    final RegisterActivity activity;

    GetCodeCallback(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccessData(int statusCode, Result result) {
        if (result.OK()) {
            // The button stays disabled until CountdownRunnable re-enables it, once
            // countdownSeconds drops below zero.
            activity.getValidBtn.setEnabled(false);
            AppContext.showToast("获取成功，请留意短信息。");
            activity.startCountdown();
        } else {
            AppContext.showToast(result.getReason());
        }
    }
}
