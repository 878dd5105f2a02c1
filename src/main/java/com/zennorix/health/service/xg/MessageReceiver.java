/*
 * Handles push callbacks from the push receiver base class: register, unregister, tag set and
 * delete results, notifications shown or clicked, and pass-through text messages. Each result
 * callback returns early on a null context, builds a success or failure text from errorCode, logs
 * it and hands it to showMessage. A shown notification is copied into a PushNotificationRecord
 * stamped with the local time, and the update broadcast is sent. A clicked notification's JSON
 * custom content supplies ctype, mid and url, and ctype picks which Navigator screen opens.
 */
package com.zennorix.health.service.xg;

import android.content.Context;
import android.content.Intent;

import com.zennorix.health.ui.Navigator;
import com.tencent.android.tpush.XGPushBaseReceiver;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushRegisterResult;
import com.tencent.android.tpush.XGPushShowedResult;
import com.tencent.android.tpush.XGPushTextMessage;
import com.norvivel.core.utils.AppLog;
import com.norvivel.core.utils.DateUtils;
import com.norvivel.core.utils.StringUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageReceiver extends XGPushBaseReceiver {

    // 通知广播
    private Intent updateIntent = new Intent("com.zennorix.health.activity.UPDATE_LISTVIEW");

    private void showMessage(Context context, String data) {
    }

    /**
     * 通知展示
     *
     * @param context 上下文
     * @param message 通知的内容
     */
    @Override
    public void onNotifactionShowedResult(Context context,
                                          XGPushShowedResult message) {
        if (context == null || message == null) {
            return;
        }
        PushNotificationRecord record = new PushNotificationRecord();
        record.setMsgId(message.getMsgId());
        record.setTitle(message.getTitle());
        record.setContent(message.getContent());
        record.setActionType(message.getNotificationActionType());
        record.setActivity(message.getActivity());
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Formats the current time in the device's default time zone, using the pattern above.
        record.setTime(f.format(Calendar.getInstance().getTime()));
        // 通知列表更新
        context.sendBroadcast(updateIntent);
        showMessage(context, "您有1条新消息, " + "通知被展示 ， " + message.toString());
    }


    @Override
    public void onUnregisterResult(Context context, int errorCode) {
        if (context == null) {
            return;
        }
        String text = "";
        // errorCode 0 means success; any other value is appended to the failure text.
        if (errorCode == 0) {
            text = "反注册成功";
        } else {
            text = "反注册失败" + errorCode;
        }
        AppLog.debug(text);
        showMessage(context, text);

    }

    @Override
    public void onSetTagResult(Context context, int errorCode, String tagName) {
        if (context == null) {
            return;
        }
        String text = "";
        if (errorCode == 0) {
            text = "\"" + tagName + "\"设置成功";
        } else {
            text = "\"" + tagName + "\"设置失败,错误码：" + errorCode;
        }
        AppLog.debug(text);
        showMessage(context, text);

    }

    @Override
    public void onDeleteTagResult(Context context, int errorCode,
                                  String tagName) {
        if (context == null) {
            return;
        }
        String text = "";
        if (errorCode == 0) {
            text = "\"" + tagName + "\"删除成功";
        } else {
            text = "\"" + tagName + "\"删除失败,错误码：" + errorCode;
        }
        AppLog.debug(text);
        showMessage(context, text);

    }

    // 通知点击回调 actionType=0为该消息被点击，actionType=2为该消息被清除
    @Override
    public void onNotifactionClickedResult(Context context,
                                           XGPushClickedResult message) {
        if (context == null || message == null) {
            return;
        }
        String text = "";
        if (message.getActionType() == 0L) {
            text = "通知被打开 :" + message;
        } else if (message.getActionType() == 2L) {
            text = "通知被清除 :" + message;
        }
        // 获取自定义key-value
        String customContent = message.getCustomContent();
        String mid = null;
        String ctype = null;
        String url = null;
        // Defaults to the current time and is replaced only when the custom content has a
        // non-empty sendTime.
        Date sendTime = new Date();
        if (customContent != null && customContent.length() != 0) {
            try {
                JSONObject obj = new JSONObject(customContent);
                if (!obj.isNull("sendTime") && StringUtils
                        .isNotEmpty(obj.getString("sendTime"))) {
                    sendTime = DateUtils.toDate(
                            obj.getString("sendTime"),
                            "yyyy-MM-dd HH:mm:ss");
                }
                // getString throws JSONException for a missing key, so a missing ctype also leaves
                // mid and url null, and a missing mid leaves url null; the exception is caught and
                // routing below runs with whatever was set.
                ctype = obj.getString("ctype");
                mid = obj.getString("mid");
                obj.optString("pushId");
                url = obj.getString("url");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // A null or non-numeric mid makes Long.parseLong throw NumberFormatException, which is
        // caught, so the click opens nothing; for example ctype "news" with mid "abc" does
        // nothing. An unknown or null ctype matches no branch.
        try {
            if (StringUtils.equals(ctype, "news")
                    ) {
                Navigator.showNewsDetail(context, Long.parseLong(mid), "news");
            } else if (StringUtils.equals(ctype, "bbs")
                    ) {
                Navigator.showPostDetail(context,
                        Long.parseLong(mid));
            } else if (StringUtils.equals(ctype, "wikidetail")) {
                Navigator.showDetail(context, "", Long.parseLong(mid), url);
            } else if (StringUtils.equals(ctype, "other")) {
                Navigator.showBrowser(context, url);
            } else if (StringUtils.equals(ctype, "wiki")) {
                // For "wiki", url holds two parts joined by "|": the first part is passed as the
                // second argument and the second part as the last, with mid between them. Without
                // a "|", nothing opens.
                if (StringUtils.contains(url, "|")) {
                    String[] title = StringUtils.split(url, "|");
                    Navigator.showGuideDetail(context, title[0], mid, title[1]);
                }
            } else if (StringUtils.equals(ctype, "topic")) {
                Navigator.showTopicDetail(context, Long.parseLong(mid));
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }


    /**
     * 注册的回调
     *
     * @param context   上下文
     * @param errorCode 错误码。
     */
    @Override
    public void onRegisterResult(Context context, int errorCode,
                                 XGPushRegisterResult message) {
        if (context == null || message == null) {
            return;
        }
        String text = "";
        // errorCode 0 is success and the registration token is read only in that branch.
        if (errorCode == 0) {
            text = message + "注册成功";
            String token = message.getToken();
            // 在这里拿token
        } else {
            text = message + "注册失败，错误码：" + errorCode;
        }
        AppLog.debug(text);
        showMessage(context, text);
    }

    /**
     * 消息透传的回调
     *
     * @param context 上下文
     * @param message 透传的消息内容
     */
    @Override
    public void onTextMessage(Context context, XGPushTextMessage message) {
        // 从这里获取到自定义数据
        AppLog.debug(message.toString());

        String customContent = message.getCustomContent();
        // Empty or absent custom content skips parsing entirely.
        if (customContent != null && customContent.length() != 0) {
            try {
                JSONObject obj = new JSONObject(customContent);
                if (!obj.isNull("optType")) {
                    String optType = obj.getString("optType");
                    // When optType is present but code is missing, getString throws JSONException,
                    // which is caught and printed.
                    String code = obj.getString("code");
                    if (StringUtils.equals("1", optType)) {
                        return;
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

}
