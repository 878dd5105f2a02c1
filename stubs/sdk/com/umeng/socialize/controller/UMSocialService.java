// Stand-in for the Umeng social SDK (not the SDK): sign-in answers with the account a run sets
// in the static fields below; with none set the user is taken to have cancelled.
package com.umeng.socialize.controller;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.controller.listener.SocializeListeners;

import java.util.HashMap;
import java.util.Map;

public class UMSocialService {
    /** The account the next sign-in returns; null means the user cancels. */
    public static String authUid;
    public static String authToken;
    public static String authName;

    private final SocializeConfig config = new SocializeConfig();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public SocializeConfig getConfig() {
        return config;
    }

    /**
     * Unlike the real SDK, no Sina page or client app is opened and onError is never called. The
     * listener gets onStart and then onCancel or onComplete, posted to the main thread.
     */
    public void doOauthVerify(Context context, final SHARE_MEDIA platform,
                              final SocializeListeners.UMAuthListener listener) {
        final String uid = authUid;
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onStart(platform);
                if (uid == null) {
                    listener.onCancel(platform);
                    return;
                }
                Bundle value = new Bundle();
                value.putString("uid", uid);
                value.putString("access_token", authToken);
                listener.onComplete(value, platform);
            }
        });
    }

    public void getPlatformInfo(Context context, SHARE_MEDIA platform,
                                final SocializeListeners.UMDataListener listener) {
        final Map<String, Object> info = new HashMap<String, Object>();
        if (authUid != null) {
            info.put("uid", authUid);
            info.put("screen_name", authName != null ? authName : authUid);
            if (authToken != null) {
                info.put("access_token", authToken);
            }
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onStart();
                if (info.isEmpty()) {
                    listener.onComplete(40000, null);
                } else {
                    listener.onComplete(200, info);
                }
            }
        });
    }
}
