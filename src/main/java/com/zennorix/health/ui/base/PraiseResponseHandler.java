/*
 * Handles a praise request's result for a CommonDetailFragment. An OK RespPraise passes its
 * getPraised() and getPraise() values to both setCommentCountAndPage and onCommentsChanged, in
 * that order. A non-OK result shows its reason, errors show a fixed message, and the wait dialog
 * is hidden on finish.
 */
package com.zennorix.health.ui.base;

import com.zennorix.health.bean.RespPraise;
import com.norvivel.core.AppContext;
import com.norvivel.core.services.http.JsonResponseHandler;

class PraiseResponseHandler extends JsonResponseHandler<RespPraise> {
    final CommonDetailFragment fragment;
    PraiseResponseHandler(CommonDetailFragment fragment){
        super();
        this.fragment = fragment;
    }

    @Override
    public void onSuccessData(int code, RespPraise result) {
        if (result == null || !result.OK()) {
            AppContext.showToast(result.getReason());
        } else {
            fragment.setCommentCountAndPage(result.getPraised(), result.getPraise());
            fragment.onCommentsChanged(result.getPraised(), result.getPraise());
        }
    }


    @Override
    public void onError(String message) {
        super.onError("点赞失败了");
    }

    @Override
    public void onFinish() {
        super.onFinish();
        fragment.hideWaitDialog();
    }
}
