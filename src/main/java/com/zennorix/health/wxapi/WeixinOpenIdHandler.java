package com.zennorix.health.wxapi;

import android.app.ProgressDialog;
import android.content.Intent;

import com.loopj.android.http.g;

import org.apache.http.Header;

class WeixinOpenIdHandler extends g {
    final WXEntryActivity activity;
    final ProgressDialog dialog;

    WeixinOpenIdHandler(WXEntryActivity activity, ProgressDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void a() {
        super.a();
        dialog.dismiss();
    }

    @Override
    public void b() {
        super.b();
        dialog.show();
    }

    @Override
    public void a(int statusCode, Header[] headers, byte[] responseBytes, Throwable e) {

    }

    @Override
    public void a(int statusCode, Header[] headers, byte[] responseBytes) {
        String response = new String(responseBytes);
        Intent intent = new Intent("wechat");
        intent.setPackage(activity.getPackageName());
        intent.putExtra("bundle_key_openid_info", response);
        activity.sendBroadcast(intent);
        activity.finish();
    }
}
