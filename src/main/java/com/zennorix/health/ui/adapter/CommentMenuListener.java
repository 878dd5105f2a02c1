package com.zennorix.health.ui.adapter;

import android.support.v7.widget.PopupMenu;
import android.view.MenuItem;

import com.zennorix.health.R;
import com.zennorix.health.bean.Comment;
import com.norvivel.core.utils.ContentUtils;
import com.norvivel.core.utils.DialogHelper;
import com.norvivel.core.utils.NetworkUtils;

/**
 * Handles the comment popup menu. The delete item opens a confirmation dialog that runs
 * CommentDeleteConfirmListener on confirm. The copy item puts the comment's content, turned into
 * plain text, on the clipboard.
 */
class CommentMenuListener implements PopupMenu.OnMenuItemClickListener {
    final CommentAdapter adapter;
    final Comment comment;

    CommentMenuListener(CommentAdapter commentAdapter, Comment comment) {
        adapter = commentAdapter;
        this.comment = comment;
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuitem) {
        if (menuitem.getItemId() == R.id.del) {
            DialogHelper.getConfirmDialog(
                    adapter.context, "确定要删除该帖?",
                    new CommentDeleteConfirmListener(this)).show();
        } else
            if (menuitem.getItemId() == R.id.copy) {
                NetworkUtils.copyToClipboard(
                        ContentUtils.toPlainText(comment.getContent()));
            }
        // Returns true for every item, including ids it does not handle, so each click counts as
        // consumed.
        return true;
    }
}
