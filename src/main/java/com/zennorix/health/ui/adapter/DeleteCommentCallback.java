/*
 * Handles the server's response to deleting a comment. On an OK result it shows a
 * deletion-succeeded toast, can remove the item from the adapter's list, and tells the fragment;
 * otherwise it shows the server's reason.
 */
package com.zennorix.health.ui.adapter;

import com.norvivel.core.AppContext;
import com.norvivel.core.bean.Result;
import com.norvivel.core.services.http.JsonResponseHandler;

class DeleteCommentCallback extends JsonResponseHandler<Result> {
    final NewsDetailAdapter adapter;
    /**
     * When false, the list is left as it is and only the fragment is told of the deletion.
     */
    final boolean removeFromList;

    DeleteCommentCallback(NewsDetailAdapter adapter, Object[] objs,
            boolean removeFromList) {
        super(objs);
        this.adapter = adapter;
        this.removeFromList = removeFromList;
    }

    @Override
    public void onSuccessWithArgs(int statusCode,
            Result result, Object[] args) {
        super.onSuccessData(statusCode, result);
        if ((result != null) && (result.OK())) {
            AppContext.showToast("删除成功");
            if (this.removeFromList) {
                // args[0] is the object handed to removeItem, so it must be the list item itself.
                adapter.removeItem(args[0]);
            }
            adapter.fragment.onCommentDeleted();
        } else {
            AppContext.showToast(result.getReason());
        }
    }

    @Override
    public void onError(String error) {
        // Replaces the raw error text with a fixed delete-failed message.
        super.onError("删除失败");
    }

    @Override
    public void onFinish() {
        super.onFinish();
        // Closes the adapter's progress dialog once the request finishes.
        adapter.progressDialog.dismiss();
    }
}
