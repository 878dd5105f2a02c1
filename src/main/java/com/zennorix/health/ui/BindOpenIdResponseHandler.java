/*
 * Handles the HTTP reply to the open-ID bind request for LoginAccountBindOpenIdActivity. It shows
 * a progress dialog while the request runs and parses the body as a RespLogon with fastjson. On
 * success it hands the bean back to the calling activity as its result and closes the activity.
 * Failures and rejected replies only show a message dialog and leave the activity open.
 */
package com.zennorix.health.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.zennorix.health.bean.RespLogon;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.norvivel.core.utils.DialogUtils;

import org.apache.http.Header;

class BindOpenIdResponseHandler extends AsyncHttpResponseHandler {
    final LoginAccountBindOpenIdActivity activity;
    final ProgressDialog dialog;

    BindOpenIdResponseHandler(LoginAccountBindOpenIdActivity activity, ProgressDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        this.dialog.show();
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] data, Throwable tr) {
        // The dialog appends the HTTP status code to a fixed error text, so a 500 reply shows that
        // text followed by 500.
        DialogUtils.getMessageDialog(this.activity, "网络出错" + statusCode).show();
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] data) {
        RespLogon loginBean = (RespLogon) JSON.parseObject(data, RespLogon.class);
        // A body that parses to null is dropped without a message. Only a parsed bean that is not
        // OK shows its reason.
        if (loginBean == null || !loginBean.OK()) {
            if (loginBean != null) {
                DialogUtils.getMessageDialog(this.activity, loginBean.getReason()).show();
            }
            return;
        }
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("bundle_key_loginbean", loginBean);
        intent.putExtras(bundle);
        // The caller reads the bean under "bundle_key_loginbean".
        this.activity.setResult(Activity.RESULT_OK, intent);
        this.activity.finish();
    }

    @Override
    public void onFinish() {
        super.onFinish();
        // AsyncHttpResponseHandler calls onFinish after either outcome, so the dialog shown in
        // onStart is dismissed whether the request succeeds or fails.
        this.dialog.dismiss();
    }
}
