// Stand-in for the XG push SDK (not the SDK). A broadcast to the receiver stands for a push:
// with the extra "actionType" it is a notification click, otherwise a pass-through message;
// the extra "customContent" carries the payload.
package com.tencent.android.tpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class XGPushBaseReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String customContent = intent.getStringExtra("customContent");
        if (intent.hasExtra("actionType")) {
            onNotifactionClickedResult(context,
                    new XGPushClickedResult(intent.getLongExtra("actionType", 0L), customContent));
        } else {
            onTextMessage(context, new XGPushTextMessage(customContent));
        }
    }

    public abstract void onRegisterResult(Context context, int errorCode, XGPushRegisterResult message);

    public abstract void onUnregisterResult(Context context, int errorCode);

    public abstract void onSetTagResult(Context context, int errorCode, String tagName);

    public abstract void onDeleteTagResult(Context context, int errorCode, String tagName);

    public abstract void onTextMessage(Context context, XGPushTextMessage message);

    public abstract void onNotifactionClickedResult(Context context, XGPushClickedResult message);

    public abstract void onNotifactionShowedResult(Context context, XGPushShowedResult message);
}
