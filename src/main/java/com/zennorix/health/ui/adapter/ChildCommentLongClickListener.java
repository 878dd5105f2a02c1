/*
 * Opens a popup menu for a child comment on long press, adjusts the delete item for the logged-in
 * user, and routes the chosen item to ChildCommentMenuListener.
 */
package com.zennorix.health.ui.adapter;

import android.content.Context;
import android.support.v7.widget.PopupMenu;
import android.view.View;

import com.zennorix.health.R;
import com.zennorix.health.bean.Comment;
import com.norvivel.core.AppContext;

class ChildCommentLongClickListener implements View.OnLongClickListener {
    final NewsDetailAdapter adapter;
    final Context context;
    final Comment comment;

    ChildCommentLongClickListener(NewsDetailAdapter adapter, final Context context, final Comment comment) {
        this.adapter = adapter;
        this.context = context;
        this.comment = comment;
    }

    @Override
    public boolean onLongClick(View v) {
        PopupMenu popupMenu = new PopupMenu(
                context, v);
        popupMenu.getMenuInflater().inflate(
                R.menu.bbs_comment_child_menu, popupMenu.getMenu());

        // When no user is logged in, the delete item keeps the visibility given by the menu
        // resource.
        if (AppContext.getInstance().isLogin()) {

            int userId = AppContext.getInstance().getLoginUid().intValue();

            // Only the post's creator or the comment's author may delete it
            if (adapter.post.getCreatorId() == userId) {
                popupMenu.getMenu().findItem(R.id.del).setVisible(true);
            } else {
                if (comment.getMemberId() == userId)
                    popupMenu.getMenu().findItem(R.id.del).setVisible(true);
                else
                    popupMenu.getMenu().findItem(R.id.del).setVisible(false);
            }
        }

        // The menu listener reads this object's adapter and comment fields to act on the chosen
        // item.
        popupMenu.setOnMenuItemClickListener(new ChildCommentMenuListener(this));
        popupMenu.show();
        // Returning true consumes the long press so no ordinary click follows it.
        return true;
    }
}
