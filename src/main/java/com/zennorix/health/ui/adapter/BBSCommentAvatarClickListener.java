/*
 * Handles a tap on a comment author's avatar in the forum comment list: a guest is sent to the
 * login screen, and a logged-in user opens the author's home page.
 */
package com.zennorix.health.ui.adapter;

import android.os.Bundle;
import android.view.View;

import com.zennorix.health.bean.Comment;
import com.zennorix.health.bean.SimpleBackPage;
import com.zennorix.health.ui.Navigator;
import com.norvivel.core.AppContext;

class BBSCommentAvatarClickListener implements View.OnClickListener {

	final BBSCommentListAdapter adapter;
	final Comment comment;

	BBSCommentAvatarClickListener(BBSCommentListAdapter adapter,
			Comment comment) {
		this.adapter = adapter;
		this.comment = comment;
	}

	@Override
	public void onClick(View view) {
		// Login is checked at tap time, so the same listener acts differently before and after the
		// user signs in.
		if (!AppContext.getInstance().isLogin()) {
			Navigator.showLogin(adapter.context);
		} else {
			Bundle bundle = new Bundle();
			bundle.putLong("id", this.comment.getMemberId());
			Navigator.showSimpleBack(adapter.context,
					SimpleBackPage.MYHOME, bundle);
		}
	}

}
