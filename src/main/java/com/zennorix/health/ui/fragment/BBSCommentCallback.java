/*
 * Handles the server reply to posting a comment from BBSDetailFragment. A new top-level comment
 * goes to the top of the list and the comment count is updated. A reply is attached under the
 * comment at the fragment's replyPosition. The fragment's wait dialog is hidden in onFinish
 * whatever the outcome.
 */
package com.zennorix.health.ui.fragment;

import com.zennorix.health.bean.Comment;
import com.zennorix.health.ui.adapter.BBSDetailAdapter;
import com.norvivel.core.AppContext;
import com.norvivel.core.services.http.JsonResponseHandler;

class BBSCommentCallback extends JsonResponseHandler<Comment> {
    final BBSDetailFragment fragment;

    BBSCommentCallback(BBSDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccessData(int statusCode, Comment comment) {

        super.onSuccessData(statusCode, comment);
        if (comment != null && comment.OK()) {
            AppContext.showToast("评论成功");
            // A replyFlag of 0 marks a top-level comment, and any other value is treated as a
            // reply, so fragment.replyPosition must already point at the comment being answered.
            if (comment.getReplyFlag() == 0) {
                fragment.adapter.insertItem(0, comment);
                fragment.updateCommentCount();
            } else {
                ((BBSDetailAdapter) fragment.adapter).addReply(
                        fragment.replyPosition, comment);
            }
            fragment.detailActivity.emojiFragment.onPublishStart();
            fragment.detailActivity.emojiFragment.onPublishEnd();
        } else {
            AppContext.showToast(comment.getReason());
        }
    }

    @Override
    public void onError(String message) {
        // The incoming message is dropped, and the base handler gets a fixed "comment failed" text
        // instead.
        super.onError("评论失败");
    }

    @Override
    public void onFinish() {
        super.onFinish();
        fragment.hideWaitDialog();
    }
}
