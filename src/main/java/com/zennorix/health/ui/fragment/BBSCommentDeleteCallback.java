package com.zennorix.health.ui.fragment;

import android.content.Intent;

import com.zennorix.health.bean.Comment;
import com.norvivel.core.AppContext;
import com.norvivel.core.services.http.JsonResponseHandler;

/**
 * Removes a comment after the server deletes it; args carries request arguments through to the
 * success handler.
 */
class BBSCommentDeleteCallback extends JsonResponseHandler<Comment> {
    final BBSCommentListFragment bbsCommentListFragment;

    /**
     * args[0] must be the adapter item to remove, given when the request is made.
     */
    BBSCommentDeleteCallback(BBSCommentListFragment fragment, Object... args) {
        super(args);
        bbsCommentListFragment = fragment;
    }

    @Override
    public void onSuccessWithArgs(int statusCode, Comment resp, Object[] args) {
        super.onSuccessData(statusCode, resp);
        if (resp != null && resp.OK()) {
            AppContext.showToast("删除成功了");
            // The item is removed locally first, then BBS.CHANGED is broadcast so registered
            // receivers can reload.
            bbsCommentListFragment.adapter.removeItem(args[0]);
            bbsCommentListFragment.detailActivity.sendBroadcast(new Intent("com.zennorix.health.action.BBS.CHANGED"));
        } else
            AppContext.showToast(resp.getReason());
    }

    @Override
    public void onError(String error) {
        super.onError("发布失败了");
    }

    @Override
    public void onFinish() {
        super.onFinish();
        bbsCommentListFragment.hideWaitDialog();
    }

    @Override
    public void onStart() {
        super.onStart();
        bbsCommentListFragment.showWaitDialog();
    }
}
