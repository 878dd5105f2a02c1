/*
 * Handles a long press on a comment in the post detail list. It pops up the child-comment menu
 * anchored at the pressed view and sends item clicks to a DetailCommentMenuListener, which reads
 * this listener's adapter and comment. Returning true consumes the press.
 */
package com.zennorix.health.ui.adapter;

import android.content.Context;
import android.support.v7.widget.PopupMenu;
import android.view.View;

import com.zennorix.health.R;
import com.zennorix.health.bean.Comment;
import com.norvivel.core.AppContext;

class DetailCommentLongClickListener implements View.OnLongClickListener {
    final BBSDetailAdapter adapter;
    final Context context;
    final Comment comment;

    DetailCommentLongClickListener(BBSDetailAdapter adapter, Context context, Comment comment) {
        this.adapter = adapter;
        this.context = context;
        this.comment = comment;
    }

    @Override
    public boolean onLongClick(View v) {

        PopupMenu popMenu = new PopupMenu(context, v);
        popMenu.getMenuInflater().inflate(R.menu.bbs_comment_child_menu,
                popMenu.getMenu());
        // For a signed-out user the delete item keeps whatever visibility the menu resource gives
        // it. For a signed-in user it is shown only to the post's creator or the comment's author,
        // and the creator check runs first.
        if (AppContext.getInstance().isLogin()) {
            int memberId = AppContext.getInstance().getLoginUid().intValue();
            if (adapter.post.getCreatorId() == memberId) {// 当前登录用户和帖发布者一致
                popMenu.getMenu().findItem(R.id.del).setVisible(true);
            } else if (comment.getMemberId() == memberId) {//当前登录用户是评论者本人
                popMenu.getMenu().findItem(R.id.del).setVisible(true);
            } else {
                popMenu.getMenu().findItem(R.id.del).setVisible(false);
            }
        }

        popMenu.setOnMenuItemClickListener(new DetailCommentMenuListener(this));
        popMenu.show();
        return true;
    }
}
