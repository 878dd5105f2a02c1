/*
 * Handles the server reply to publishing a comment on a detail page. It closes the progress
 * dialog, shows the server's reason and, on success, raises the comment count by one. The host's
 * emoji panel is told when publishing starts and, after each reply reaching onSuccessData, that it
 * ended.
 */
package com.zennorix.health.ui.base;

import com.zennorix.health.R;
import com.zennorix.health.ui.DetailActivity;
import com.norvivel.core.AppContext;
import com.norvivel.core.bean.Result;
import com.norvivel.core.services.http.JsonResponseHandler;

class CommentPublishCallback extends JsonResponseHandler<Result> {

    final CommonDetailFragment fragment;

    CommentPublishCallback(CommonDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccessData(int statusCode, Result result) {
        try {
            // On success the count is pre-incremented before the badge is set, e.g. 4 becomes 5 on
            // both the field and the badge.
            if (result.OK()) {
                fragment.hideProgressDialog();
                AppContext.showToast(result.getReason());
                //设置评论值
                fragment.setCommentBadge(++fragment.commentCount);

            } else {
                fragment.hideProgressDialog();
                AppContext.showToast(result.getReason());
            }
        } catch (Exception e) {
            e.printStackTrace();
            onError(e.getMessage());
        }
        ((DetailActivity) fragment.getActivity()).emojiFragment.onPublishEnd();
    }

    @Override
    public void onError(String error) {
        fragment.hideProgressDialog();
        // Replaces the incoming error text with the fixed publish-failed resource message.
        super.onError(fragment.getActivity().getResources().getString(R.string.comment_publish_faile));
    }

    @Override
    public void onStart() {
        ((DetailActivity) fragment.getActivity()).emojiFragment.onPublishStart();
    }
}
