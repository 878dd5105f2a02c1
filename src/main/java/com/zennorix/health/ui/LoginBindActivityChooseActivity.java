/*
 * Shown when a third-party account needs a local account; init reads catalog and openIdInfo from
 * the intent. One button registers a new account from that data via ServerApi.registerOpenId. The
 * other opens LoginAccountBindOpenIdActivity for a result, passing along the same extras. Both
 * paths end in returnLogin, which returns the RespLogon with RESULT_OK under
 * "bundle_key_loginbean".
 */
package com.zennorix.health.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.zennorix.health.R;
import com.zennorix.health.bean.RespLogon;
import com.zennorix.health.bean.SimpleBackPage;
import com.zennorix.health.service.ServerApi;
import com.norvivel.core.AppContext;
import com.norvivel.core.utils.DialogHelper;

/**
 * 第三方账号未绑定时的选择页：用该账号直接注册，或绑定已有账号。登录结果返回给LoginActivity
 */
public class LoginBindActivityChooseActivity extends BackBaseActivity {

    /**
     * Separate from LoginActivity's 1000; each activity only receives results for requests it
     * started itself, so the values cannot clash.
     */
    static final int REQUEST_CODE_BIND = 1;

    String catalog;
    String openIdInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_bind_choose;
    }

    @Override
    protected int getActionBarTitle() {
        return R.string.actionbar_title_bind_choose;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // These keys must match the extras the caller put on the intent; if an extra is absent,
        // the field stays null.
        catalog = getIntent().getStringExtra("bundle_key_catalog");
        openIdInfo = getIntent().getStringExtra("bundle_key_openid_info");
    }

    @Override
    @OnClick({R.id.btn_register_openid, R.id.btn_bind_account})
    public void onClick(View v) {
        if (v.getId() == R.id.btn_register_openid) {
            // The wait dialog is created here and handed to ThirdPartyRegisterCallback, which
            // receives this activity as well.
            ServerApi.registerOpenId(catalog, openIdInfo, new ThirdPartyRegisterCallback(this,
                    DialogHelper.getWaitDialog(this, getString(R.string.progress_register))));
        } else if (v.getId() == R.id.btn_bind_account) {
            Intent intent = new Intent(this, LoginAccountBindOpenIdActivity.class);
            // Copies every extra of the incoming intent, including catalog and openIdInfo, so the
            // bind page gets the same third-party data.
            intent.putExtras(getIntent());
            startActivityForResult(intent, REQUEST_CODE_BIND);
        }
    }

    /**
     * 用第三方账号注册成功：新用户先完善资料
     */
    void onLoginSuccess(RespLogon loginBean) {
        AppContext.getInstance().saveLoginInfo(loginBean.getUser());
        // The profile page is started from this Activity and so opens in the same task; once this
        // page and the login page finish, it is what remains on top.
        Navigator.showSimpleBack(this, SimpleBackPage.MY_EXTEND_INFO);
        returnLogin(loginBean);
    }

    private void returnLogin(RespLogon loginBean) {
        Intent intent = new Intent();
        // LoginActivity reads this back with getSerializableExtra under the same key.
        intent.putExtra("bundle_key_loginbean", loginBean);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result, or one without data, leaves this page open so the user can choose
        // again.
        if (requestCode == REQUEST_CODE_BIND && resultCode == RESULT_OK && data != null) {
            returnLogin((RespLogon) data.getSerializableExtra("bundle_key_loginbean"));
        }
    }
}
