/*
 * On a tap, opens the full comment menu for a follow-list comment. Delete is shown only when the
 * comment's member id equals the logged-in uid, and choices go to a FollowCommentMenuListener that
 * wraps this object.
 */
package com.zennorix.health.ui.adapter;

import android.support.v7.widget.PopupMenu;
import android.view.View;

import com.zennorix.health.R;
import com.zennorix.health.bean.Comment;
import com.norvivel.core.AppContext;

class FollowCommentMenuClickListener implements View.OnClickListener {
    final BBSMyFollowAdapter adapter;
    final Comment comment;

    FollowCommentMenuClickListener(BBSMyFollowAdapter adapter, Comment comment) {
        this.adapter = adapter;
        this.comment = comment;
    }

    @Override
    public void onClick(View v) {
        PopupMenu popMenu = new PopupMenu(adapter.context, v);
        popMenu.getMenuInflater().inflate(R.menu.bbs_comment_menu,
                popMenu.getMenu());
        // Both ids are unboxed with intValue before the comparison, so each must be non-null.
        // Unlike the long-press menu, no isLogin check runs first.
        if (comment.getMemberId().intValue() == AppContext.getInstance().getLoginUid().intValue()) {
            popMenu.getMenu().findItem(R.id.del).setVisible(true);
        } else {
            popMenu.getMenu().findItem(R.id.del).setVisible(false);
        }
        popMenu.setOnMenuItemClickListener(new FollowCommentMenuListener(this));
        popMenu.show();
    }
}
