/*
 * Dispatches a comment's popup menu choice on the detail page: delete and pin ask for confirmation
 * through dialogs whose listeners read this object's adapter, comment and holder, detail opens the
 * comment page, and copy places the comment's plain text on the clipboard.
 */
package com.zennorix.health.ui.adapter;

import android.support.v7.widget.PopupMenu;
import android.view.MenuItem;

import com.zennorix.health.R;
import com.zennorix.health.bean.Comment;
import com.zennorix.health.ui.Navigator;
import com.norvivel.core.utils.DialogHelper;
import com.norvivel.core.utils.HtmlUtils;
import com.norvivel.core.utils.NetworkUtils;

class NewsCommentMenuListener implements PopupMenu.OnMenuItemClickListener {
    final NewsDetailAdapter adapter;
    final Comment comment;
    final NewsDetailAdapter.ViewHolder holder;

    NewsCommentMenuListener(NewsDetailAdapter adapter, final Comment comment, final NewsDetailAdapter.ViewHolder vh) {
        this.adapter = adapter;
        this.comment = comment;
        holder = vh;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.del) {
            DialogHelper.getConfirmDialog(adapter.context,
                    "确定要删除该帖?", new DeleteConfirmListener(this)).show();
        } else if (item.getItemId() == R.id.top) {
            DialogHelper.getConfirmDialog(adapter.context,
                    "确定要置顶该帖?", new TopConfirmListener(this)).show();
        }
        else if (item.getItemId() == R.id.detail) {
            // The comment id is unboxed to a long here, so a null id would throw.
            Navigator.showCommentDetail(adapter.context, comment.getId().longValue());
        }
        else if (item.getItemId() == R.id.copy) {
            NetworkUtils.copyToClipboard(HtmlUtils
                    .toPlainText(comment.getContent()));
        }
        // Every item, matched or not, is reported as handled.
        return true;
    }
}
