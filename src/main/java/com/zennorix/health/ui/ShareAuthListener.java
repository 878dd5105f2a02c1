/*
 * Reports each stage of a Umeng social authorization back to LoginActivity as a toast: start,
 * cancel, error and completion. On completion it reads the "uid" entry from the returned bundle
 * and shows it. When that entry is missing or empty, it shows an authorization-failed message.
 */
package com.zennorix.health.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.exception.SocializeException;

class ShareAuthListener implements SocializeListeners.UMAuthListener {

    final LoginActivity activity;

    ShareAuthListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Bundle value, SHARE_MEDIA platform) {

        String uid = value.getString("uid");
        // TextUtils.isEmpty treats both null and an empty string as empty, so a bundle without a
        // uid key falls through to the failure toast.
        if (!TextUtils.isEmpty(uid)) {
            Toast.makeText(activity, "uid is " + uid, Toast.LENGTH_LONG)
                    .show();
        } else {
            Toast.makeText(activity, "授权失败...", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onError(SocializeException e, SHARE_MEDIA platform) {
        Toast.makeText(activity, "授权失败", Toast.LENGTH_SHORT).show();

    }

    @Override
    public void onCancel(SHARE_MEDIA platform) {
        Toast.makeText(activity, "授权取消", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onStart(SHARE_MEDIA platform) {
        Toast.makeText(activity, "授权开始", Toast.LENGTH_SHORT).show();
    }
}
