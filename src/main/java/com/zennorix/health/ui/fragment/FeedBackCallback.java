/*
 * Handles the reply to a feedback submission: a reply shows a thank-you toast and closes the
 * hosting activity.
 */
package com.zennorix.health.ui.fragment;

import com.norvivel.core.AppContext;
import com.norvivel.core.bean.Result;
import com.norvivel.core.services.http.JsonResponseHandler;

class FeedBackCallback extends JsonResponseHandler<Result> {
    final  FeedBackFragment fragment;

    FeedBackCallback(FeedBackFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccessData(int statusCode, Result result) {
        AppContext.showToast("已收到你的建议，谢谢");
        fragment.getActivity().finish();
    }

    @Override
    public void onError(String msg) {
        // Any error text is replaced by one fixed network-error message before the base handler
        // shows it.
        super.onError("网络异常，请稍后重试");
    }
}
