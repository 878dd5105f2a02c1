/*
 * Handles the server reply to a delete request from the follow list. An OK result shows a success
 * toast and, when the constructor flag is set, passes args[0] to the adapter's removeItem.
 * Whatever the outcome, onFinish closes the adapter's loading dialog.
 */
package com.zennorix.health.ui.adapter;

import com.norvivel.core.AppContext;
import com.norvivel.core.bean.Result;
import com.norvivel.core.services.http.JsonResponseHandler;

class BBSMyFollowDeleteCallback extends JsonResponseHandler<Result> {
    final BBSMyFollowAdapter adapter;
    final boolean refreshOnSuccess;

    BBSMyFollowDeleteCallback(BBSMyFollowAdapter adapter, Object[] args, boolean refreshOnSuccess) {
        super(args);
        this.adapter = adapter;
        this.refreshOnSuccess = refreshOnSuccess;
    }

    @Override
    public void onSuccessWithArgs(int statusCode, Result result, Object[] args) {
        super.onSuccessData(statusCode, result);

        // A null result shows nothing, and only a non-null result that is not OK toasts its
        // reason.
        if (result == null || !result.OK()) {
            if (result != null) {
                AppContext.showToast(result.getReason());
            }
        } else {
            AppContext.showToast("删除成功");

            if (refreshOnSuccess) {
                adapter.removeItem(args[0]);
            }

        }

    }

    @Override
    public void onError(String error) {
        super.onError("删除失败");
    }

    @Override
    public void onFinish() {
        super.onFinish();
        adapter.loadingDialog.dismiss();
    }
}
