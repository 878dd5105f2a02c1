/*
 * Opens the home page of the member who wrote the clicked comment. If nobody is signed in, it
 * sends the user to the login screen instead.
 */
package com.zennorix.health.ui.adapter;

import android.os.Bundle;
import android.view.View;

import com.zennorix.health.bean.Comment;
import com.zennorix.health.bean.SimpleBackPage;
import com.zennorix.health.ui.Navigator;
import com.norvivel.core.AppContext;

class MemberHomeClickListener implements View.OnClickListener {
    final BBSCommentListAdapter adapter;
    final Comment comment;

    MemberHomeClickListener(BBSCommentListAdapter bbsCommentListAdapter, Comment comment) {
        adapter = bbsCommentListAdapter;
        this.comment = comment;
    }

    @Override
    public void onClick(View v) {
        if (!AppContext.getInstance().isLogin()) {
            Navigator.showLogin(adapter.context);
            return;
        } else {
            Bundle bundle = new Bundle();
            // The member id goes into the bundle under the key "id" for the MYHOME page.
            bundle.putLong("id", comment.getMemberId());
            Navigator.showSimpleBack(adapter.context,
                    SimpleBackPage.MYHOME, bundle);
            return;
        }
    }
}
