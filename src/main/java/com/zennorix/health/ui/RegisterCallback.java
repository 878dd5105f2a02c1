/*
 * Handles the register response. When OK() is true it saves the user, shows a toast, broadcasts
 * USER_CHANGE, opens the profile page, sets RESULT_OK and finishes; otherwise it shows the
 * server's reason. onFinish hides the wait dialog after either outcome.
 */
package com.zennorix.health.ui;

import android.content.Intent;

import com.zennorix.health.bean.RespLogon;
import com.zennorix.health.bean.SimpleBackPage;
import com.norvivel.core.AppContext;
import com.norvivel.core.services.http.JsonResponseHandler;

/**
 * 注册成功即登录，并打开完善资料页（头像、昵称）
 */
class RegisterCallback extends JsonResponseHandler<RespLogon> {
    final RegisterActivity activity;

    RegisterCallback(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccessData(int statusCode, RespLogon loginBean) {
        if (loginBean.OK()) {
            AppContext.getInstance().saveLoginInfo(loginBean.getUser());
            AppContext.showToast("注册成功");
            activity.sendBroadcast(new Intent("com.zennorix.health.action.USER_CHANGE"));
            Navigator.showSimpleBack(activity, SimpleBackPage.MY_EXTEND_INFO);
            // RESULT_OK makes LoginActivity, which started this screen with REQUEST_CODE_REGISTER,
            // finish as well.
            activity.setResult(RegisterActivity.RESULT_OK);
            activity.finish();
        } else {
            AppContext.showToast(loginBean.getReason());
        }
    }

    @Override
    public void onError(String msg) {
        AppContext.showToast("网络出错");
    }

    @Override
    public void onFinish() {
        // Runs after success or error alike, so the dialog from register() is always hidden.
        super.onFinish();
        activity.hideWaitDialog();
    }
}
