/*
 * Applies the discover index response. A non-null OK entity becomes the fragment's index data,
 * feeds its guides to the guide adapter, is bound to the views and is then cached through a task.
 * Any other response shows a toast. The refresh indicator is hidden on all three paths, including
 * onError.
 */
package com.zennorix.health.ui.fragment;

import com.zennorix.health.bean.RespDisIndex;
import com.zennorix.health.ui.widget.EmptyLayout;
import com.norvivel.core.AppContext;
import com.norvivel.core.services.KJAsyncTask;
import com.norvivel.core.services.http.JsonResponseHandler;

 class DiscoverIndexCallback extends JsonResponseHandler<RespDisIndex> {
    final DiscoverFragment fragment;

     DiscoverIndexCallback(DiscoverFragment fragment) {
         this.fragment = fragment;
     }

    @Override
    public void onSuccessData(int statusCode, RespDisIndex entity) {
        if (entity != null && entity.OK()) {
            // indexData must be assigned before the task starts, because the task reads this field
            // when it runs.
            fragment.indexData = entity;
            fragment.guides = fragment.indexData.getGuides();
            fragment.guideAdapter.setGuides(fragment.guides);
            fragment.bindIndex();
            fragment.updateEmptyState();
            KJAsyncTask.execute(new DiscoverIndexRunnable(this));
        } else {
            AppContext.showToast("在给小汇一次机会吧，请下拉同步");
        }
        fragment.hideRefreshing();
    }

    @Override
    public void onError(String message) {
        super.onError(message);
        // onError also sets the empty layout to NETWORK_ERROR.
        fragment.mEmptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
        fragment.hideRefreshing();
    }
}
