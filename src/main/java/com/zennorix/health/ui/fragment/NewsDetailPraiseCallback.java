/*
 * Handles the praise reply on the news detail page. The wait dialog shows on start, and an OK
 * reply passes the praised flag, count and ids to updatePraise.
 */
package com.zennorix.health.ui.fragment;

import com.zennorix.health.bean.RespPraise;
import com.norvivel.core.AppContext;
import com.norvivel.core.services.http.JsonResponseHandler;

class NewsDetailPraiseCallback extends JsonResponseHandler<RespPraise> {
    final NewsDetailFragment newsDetailFragment;

    NewsDetailPraiseCallback(NewsDetailFragment fragment) {
        newsDetailFragment = fragment;
    }

    @Override
    public void onSuccessData(int statusCode, RespPraise resp) {
        if (resp != null && resp.OK())
            newsDetailFragment.updatePraise(resp.getPraised(),resp.getPraise(),resp.getPraiseIds());
         else
            AppContext.showToast(resp.getReason());
        // The dialog is closed on the data path and in onError, which also hands a fixed failure
        // message to the base handler.
        newsDetailFragment.hideWaitDialog();
    }

    @Override
    public void onError(String error) {
        super.onError("点赞失败了");
        newsDetailFragment.hideWaitDialog();
    }

    @Override
    public void onStart() {
        super.onStart();
        newsDetailFragment.showWaitDialog();
    }
}
