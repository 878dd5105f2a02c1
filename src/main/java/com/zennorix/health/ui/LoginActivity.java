/*
 * Handles sign-in three ways: account and password through ServerApi.login, WeChat through an SDK
 * auth request, and Sina through the social service's OAuth. The WeChat result comes back as a
 * "wechat" broadcast to an OpenIdReceiver that init registers and onDestroy unregisters.
 * Third-party results go to loginThirdParty, and the callbacks created here are handed this
 * activity so they can reach handleLoginSuccess and onLoginFinish. The bind page and the register
 * page report back through onActivityResult.
 */
package com.zennorix.health.ui;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import com.zennorix.health.R;
import com.zennorix.health.bean.RespLogon;
import com.zennorix.health.service.ServerApi;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.norvivel.core.AppContext;
import com.norvivel.core.utils.DialogHelper;
import com.norvivel.core.utils.NetworkUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.sso.UMSsoHandler;

/**
 * 登录：账号密码登录，或微信、新浪授权登录（未绑定的第三方账号进入绑定选择页）
 */
public class LoginActivity extends BackBaseActivity {

    /** 绑定选择页的请求码，与LoginCallback一致 */
    static final int REQUEST_CODE_BIND = 1000;
    /**
     * Request code for RegisterActivity; a RESULT_OK from it only closes this screen, because
     * RegisterCallback has already saved the login.
     */
    static final int REQUEST_CODE_REGISTER = 1001;

    @Bind(R.id.et_username)
    MaterialEditText mEtUsername;
    @Bind(R.id.et_password)
    MaterialEditText mEtPassword;

    /**
     * The same service instance starts the Sina OAuth and looks up the SSO handler in
     * onActivityResult, so both steps use the same configuration.
     */
    final UMSocialService socialService = UMServiceFactory
            .getUMSocialService("com.umeng.login");
    /**
     * Kept in a field so onDestroy can unregister it; it is set to null afterwards.
     */
    BroadcastReceiver wechatReceiver;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected int getActionBarTitle() {
        return R.string.actionbar_title_login;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // 微信授权结果由WXEntryActivity以"wechat"广播送回
        wechatReceiver = new OpenIdReceiver(this);
        // Registered in init and removed in onDestroy; without the removal the receiver would keep
        // this destroyed activity alive.
        registerReceiver(wechatReceiver, new IntentFilter("wechat"));
    }

    @Override
    @OnClick({R.id.btn_login, R.id.tv_register, R.id.tv_find_password, R.id.iv_login_wechat,
            R.id.iv_login_sina, R.id.iv_clear_username})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_login:
                login();
                break;
            case R.id.tv_register:
                startActivityForResult(new Intent(this, RegisterActivity.class), REQUEST_CODE_REGISTER);
                break;
            case R.id.tv_find_password:
                startActivity(new Intent(this, FindUserActivity.class));
                break;
            case R.id.iv_login_wechat:
                loginWechat();
                break;
            case R.id.iv_login_sina:
                // The Sina result is delivered to SinaLoginListener; when single sign-on is used,
                // it also passes through onActivityResult.
                socialService.doOauthVerify(this, SHARE_MEDIA.SINA, new SinaLoginListener(this));
                break;
            case R.id.iv_clear_username:
                mEtUsername.setText("");
                break;
        }
    }

    private void login() {
        // With ||, the password is checked only when the username is filled, so at most one hint
        // is shown at a time.
        if (isEmpty(mEtUsername, "请输入手机号/用户名/邮箱") || isEmpty(mEtPassword, "请输入密码")) {
            return;
        }
        // The keyboard is hidden before the wait dialog so the dialog is not covered.
        NetworkUtils.hideSoftKeyboard(mEtPassword);
        showWaitDialog(R.string.progress_login);
        // The callback gets this activity, whose package-visible handleLoginSuccess and
        // onLoginFinish are the hooks it can call.
        ServerApi.login(mEtUsername.getText().toString(), mEtPassword.getText().toString(),
                new LoginResponseCallback(this));
    }

    private void loginWechat() {
        // The third argument asks the WeChat SDK to check the app signature; the same id is then
        // registered before the request is sent.
        IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WEIXIN_APP_ID", true);
        api.registerApp("YOUR_WEIXIN_APP_ID");
        SendAuth.Req req = new SendAuth.Req();
        // snsapi_userinfo asks WeChat for permission to read the user's profile, not only the
        // openid.
        req.scope = "snsapi_userinfo";
        // WXEntryActivity只接受这个state
        req.state = "wechat_login_kyh";
        // sendReq only opens WeChat; the result arrives later as the "wechat" broadcast.
        api.sendReq(req);
    }

    /**
     * 第三方账号登录
     *
     * @param catalog     账号类型：wechat、weibo
     * @param openIdInfo  第三方返回的用户信息（json）
     */
    void loginThirdParty(String catalog, String openIdInfo) {
        // This method creates the dialog but never dismisses it; the dialog goes to LoginCallback
        // together with the same catalog and openIdInfo.
        ProgressDialog dialog = DialogHelper.getWaitDialog(this, getString(R.string.progress_login));
        ServerApi.openIdLogin(catalog, openIdInfo, new LoginCallback(this, catalog, openIdInfo, dialog));
    }

    /**
     * 保存登录信息，通知各页面用户已变化，然后关闭登录页
     */
    void handleLoginSuccess(RespLogon loginBean, boolean thirdParty) {
        // Saved before the broadcast so that receivers of USER_CHANGE already see the new user.
        AppContext.getInstance().saveLoginInfo(loginBean.getUser());
        AppContext.showToast(thirdParty ? "授权登录成功" : "登录成功");
        sendBroadcast(new Intent("com.zennorix.health.action.USER_CHANGE"));
        // RESULT_OK tells whoever started this screen for a result that a login happened.
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Only hides the wait dialog shown by login(); it does not close the screen.
     */
    void onLoginFinish() {
        hideWaitDialog();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The SDK handler gets the result before resultCode is checked, so a cancelled or failed
        // Sina SSO still reaches the SDK.
        UMSsoHandler ssoHandler = socialService.getConfig().getSsoHandler(requestCode);
        if (ssoHandler != null) {
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
        if (resultCode != RESULT_OK) {
            return;
        }
        // For example, requestCode 1000 with RESULT_OK and data present finishes the login as
        // third-party; a missing data intent is ignored.
        if (requestCode == REQUEST_CODE_BIND && data != null) {
            handleLoginSuccess((RespLogon) data.getSerializableExtra("bundle_key_loginbean"), true);
        } else if (requestCode == REQUEST_CODE_REGISTER) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // The null check means the unregister is not repeated when this runs a second time.
        if (wechatReceiver != null) {
            unregisterReceiver(wechatReceiver);
            wechatReceiver = null;
        }
        super.onDestroy();
    }
}
