/*
 * Password reset screen: the user enters an account name, asks for a validation code, then submits
 * the code and the new password typed twice. requestValidCode and submitPasswordReset check the
 * fields in order and stop at the first empty or mismatched one, setting an error on it and
 * focusing it. The code request reports to ValidCodeCallback, and the reset shows a wait dialog
 * before calling the server with an UpdateInfoCallback. startCountdown resets countdownSeconds and
 * posts FindUserCountdownRunnable on the shared handler.
 */
package com.zennorix.health.ui;

import android.os.Handler;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.widget.Button;

import butterknife.Bind;

import com.zennorix.health.R;
import com.zennorix.health.service.ServerApi;
import com.zennorix.health.ui.base.BaseActivity;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.umeng.analytics.MobclickAgent;

public class FindUserActivity extends BaseActivity {

    @Bind(R.id.et_username)
    MaterialEditText mEtUsername;
    @Bind(R.id.et_validCode)
    MaterialEditText mEtValidCode;
    @Bind(R.id.et_password)
    MaterialEditText mEtPassword;
    @Bind(R.id.et_cpassword)
    MaterialEditText mEtCPassword;
    @Bind(R.id.btn_get_vcode)
    Button getValidBtn;
    @Bind(R.id.btn_uptUserPwd)
    Button uptUserPwdBtn;

    /**
     * Shared with countdownTask and reset to 60 on each startCountdown.
     */
    int countdownSeconds = 60;
    Handler handler = new Handler();
    /**
     * Built with this activity so the runnable can reach countdownSeconds and handler.
     */
    Runnable countdownTask = new FindUserCountdownRunnable(this);

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_finduser;
    }

    @Override
    protected boolean hasBackButton() {
        return true;
    }


    @Override
    public void onShow() {
        // Both buttons report to this activity's onClick, which dispatches by view id.
        uptUserPwdBtn.setOnClickListener(this);
        getValidBtn.setOnClickListener(this);
    }


    private void requestValidCode(){
        if (mEtUsername.length() == 0) {
            mEtUsername.setError("请输入手机号/用户名/邮箱");
            mEtUsername.requestFocus();
            return;
        }
        // Sends the "phoneFindPass" action for the entered account; unlike the reset, no wait
        // dialog is shown here.
        ServerApi.postUserAction(mEtUsername.getText().toString(), "phoneFindPass", new ValidCodeCallback(this));

    }

    final void startCountdown(){
        countdownSeconds = 60;
        // Schedules only the first tick, one second later; any further ticks are up to
        // FindUserCountdownRunnable.
        handler.postDelayed(countdownTask, 1000);
    }

    private void submitPasswordReset(){
        if (mEtUsername.length() == 0) {
            mEtUsername.setError("请输入手机号/用户名/邮箱");
            mEtUsername.requestFocus();
            return;
        }

        if (mEtValidCode.length() == 0) {
            mEtValidCode.setError("请输验证码");
            mEtValidCode.requestFocus();
            return;
        }

        if(mEtPassword.length() == 0) {
            mEtPassword.setError("请输入密码");
            mEtPassword.requestFocus();
            return;
        }

        if(mEtCPassword.length() == 0) {
            mEtCPassword.setError("请输入确认密码");
            mEtCPassword.requestFocus();
            return;
        }

        // Compares the two texts character by character, e.g. "abc123" and "abc124" fail and put
        // the error on the confirmation field.
        if(!TextUtils.equals(mEtPassword.getText(), mEtCPassword.getText())){
            mEtCPassword.setError("两次输入的密码不一致.");
            mEtCPassword.requestFocus();
            return;
        }

        String username = mEtUsername.getText().toString();
        String password = mEtPassword.getText().toString();
        String validcode = mEtValidCode.getText().toString();
        showWaitDialog(R.string.progress_uptpassword);
        ServerApi.resetPassword(username, password, validcode, new UpdateInfoCallback(this));


    }

    @Override
    public void onHide() {

    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.btn_uptUserPwd){
            submitPasswordReset();
        }else if(v.getId() == R.id.btn_get_vcode){
            requestValidCode();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The page name passed here must match the one given to onPageEnd in onPause so the
        // analytics page start and end pair up.
        MobclickAgent.onPageStart("找回密码");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("找回密码");
        MobclickAgent.onPause(this);
    }

}
