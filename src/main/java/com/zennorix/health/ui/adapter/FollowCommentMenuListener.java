/*
 * Handles the tap menu of a follow-list comment and reaches the adapter and comment through the
 * FollowCommentMenuClickListener it wraps. Delete asks for confirmation first, after which
 * FollowDeleteConfirmListener calls deleteComment with true. Detail opens the post page using the
 * comment's getMid(), and copy puts the content on the clipboard as plain text.
 */
package com.zennorix.health.ui.adapter;

import android.support.v7.widget.PopupMenu;
import android.view.MenuItem;

import com.zennorix.health.R;
import com.zennorix.health.ui.Navigator;
import com.norvivel.core.utils.ContentUtils;
import com.norvivel.core.utils.DialogUtils;
import com.norvivel.core.utils.NetworkUtils;

class FollowCommentMenuListener implements PopupMenu.OnMenuItemClickListener {
    final FollowCommentMenuClickListener parent;

    FollowCommentMenuListener(FollowCommentMenuClickListener parent) {
        this.parent = parent;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.del) {
            DialogUtils.confirm(parent.adapter.context, "确定要删除该帖?",
                    new FollowDeleteConfirmListener(this)).show();
        } else if (item.getItemId() == R.id.detail) {
            Navigator.showPostDetail(parent.adapter.context, parent.comment.getMid());
        } else if (item.getItemId() == R.id.copy) {
            NetworkUtils.copyToClipboard(ContentUtils.toPlainText(parent.comment
                    .getContent()));
        }
        // Every item is reported as handled, even one with no matching branch.
        return true;
    }
}
