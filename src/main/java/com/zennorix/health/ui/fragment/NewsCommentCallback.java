/*
 * Handles the reply to a comment posted from NewsDetailFragment. An OK comment with reply flag 0
 * is a top-level comment: it is inserted first and the comment count is updated. Any other flag
 * adds it as a reply under the comment at commentPosition. After either case the reply state
 * resets and the emoji input is told that publishing ended. A refused Result shows its reason, and
 * the wait dialog closes when the request finishes.
 */
package com.zennorix.health.ui.fragment;

import com.zennorix.health.bean.Comment;
import com.zennorix.health.ui.adapter.NewsDetailAdapter;
import com.norvivel.core.AppContext;
import com.norvivel.core.services.http.JsonResponseHandler;

class NewsCommentCallback extends JsonResponseHandler<Comment> {
	final NewsDetailFragment fragment;
	
	NewsCommentCallback(NewsDetailFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onSuccessData(final int statusCode, final Comment r) {
		super.onSuccessData(statusCode, r);
		if (r != null && r.OK()) {
			AppContext.showToast("评论成功");
			if (r.getReplyFlag() == 0) {
				// The comment count is refreshed only for top-level comments, not for replies.
				fragment.adapter.insertItem(0, r);
				fragment.updateCommentCount();
			} else {
				((NewsDetailAdapter) fragment.adapter)
						.addReply(fragment.commentPosition, r);
			}
			fragment.resetReplyState();
			fragment.detailActivity.emojiFragment.onPublishEnd();
		} else if (r != null) {
			AppContext.showToast(r.getReason());
		}
	}

	@Override
	public void onError(String message) {
		super.onError("评论失败");
	}

	@Override
	public void onFinish() {
		super.onFinish();
		fragment.hideWaitDialog();
	}
}
