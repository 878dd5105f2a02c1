/*
 * Handles the reply to a verification-code request from FindUserActivity. On an OK result it
 * disables the request button, tells the user to watch for an SMS and starts the countdown that
 * later re-enables the button.
 */
package com.zennorix.health.ui;

import com.norvivel.core.AppContext;
import com.norvivel.core.bean.Result;
import com.norvivel.core.services.http.JsonResponseHandler;

class ValidCodeCallback extends JsonResponseHandler<Result> {

    final FindUserActivity activity;

    ValidCodeCallback(FindUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccessData(int statusCode, Result result) {
        if (result.OK()) {
            activity.getValidBtn.setEnabled(false);
            AppContext.showToast("获取成功，请留意短信息。");
            activity.startCountdown();
        } else {
            AppContext.showToast(result.getReason());
        }
    }
}
