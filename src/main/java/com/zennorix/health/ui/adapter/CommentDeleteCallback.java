/*
 * Handles the server reply to a comment delete. An OK result shows a success toast and, when
 * removeFromList is set, removes the first request argument from the adapter. It then resets the
 * fragment's scroll listener and broadcasts a change action. A reply that is not OK shows the
 * server's reason instead.
 */
package com.zennorix.health.ui.adapter;

import android.content.Intent;

import com.norvivel.core.AppContext;
import com.norvivel.core.bean.Result;
import com.norvivel.core.services.http.JsonResponseHandler;

class CommentDeleteCallback extends JsonResponseHandler<Result> {
    CommentAdapter adapter;
    boolean removeFromList;

    CommentDeleteCallback(CommentAdapter adapter, Object args[], boolean fromList) {
        super(args);
        this.adapter = adapter;
        removeFromList = fromList;
    }

    @Override
    public void onSuccessWithArgs(int code, Result resp, Object args[]) {
        super.onSuccessData(code, resp);
        if (resp != null && resp.OK()) {
            AppContext.showToast("删除成功");
            if (removeFromList) {
                // args holds the arguments given to the constructor, so the caller must put the
                // item to remove first.
                adapter.removeItem(args[0]);
            }
            adapter.fragment.setupScrollListener();
            // getActivity() returns null once the fragment is detached, so the broadcast is
            // skipped in that case.
            if (adapter.fragment.getActivity() != null) {
                adapter.fragment.getActivity().sendBroadcast(
                        new Intent("com.zennorix.health.action.DISCOVERY.CHANGED"));
            }
        } else if (resp != null) {
            AppContext.showToast(resp.getReason());
        }
    }

    @Override
    public void onError(String error) {
        // The incoming error text is replaced by a fixed "删除失败" (delete failed) message before the
        // base handler sees it.
        super.onError("删除失败");
    }

    @Override
    public void onFinish() {
        super.onFinish();
        // Dismisses the adapter's loading dialog once the request ends.
        adapter.loadingDialog.dismiss();
    }
}
