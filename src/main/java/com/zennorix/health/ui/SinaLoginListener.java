/*
 * Handles the Sina Weibo authorization callbacks for LoginActivity. Start, error and cancel are
 * logged, and error and cancel also show a toast. A completed authorization whose bundle has a
 * non-empty "uid" goes on to fetch the profile through socialService; a missing bundle or uid
 * shows an authorization-failed toast.
 */
package com.zennorix.health.ui;

import android.os.Bundle;
import android.text.TextUtils;

import com.norvivel.core.AppContext;
import com.norvivel.core.utils.AppLog;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.exception.SocializeException;

class SinaLoginListener implements SocializeListeners.UMAuthListener {
    final LoginActivity loginActivity;

    SinaLoginListener(LoginActivity activity) {
        this.loginActivity = activity;
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {
        AppLog.log("sinaLogin------>onStart");
    }

    @Override
    public void onError(SocializeException e, SHARE_MEDIA share_media) {
        AppLog.log("sinaLogin------>onError");
        AppContext.showToast("新浪授权失败");
    }

    @Override
    public void onComplete(Bundle bundle, SHARE_MEDIA share_media) {
        AppLog.log("sinaLogin------>onComplete");
        if (bundle != null
                && !TextUtils.isEmpty(bundle.getString("uid"))) {
            // This listener is passed to SinaUserInfoListener so that it can reach loginActivity
            // when the profile arrives.
            loginActivity.socialService.getPlatformInfo(
                    loginActivity, SHARE_MEDIA.SINA,
                    new SinaUserInfoListener(this));
        } else {
            AppContext.showToast("授权失败");
        }
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {
        AppLog.log("sinaLogin------>onCancel");
        AppContext.showToast("已取消新浪登陆");
    }
}
