/*
 * Handles the reply to FindUserActivity's update request. An OK result toasts success and closes
 * the activity. Otherwise the server's reason is toasted and the screen stays open for another
 * try. onFinish hides the wait dialog after either outcome.
 */
package com.zennorix.health.ui;

import com.zennorix.health.bean.RespLogon;
import com.norvivel.core.AppContext;
import com.norvivel.core.services.http.JsonResponseHandler;

class UpdateInfoCallback extends JsonResponseHandler<RespLogon> {

    final FindUserActivity activity;

    UpdateInfoCallback(FindUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccessData(int statusCode, RespLogon result) {
        if (result.OK()) {
            AppContext.showToast("更新成功");
            activity.finish();
        } else {
            AppContext.showToast(result.getReason());
        }
    }

    @Override
    public void onFinish() {
        super.onFinish();
        activity.hideWaitDialog();
    }
}
