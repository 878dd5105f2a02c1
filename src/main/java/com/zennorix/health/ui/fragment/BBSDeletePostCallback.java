/*
 * Handles the server reply to deleting the post shown in BBSDetailFragment. On success it shows a
 * toast, marks the host activity's result as RESULT_OK and closes the activity, so the caller can
 * tell the post is gone. Otherwise it shows the server's reason.
 */
package com.zennorix.health.ui.fragment;

import android.app.Activity;

import com.norvivel.core.AppContext;
import com.norvivel.core.bean.Result;
import com.norvivel.core.services.http.JsonResponseHandler;

class BBSDeletePostCallback extends JsonResponseHandler<Result> {
    final BBSDetailFragment fragment;

    BBSDeletePostCallback(BBSDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccessData(int statusCode, Result result) {
        if (result == null || !result.OK()) {
            AppContext.showToast(result.getReason());
            return;
        }
        AppContext.showToast("删除话题成功");
        // setResult has to run before finish for the caller to receive RESULT_OK.
        fragment.getActivity().setResult(Activity.RESULT_OK);
        fragment.getActivity().finish();
    }

    @Override
    public void onError(String message) {
        // The incoming message is replaced by a fixed "delete post failed" text.
        super.onError("删除话题失败");
    }

    @Override
    public void onFinish() {
        super.onFinish();
        fragment.hideWaitDialog();
    }
}
