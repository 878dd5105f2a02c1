/*
 * Turns on the back button for its subclasses and offers isEmpty, a field check that login forms
 * chain with || so that only the first empty field is flagged.
 */
package com.zennorix.health.ui;

import android.view.View;
import android.widget.EditText;

import com.zennorix.health.ui.base.BaseActivity;

/**
 * 带返回按钮的二级页面：onShow、onHide、onClick默认无事可做
 */
abstract class BackBaseActivity extends BaseActivity {

    @Override
    protected boolean hasBackButton() {
        return true;
    }

    @Override
    public void onShow() {
    }

    @Override
    public void onHide() {
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * 输入框为空时提示错误并聚焦，返回true
     */
    static boolean isEmpty(EditText editText, String error) {
        if (editText.length() != 0) {
            return false;
        }
        // The error icon and the focus point the user at the field that needs filling.
        editText.setError(error);
        editText.requestFocus();
        return true;
    }
}
