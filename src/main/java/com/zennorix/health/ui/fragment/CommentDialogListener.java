/*
 * Handles the choice made in a comment's action dialog: item 0 copies the comment's content, as
 * plain text, to the clipboard, and item 1 asks BBSCommentListFragment to delete that comment.
 */
package com.zennorix.health.ui.fragment;

import android.content.DialogInterface;

import com.zennorix.health.bean.Comment;
import com.norvivel.core.utils.NetworkUtils;
import com.norvivel.core.utils.StringUtils;

class CommentDialogListener implements DialogInterface.OnClickListener {
    final BBSCommentListFragment fragment;
    final Comment comment;

    CommentDialogListener(BBSCommentListFragment fragment, Comment comment) {
        this.fragment = fragment;
        this.comment = comment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The indices must follow the dialog's item order, and any other index does nothing.
        if (which == 0) {
            // 复制
            NetworkUtils.copyToClipboard(StringUtils.toPlainText(comment.getContent()));
        } else if (which == 1) {
            fragment.deleteComment(comment);
        }

    }

}
