/*
 * Handles the raw third-party registration response for LoginBindActivityChooseActivity. The
 * progress dialog is shown in onStart and dismissed in onFinish. The body is parsed as a RespLogon
 * with fastjson. An OK result goes to onLoginSuccess, a parsed non-OK result shows its reason in a
 * message dialog, and a null or unparseable body shows a generic failure dialog. An HTTP failure
 * shows a network-error dialog with the status code.
 */
package com.zennorix.health.ui;

import android.app.ProgressDialog;

import com.alibaba.fastjson.JSON;
import com.zennorix.health.bean.RespLogon;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.norvivel.core.utils.DialogHelper;

import org.apache.http.Header;

class ThirdPartyRegisterCallback extends AsyncHttpResponseHandler {
    final LoginBindActivityChooseActivity activity;

    final ProgressDialog progressDialog;

    ThirdPartyRegisterCallback(LoginBindActivityChooseActivity activity, ProgressDialog dialog) {
        this.activity = activity;
        this.progressDialog = dialog;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers,
                          byte[] responseBytes) {
        try {
            // Any exception in this block, including one thrown from onLoginSuccess, is caught and
            // shown as the generic failure dialog.
            RespLogon respLogon = JSON.parseObject(responseBytes,
                    RespLogon.class);
            if (respLogon != null && respLogon.OK()) {
                activity.onLoginSuccess(respLogon);
            } else {
                if (respLogon != null)
                    DialogHelper.getMessageDialog(
                            activity,
                            respLogon.getReason()).show();
                else
                    DialogHelper.getMessageDialog(
                            activity,
                            "使用第三方注册失败").show();
            }
        } catch (Exception e) {
            DialogHelper.getMessageDialog(activity,
                    "使用第三方注册失败").show();
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers,
                          byte[] responseBytes, Throwable e) {
        // The status code is added straight to the text, so status 500 shows the network-error
        // text followed by 500.
        DialogHelper.getMessageDialog(activity, "网络出错" + statusCode)
                .show();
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
