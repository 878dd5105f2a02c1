/*
 * Handles one page response for GuideTypePageActivity, writing into its adapter and page counter,
 * and resets the shared scrollState when the request finishes.
 */
package com.zennorix.health.ui;

import com.zennorix.health.bean.RespDisGuide;
import com.zennorix.health.ui.base.BaseListAdapter;
import com.norvivel.core.AppContext;
import com.norvivel.core.services.http.JsonResponseHandler;

/**
 * 指南文章分页：第一页替换列表，之后追加；不满一页时显示"已加载全部"
 */
class GuidePageCallback extends JsonResponseHandler<RespDisGuide> {

    final GuideTypePageActivity activity;

    GuidePageCallback(GuideTypePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccessData(int statusCode, RespDisGuide guideData) {
        // A response that isn't OK is treated like a network error after its reason is shown.
        if (!guideData.OK()) {
            AppContext.showToast(guideData.getReason());
            onLoadFailed();
            return;
        }
        if (activity.page == 1) {
            activity.pageAdapter.clearItems();
        }
        int size = guideData.getDatas() == null ? 0 : guideData.getDatas().size();
        // Example with PAGE_SIZE 20: 20 items keep load-more on, while 7 items or a null list mean
        // the end was reached.
        activity.pageAdapter.setListType(size < GuideTypePageActivity.PAGE_SIZE
                ? BaseListAdapter.TYPE_NO_MORE : BaseListAdapter.TYPE_LOADING_MORE);
        activity.pageAdapter.addItems(guideData.getDatas());
    }

    @Override
    public void onError(String msg) {
        onLoadFailed();
    }

    /**
     * 底部显示"加载出错了"，滚动到底部时重新请求这一页
     */
    private void onLoadFailed() {
        // Stepping back lets the next load-more increment land on the same page again.
        activity.page--;
        activity.pageAdapter.setListType(BaseListAdapter.TYPE_NORMAL);
        activity.pageAdapter.notifyDataSetChanged();
    }

    @Override
    public void onFinish() {
        super.onFinish();
        GuideTypePageActivity.scrollState = 0;
    }
}
