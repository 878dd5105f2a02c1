/*
 * Handles a long press on a comment in the follow list. It shows the child-comment menu anchored
 * at the pressed view and routes item clicks to a FollowCommentMenuItemListener, which reads this
 * listener's adapter and comment. The method always returns true, so the press is consumed.
 */
package com.zennorix.health.ui.adapter;

import android.content.Context;
import android.support.v7.widget.PopupMenu;
import android.view.View;

import com.zennorix.health.R;
import com.zennorix.health.bean.Comment;
import com.norvivel.core.AppContext;

class FollowCommentLongClickListener implements View.OnLongClickListener {
    final BBSMyFollowAdapter adapter;
    final Context context;
    final Comment comment;

    FollowCommentLongClickListener(BBSMyFollowAdapter adapter, Context context, Comment comment) {
        this.adapter = adapter;
        this.context = context;
        this.comment = comment;
    }

    @Override
    public boolean onLongClick(View v) {

        PopupMenu popMenu = new PopupMenu(context, v);
        popMenu.getMenuInflater().inflate(R.menu.bbs_comment_child_menu,
                popMenu.getMenu());

        // Unlike the detail list, only the comment's author gets the delete item here. For a
        // signed-out user the item keeps the visibility set in the menu resource.
        if (AppContext.getInstance().isLogin()) {
            int mid = AppContext.getInstance().getLoginUid().intValue();
            if (comment.getMemberId() == mid) {//当前登录的用户就是评论者
                popMenu.getMenu().findItem(R.id.del).setVisible(true);
            } else {
                popMenu.getMenu().findItem(R.id.del).setVisible(false);
            }
        }
        popMenu.setOnMenuItemClickListener(new FollowCommentMenuItemListener(this));
        popMenu.show();
        return true;
    }
}
