/*
 * Handles the password change reply: it toasts success or the server's reason, toasts a fixed
 * failure text on error, and hides the wait dialog, reaching the fragment through the dialog
 * listener that made the request.
 */
package com.zennorix.health.ui.fragment;

import com.norvivel.core.AppContext;
import com.norvivel.core.bean.Result;
import com.norvivel.core.services.http.JsonResponseHandler;

class PasswordUpdateCallback extends JsonResponseHandler<Result> {
    final  PasswordDialogListener parent;

    PasswordUpdateCallback(PasswordDialogListener parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccessData(int statusCode, Result result) {
        if (result.OK()) {
            AppContext.showToast("更新成功");
        } else {
            AppContext.showToast(result.getReason());
        }

        parent.fragment.hideWaitDialog();
    }

    @Override
    public void onError(String msg) {
        AppContext.showToast("更新失败");
    }

    @Override
    public void onFinish() {
        // hideWaitDialog is called here as well as after a reply.
        parent.fragment.hideWaitDialog();
    }
}
