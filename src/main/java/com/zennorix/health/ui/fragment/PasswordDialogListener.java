/*
 * Checks the old and new password fields when the dialog button is pressed, then shows a wait
 * dialog and sends the change request, whose reply PasswordUpdateCallback handles.
 */
package com.zennorix.health.ui.fragment;

import android.content.DialogInterface;

import com.zennorix.health.service.ServerApi;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.norvivel.core.AppContext;

class PasswordDialogListener implements DialogInterface.OnClickListener {
    final MyInfoFragment fragment;
    final MaterialEditText oldPassword;
    final MaterialEditText newPassword;

    PasswordDialogListener(MyInfoFragment fragment, MaterialEditText oldPassword, MaterialEditText newPassword) {
        this.fragment = fragment;
        this.oldPassword = oldPassword;
        this.newPassword = newPassword;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Each failed check marks the field with an error, focuses it, toasts the same text and
        // returns before any request is sent.
        if (oldPassword.length() == 0) {
            oldPassword.setError("请输入旧密码");
            oldPassword.requestFocus();
            AppContext.showToast("请输入旧密码");
            return;
        }

        // Length counts characters, so "abc12" (5) is rejected and "abc123" (6) passes.
        if (newPassword.length() < 6) {
            newPassword.setError("最少长度6位");
            newPassword.requestFocus();
            AppContext.showToast("最少长度6位");
            return;
        }

        String oldstring = oldPassword.getText().toString();


        fragment.showWaitDialog();
        ServerApi.modifyPassword(oldPassword.getText().toString(), newPassword.getText().toString(), new PasswordUpdateCallback(this));
    }
}
