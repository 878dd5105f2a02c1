/*
 * Applies the server's praise response to BBSDetailFragment. On success it passes the praised
 * flag, the count and the praise id list to updatePraise; otherwise it toasts the server's reason.
 * The wait dialog is hidden in onFinish.
 */
package com.zennorix.health.ui.fragment;

import com.zennorix.health.bean.RespPraise;
import com.norvivel.core.AppContext;
import com.norvivel.core.services.http.JsonResponseHandler;

class BBSPraiseCallback extends JsonResponseHandler<RespPraise> {

    final BBSDetailFragment fragment;

    BBSPraiseCallback(BBSDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccessData(int statusCode, RespPraise result) {
        if (result != null && result.OK()) {
            fragment.updatePraise(result.getPraised(), result.getPraise(),
                    result.getPraiseIds());
        } else {
            AppContext.showToast(result.getReason());
        }
        // This runs after either branch, so the emoji input's publish-start hook fires whether or
        // not the praise succeeded.
        fragment.detailActivity.emojiFragment.onPublishStart();
    }

    @Override
    public void onError(String content) {
        // The incoming text is replaced by a fixed "praise failed" message.
        super.onError("点赞失败了");
    }

    @Override
    public void onFinish() {
        super.onFinish();
        fragment.hideWaitDialog();
    }
}
