/*
 * Acts on the comment long-press menu. Delete calls the adapter's deleteComment with false and
 * shows no confirmation dialog. Copy puts the comment's content on the clipboard as plain text.
 * Any other item does nothing but is still reported as handled.
 */
package com.zennorix.health.ui.adapter;

import android.support.v7.widget.PopupMenu;
import android.view.MenuItem;

import com.zennorix.health.R;
import com.norvivel.core.utils.ContentUtils;
import com.norvivel.core.utils.NetworkUtils;

class DetailCommentMenuListener implements PopupMenu.OnMenuItemClickListener {
    final DetailCommentLongClickListener holder;

    DetailCommentMenuListener(DetailCommentLongClickListener holder) {
        this.holder = holder;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.del) {
            holder.adapter.deleteComment(holder.comment, false);
        } else if (item.getItemId() == R.id.copy) {
            NetworkUtils.copyToClipboard(ContentUtils
                    .toPlainText(holder.comment
                            .getContent()));
        }
        return true;
    }
}
