/*
 * Handles a tap on a comment author's avatar on the news detail page: a guest is sent to login,
 * and a logged-in user opens the author's home page, keyed by member id.
 */
package com.zennorix.health.ui.adapter;

import android.os.Bundle;
import android.view.View;

import com.zennorix.health.bean.Comment;
import com.zennorix.health.bean.SimpleBackPage;
import com.zennorix.health.ui.Navigator;
import com.norvivel.core.AppContext;

class CommentAvatarClickListener implements View.OnClickListener {
    final NewsDetailAdapter adapter;
    final Comment comment;

    CommentAvatarClickListener(NewsDetailAdapter adapter, Comment comment) {
        this.adapter = adapter;
        this.comment = comment;
    }

    @Override
    public void onClick(View view) {
        // Login is checked on each tap, not when the listener is created, so signing in later
        // takes effect without rebinding.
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
