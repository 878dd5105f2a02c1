/*
 * Handles the follow list's long-press menu. Delete calls the adapter's deleteComment with false
 * and asks for no confirmation, and copy puts the comment on the clipboard as plain text. Every
 * click, including one on an unknown item, returns true.
 */
package com.zennorix.health.ui.adapter;

import android.support.v7.widget.PopupMenu;
import android.view.MenuItem;

import com.zennorix.health.R;
import com.norvivel.core.utils.ContentUtils;
import com.norvivel.core.utils.NetworkUtils;

class FollowCommentMenuItemListener implements PopupMenu.OnMenuItemClickListener {
    final FollowCommentLongClickListener parent;

    FollowCommentMenuItemListener(FollowCommentLongClickListener parent) {
        this.parent = parent;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.del) {
            parent.adapter.deleteComment(parent.comment, false);
        } else if (item.getItemId() == R.id.copy) {
            NetworkUtils.copyToClipboard(ContentUtils.toPlainText(parent.comment
                    .getContent()));
        }
        return true;
    }
}
