/*
 * Handles the post's popup menu in the detail list. Delete and pin each open a confirmation dialog
 * on the adapter's context, and its accept listener holds this object to reach the adapter,
 * comment and view holder. Detail opens the comment detail screen by comment id, and copy puts the
 * content on the clipboard as plain text.
 */
package com.zennorix.health.ui.adapter;

import android.support.v7.widget.PopupMenu;
import android.view.MenuItem;

import com.zennorix.health.R;
import com.zennorix.health.bean.Comment;
import com.zennorix.health.ui.Navigator;
import com.norvivel.core.utils.ContentUtils;
import com.norvivel.core.utils.DialogUtils;
import com.norvivel.core.utils.NetworkUtils;

class DetailPostMenuListener implements PopupMenu.OnMenuItemClickListener {
    final BBSDetailAdapter adapter;
    final Comment comment;
    final BBSDetailAdapter.ViewHolder viewHolder;

    DetailPostMenuListener(BBSDetailAdapter adapter, Comment comment, BBSDetailAdapter.ViewHolder viewHolder) {
        this.adapter = adapter;
        this.comment = comment;
        this.viewHolder = viewHolder;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.del) {
            DialogUtils.confirm(adapter.context, "确定要删除该帖?",
                    new DetailDeleteConfirmListener(this)).show();
        } else if(item.getItemId() == R.id.top) {
            // The pin confirmation also needs the view holder, which is why this class keeps one.
            DialogUtils.confirm(adapter.context, "确定要置顶该帖?",
                    new DetailTopConfirmListener(this)).show();
        } else if (item.getItemId() == R.id.detail) {
            Navigator.showCommentDetail(adapter.context, comment.getId());
        } else if (item.getItemId() == R.id.copy) {
            NetworkUtils.copyToClipboard(ContentUtils.toPlainText(comment.getContent()));
        }
        // Every item, including unknown ids, is reported as handled.
        return true;
    }
}
