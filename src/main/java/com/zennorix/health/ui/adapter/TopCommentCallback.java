/*
 * Handles the server's response to pinning or unpinning a comment. On an OK result, the "top"
 * attribute decides the new state. A value of 1 means pinned, so the menu item offers to unpin and
 * the row's pin image is shown. Any other number means unpinned, so the item offers to pin and the
 * image is hidden.
 */
package com.zennorix.health.ui.adapter;

import android.view.View;

import com.zennorix.health.R;
import com.norvivel.core.AppContext;
import com.norvivel.core.bean.Result;
import com.norvivel.core.services.http.JsonResponseHandler;

class TopCommentCallback extends JsonResponseHandler<Result> {
    final NewsDetailAdapter adapter;
    final NewsDetailAdapter.ViewHolder holder;

    TopCommentCallback(NewsDetailAdapter adapter, Object[] objs,
            NewsDetailAdapter.ViewHolder holder) {
        super(objs);
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onSuccessWithArgs(int statusCode,
            Result result, Object[] args) {
        super.onSuccessData(statusCode, result);
        if ((result != null) && (result.OK())) {
            String top = (String) result.getAttrs().get("top");
            // The attribute is read as a string; a missing or non-numeric value makes
            // Integer.valueOf throw NumberFormatException.
            if (Integer.valueOf(top).intValue() == 1) {
                adapter.popupMenu.getMenu().findItem(R.id.top)
                        .setTitle("取消置顶");
                this.holder.ivTopImages.setVisibility(View.VISIBLE);
            } else {
                adapter.popupMenu.getMenu().findItem(R.id.top)
                        .setTitle("置顶");
                this.holder.ivTopImages.setVisibility(View.GONE);
            }
            AppContext.showToast("置顶成功");
        } else {
            AppContext.showToast(result.getReason());
        }
    }

    @Override
    public void onError(String error) {
        // Replaces the raw error text with a fixed pin-failed message.
        super.onError("置顶失败");
    }

    @Override
    public void onFinish() {
        super.onFinish();
    }
}
