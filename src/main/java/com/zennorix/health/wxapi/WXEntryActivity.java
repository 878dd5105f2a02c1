/*
 * Handles WeChat's login response, delivered both when the activity is created and when a new
 * intent reaches the running instance. A successful response whose state is the expected value, or
 * absent, has its code sent to accessTokenUrl as a GET query. WeixinOpenIdHandler then shows a
 * wait dialog, broadcasts the reply and finishes this activity. Any other error code or state
 * finishes the activity at once.
 */
package com.zennorix.health.wxapi;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;

import com.zennorix.health.R;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.norvivel.core.services.http.ApiClient;
import com.norvivel.core.utils.AppLog;
import com.norvivel.core.utils.DialogHelper;

public class WXEntryActivity extends Activity{

    /** WeChat's code-for-token address; a run points it at its own server with setAccessTokenUrl */
    private static String accessTokenUrl = "https://api.weixin.qq.com/sns/oauth2/access_token";

    public static void setAccessTokenUrl(String url) {
        accessTokenUrl = url;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weixin_entry);
        handleResponse(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleResponse(intent);
    }

    private void handleResponse(Intent intent) {
        SendAuth.Resp resp = new SendAuth.Resp(intent.getExtras());

        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                AppLog.info("WXEntryActivity-->BaseResp.ErrCode.ERR_OK");
                String code = resp.code;
                String state = resp.state;
                // A null state passes this check; only a non-null value other than the expected
                // one is rejected.
                if (state != null && !state.equals("wechat_login_kyh")) {
                    finish();
                    return;
                }
                requestAccessToken(code);
                break;

            default:
                finish();
                break;
        }
    }

    private void requestAccessToken(String code) {
        ProgressDialog dialog = DialogHelper.getWaitDialog(this, "加载中...");
        // The URL becomes part of the format pattern, so a URL set through setAccessTokenUrl must
        // not contain a percent sign.
        ApiClient.getAbsolute(String.format(
                accessTokenUrl
                        + "?appid=%s&secret=%s&grant_type=authorization_code&code=%s",
                "YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET", code),
                new WeixinOpenIdHandler(this, dialog));
    }
}
