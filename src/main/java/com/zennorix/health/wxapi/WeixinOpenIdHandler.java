/*
 * Receives the access-token reply for WXEntryActivity. The wait dialog shows on start and is
 * dismissed on finish, and a failure just closes the activity. A success broadcasts the raw body
 * under "bundle_key_openid_info" before closing.
 */
package com.zennorix.health.wxapi;

import android.app.ProgressDialog;
import android.content.Intent;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

class WeixinOpenIdHandler extends AsyncHttpResponseHandler {
    final WXEntryActivity activity;
    final ProgressDialog dialog;

    WeixinOpenIdHandler(WXEntryActivity activity, ProgressDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onFinish() {
        super.onFinish();
        dialog.dismiss();
    }

    @Override
    public void onStart() {
        super.onStart();
        dialog.show();
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBytes, Throwable e) {
        activity.finish();
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBytes) {
        // Decoded with the platform default charset.
        String response = new String(responseBytes);
        Intent intent = new Intent("wechat");
        // Restricting the broadcast to this app's package keeps other apps from receiving the
        // reply.
        intent.setPackage(activity.getPackageName());
        intent.putExtra("bundle_key_openid_info", response);
        activity.sendBroadcast(intent);
        activity.finish();
    }
}
