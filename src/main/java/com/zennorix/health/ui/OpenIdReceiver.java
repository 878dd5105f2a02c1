/*
 * Takes the open-ID info string from a broadcast intent and starts LoginActivity's third-party
 * login with the platform "wechat". It then unregisters the activity's wechatReceiver and clears
 * the field.
 */
package com.zennorix.health.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class OpenIdReceiver extends BroadcastReceiver {

    final LoginActivity activity;

    OpenIdReceiver(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null) {
            String extra = intent.getStringExtra("bundle_key_openid_info");
            activity.loginThirdParty("wechat",extra);

            // Clearing the field after unregistering means the unregister happens at most once,
            // even if onReceive runs again.
            if (activity.wechatReceiver != null) {
                activity.unregisterReceiver(activity.wechatReceiver);
                activity.wechatReceiver = null;
            }
        }
    }
}
