/*
 * Handles the login response for LoginActivity. The caller's progress dialog is shown in onStart
 * and dismissed in onFinish, so it covers the whole request. An OK response goes to
 * handleLoginSuccess with true as its second argument.
 */
package com.zennorix.health.ui;

import android.app.ProgressDialog;
import android.content.Intent;

import com.zennorix.health.bean.RespLogon;
import com.norvivel.core.services.http.JsonResponseHandler;

class LoginCallback extends
        JsonResponseHandler<RespLogon> {

    final LoginActivity loginActivity;

    /**
     * catalog and openId are only forwarded as extras to the binding chooser; the success path
     * does not read them.
     */
    final String catalog;

    final String openId;

    /**
     * The dialog is created by the caller; this callback only shows and dismisses it.
     */
    final ProgressDialog progressDialog;

    LoginCallback(LoginActivity activity, String catalog, String openId, ProgressDialog dialog) {
        this.loginActivity = activity;
        this.catalog = catalog;
        this.openId = openId;
        this.progressDialog = dialog;
    }

    @Override
    public void onSuccessData(int statusCode, RespLogon respLogon) {
        // Any non-OK response opens the account binding chooser with the catalog and openId. Its
        // result returns to LoginActivity with request code REQUEST_CODE_BIND.
        if (respLogon.OK())
            loginActivity.handleLoginSuccess(respLogon, true);
        else {
            // 显示帐号绑定界面
            Intent intent = new Intent(loginActivity,
                    LoginBindActivityChooseActivity.class);
            // The extra keys are plain literals, so the receiving activity must read these exact
            // names.
            intent.putExtra("bundle_key_catalog", catalog);
            intent.putExtra("bundle_key_openid_info", openId);
            loginActivity.startActivityForResult(intent, LoginActivity.REQUEST_CODE_BIND);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        progressDialog.show();
    }

    @Override
    public void onFinish() {
        super.onFinish();
        progressDialog.dismiss();
    }

}
