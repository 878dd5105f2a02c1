/*
 * Takes a user name and a password and checks that neither is empty. It then calls
 * ServerApi.bindOpenId with the catalog and the open id info from the launching Intent, and
 * BindOpenIdResponseHandler gets the result along with a login wait dialog.
 */
package com.zennorix.health.ui;

import android.os.Bundle;
import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import com.zennorix.health.R;
import com.zennorix.health.service.ServerApi;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.norvivel.core.utils.DialogHelper;

/**
 * 把第三方账号绑定到已有账号：输入用户名和密码
 */
public class LoginAccountBindOpenIdActivity extends BackBaseActivity {

    /**
     * Filled by the generated view binder, so these are null before binding and after unbind.
     */
    @Bind(R.id.et_username)
    MaterialEditText mEtUsername;
    @Bind(R.id.et_password)
    MaterialEditText mEtPassword;

    String catalog;
    String openIdInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_bind_openid;
    }

    @Override
    protected int getActionBarTitle() {
        return R.string.actionbar_title_bind_account;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        catalog = getIntent().getStringExtra("bundle_key_catalog");
        openIdInfo = getIntent().getStringExtra("bundle_key_openid_info");
    }

    @Override
    @OnClick({R.id.btn_bind})
    public void onClick(View v) {
        // The || stops at the first empty field, so only that field shows an error and takes
        // focus.
        if (isEmpty(mEtUsername, "请输入手机号/用户名/邮箱") || isEmpty(mEtPassword, "请输入密码")) {
            return;
        }
        ServerApi.bindOpenId(catalog, openIdInfo, mEtUsername.getText().toString(),
                mEtPassword.getText().toString(), new BindOpenIdResponseHandler(this,
                        DialogHelper.getWaitDialog(this, getString(R.string.progress_login))));
    }
}
