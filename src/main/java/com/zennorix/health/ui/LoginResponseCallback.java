/*
 * Handles the parsed login reply for LoginActivity. A reply that is OK and verified goes to
 * handleLoginSuccess. Any other reply logs out through AppContext and toasts the server's reason.
 * onFinish calls onLoginFinish.
 */
package com.zennorix.health.ui;

import com.zennorix.health.bean.RespLogon;
import com.norvivel.core.AppContext;
import com.norvivel.core.services.http.JsonResponseHandler;

class LoginResponseCallback extends JsonResponseHandler<RespLogon> {
    final LoginActivity activity;

    LoginResponseCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String msg) {
        AppContext.showToast("网络出错");
    }

    @Override
    public void onFinish() {
        super.onFinish();
        this.activity.onLoginFinish();
    }

    @Override
    public void onSuccessData(int statusCode, RespLogon loginBean) {
        // Both checks must pass, so an account that is OK but unverified is treated as a failure
        // and logged out.
        if (loginBean.OK() && loginBean.getVerify()) {
            this.activity.handleLoginSuccess(loginBean, false);
            return;
        }
        AppContext.getInstance().logout();
        AppContext.showToast(loginBean.getReason());
    }
}
