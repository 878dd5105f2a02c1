/*
 * Registers with a phone number: the get-code button posts the "phoneRegCode" user action, and the
 * register button sends phone, password and code to ServerApi.register with a RegisterCallback.
 * startCountdown resets the counter to 60 and posts a CountdownRunnable after one second on the
 * main-thread handler. Views are looked up manually in init, and onDestroy removes any pending
 * countdown tick.
 */
package com.zennorix.health.ui;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;

import com.zennorix.health.R;
import com.zennorix.health.service.ServerApi;
import com.rengwuxian.materialedittext.MaterialEditText;

/**
 * 手机号注册：获取短信验证码（60秒倒计时），提交后即登录
 */
public class RegisterActivity extends BackBaseActivity {

    MaterialEditText mEtUsername;
    MaterialEditText mEtValidCode;
    MaterialEditText mEtPassword;
    Button getValidBtn;

    /**
     * Seconds left; startCountdown sets it back to 60.
     */
    int countdownSeconds = 60;
    /**
     * Created while the activity is constructed on the main thread, so posted runnables run on the
     * UI thread.
     */
    Handler handler = new Handler();
    Runnable countdownRunnable = new CountdownRunnable(this);

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected int getActionBarTitle() {
        return R.string.actionbar_title_register;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        mEtUsername = (MaterialEditText) findViewById(R.id.et_username);
        mEtValidCode = (MaterialEditText) findViewById(R.id.et_validCode);
        mEtPassword = (MaterialEditText) findViewById(R.id.et_password);
        getValidBtn = (Button) findViewById(R.id.btn_get_vcode);
        // The activity is the listener for both buttons; onClick tells them apart by id.
        getValidBtn.setOnClickListener(this);
        findViewById(R.id.btn_register).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_get_vcode) {
            requestValidCode();
        } else if (v.getId() == R.id.btn_register) {
            register();
        }
    }

    private void requestValidCode() {
        if (isEmpty(mEtUsername, "请输入手机号")) {
            return;
        }
        // The countdown does not start here; startCountdown has to be called separately.
        ServerApi.postUserAction(mEtUsername.getText().toString(), "phoneRegCode", new GetCodeCallback(this));
    }

    final void startCountdown() {
        countdownSeconds = 60;
        // The first tick comes one second later.
        handler.postDelayed(countdownRunnable, 1000);
    }

    private void register() {
        // Checked in order, so only the first empty field shows its hint.
        if (isEmpty(mEtUsername, "请输入手机号") || isEmpty(mEtValidCode, "请输验证码")
                || isEmpty(mEtPassword, "请输入密码")) {
            return;
        }
        showWaitDialog(R.string.progress_register);
        ServerApi.register(mEtUsername.getText().toString(), mEtPassword.getText().toString(),
                mEtValidCode.getText().toString(), new RegisterCallback(this));
    }

    @Override
    protected void onDestroy() {
        // Removes a pending tick so it does not run against a destroyed activity.
        handler.removeCallbacks(countdownRunnable);
        super.onDestroy();
    }
}
