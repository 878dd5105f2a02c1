/*
 * Turns the Sina profile map into JSON object text and passes it to LoginActivity.loginThirdParty
 * with catalog "weibo". A non-200 status or a null map shows an error toast with the status.
 */
package com.zennorix.health.ui;

import com.alibaba.fastjson.JSON;
import com.norvivel.core.AppContext;
import com.umeng.socialize.controller.listener.SocializeListeners;

import java.util.Map;

class SinaUserInfoListener implements SocializeListeners.UMDataListener {
    final SinaLoginListener sinaListener;

    SinaUserInfoListener(SinaLoginListener sinaListener) {
        this.sinaListener = sinaListener;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onComplete(int status, Map<String, Object> info) {
        if (status == 200 && info != null) {
            StringBuilder sb = new StringBuilder();
            sb.append("{");
            int i = 0;
            // Each value is converted with toString and written as a JSON string, and the key
            // "uid" becomes "openid". For example, uid=123 and name=Amy give
            // {"openid":"123","name":"Amy"}, in the map's iteration order.
            for (String key : info.keySet()) {
                i++;
                // the value is written as an escaped JSON string
                sb.append(String
                        .format("\"%s\":%s",
                                key.equals("uid") ? "openid" : key,
                                JSON.toJSONString(info.get(key).toString())));
                // Comparing i with info.size() puts a comma after every entry except the last.
                if (i != info.size())
                    sb.append(",");
            }
            sb.append("}");
            sinaListener.loginActivity.loginThirdParty("weibo", sb.toString());
            return;
        }
        AppContext.showToast("发生错误：" + status);
    }
}
