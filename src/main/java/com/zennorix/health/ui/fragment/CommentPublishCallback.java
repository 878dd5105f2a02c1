/*
 * Handles the reply to publishing a comment. On success it shows a toast, refreshes the comment
 * list, tells the host's emoji fragment that publishing ended and broadcasts a discovery change. A
 * comment that is not OK shows its reason instead.
 */
package com.zennorix.health.ui.fragment;

import android.content.Intent;

import com.zennorix.health.R;
import com.zennorix.health.bean.Comment;
import com.zennorix.health.ui.DetailActivity;
import com.norvivel.core.AppContext;
import com.norvivel.core.services.http.JsonResponseHandler;

 class CommentPublishCallback extends JsonResponseHandler<Comment> {
    final CommentFrament fragment;

     CommentPublishCallback(CommentFrament fragment) {
         this.fragment = fragment;
     }

    @Override
    public void onSuccessData(int statusCode, Comment comment) {
        try {
            if (comment.OK()) {
                AppContext.showToast(R.string.comment_publish_success);
                fragment.refreshList();
                ((DetailActivity) fragment.getActivity()).emojiFragment.onPublishEnd();
                fragment.getActivity().sendBroadcast(new Intent("com.zennorix.health.action.DISCOVERY.CHANGED"));
            } else {
                AppContext.showToast(comment.getReason());
            }
        } catch (Exception e) {
            e.printStackTrace();
            onError(e.getMessage());
        }
    }

    @Override
    public void onError(String message) {
        // The incoming message is discarded, so every error shows the same comment_publish_faile
        // string resource.
        super.onError(AppContext.getInstance().getString(R.string.comment_publish_faile));
    }

    @Override
    public void onFinish() {
        super.onFinish();
        // The wait dialog is hidden here rather than in onSuccessData or onError.
        fragment.hideWaitDialog();
    }
}
