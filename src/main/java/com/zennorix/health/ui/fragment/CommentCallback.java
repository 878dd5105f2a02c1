/*
 * Handles the server reply to a comment posted from BBSCommentListFragment. On an OK comment it
 * shows a toast, puts the comment at the top of the list, tells the emoji input that publishing
 * ended and broadcasts a BBS change. Otherwise it shows the server's reason. Whatever the result,
 * it then calls setReplyTarget(true, null), and the wait dialog closes when the request finishes.
 */
package com.zennorix.health.ui.fragment;

import android.content.Intent;

import com.zennorix.health.bean.Comment;
import com.norvivel.core.AppContext;
import com.norvivel.core.services.http.JsonResponseHandler;

class CommentCallback extends JsonResponseHandler<Comment> {
	final BBSCommentListFragment fragment;

	CommentCallback(BBSCommentListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSuccessData(final int statusCode, final Comment r) {
		super.onSuccessData(statusCode, r);
		if (r != null && r.OK()) {
			AppContext.showToast("评论成功");
			fragment.adapter.insertItem(0, r);
			fragment.detailActivity.emojiFragment.onPublishEnd();
			fragment.detailActivity
					.sendBroadcast(new Intent(
							"com.zennorix.health.action.BBS.CHANGED"));
		} else if (r != null) {
			AppContext.showToast(r.getReason());
		}
		fragment.setReplyTarget(true, null);
	}

	@Override
	public void onError(String message) {
		// Swaps the incoming message for a fixed failure text before the base handler uses it.
		super.onError("评论失败");
	}

	@Override
	public void onFinish() {
		super.onFinish();
		fragment.hideWaitDialog();
	}
}
