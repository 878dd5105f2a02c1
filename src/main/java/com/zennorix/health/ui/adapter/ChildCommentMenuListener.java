/*
 * Handles a child comment's popup menu: delete goes straight to the adapter without a confirmation
 * dialog, and copy puts the comment's text, stripped of HTML, on the clipboard.
 */
package com.zennorix.health.ui.adapter;

import android.support.v7.widget.PopupMenu;
import android.view.MenuItem;

import com.zennorix.health.R;
import com.norvivel.core.utils.HtmlUtils;
import com.norvivel.core.utils.NetworkUtils;

class ChildCommentMenuListener implements PopupMenu.OnMenuItemClickListener {
    final ChildCommentLongClickListener listener;

    ChildCommentMenuListener(ChildCommentLongClickListener l) {
        listener = l;
    }


    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.del) {
            listener.adapter.deleteComment(listener.comment, false);

        } else if (item.getItemId() == R.id.copy) {
            NetworkUtils.copyToClipboard(HtmlUtils
                    .toPlainText(listener.comment.getContent()));
        }
        // True marks every item as handled, including items that match neither branch.
        return true;
    }

}
