/*
 * Handles a page response for a list fragment. For the first page with caching on, it records the
 * refresh time. While the fragment is attached, it passes a good entity to handleEntity, finishes
 * the refresh and caches the entity, or else reports failure. Network errors switch the error
 * layout to its error state.
 */
package com.zennorix.health.ui.base;

import com.zennorix.health.ui.widget.EmptyLayout;
import com.norvivel.core.AppContext;
import com.norvivel.core.bean.Entity;
import com.norvivel.core.services.http.JsonResponseHandler;
import com.norvivel.core.utils.StringUtils;

class ListDataCallback extends JsonResponseHandler {

    final BaseListFragment fragment;

    ListDataCallback(BaseListFragment fragment, Class progressDataClass) {
        super(progressDataClass);
        this.fragment = fragment;
    }

    @Override
    public void onSuccessData(int statusCode, Object responseEntity) {
        Entity entity = (Entity) responseEntity;
        if (fragment.pageIndex == 1 && fragment.isCacheEnabled()) {
            AppContext.setRefreshTime(fragment.getCacheKey(), StringUtils.getCurrentTime());
        }

        // Skips every view update once the fragment is no longer attached.
        if (fragment.isAdded()) {
            // STATE_LOADING marks a fresh start, as set by RetryClickListener.
            if (BaseFragment.mState == BaseFragment.STATE_LOADING) {
                fragment.onPageStart();
            }
            if (entity != null && entity.OK()) {
                fragment.handleEntity(entity);
                fragment.finishRefresh();
                //写入缓存
                fragment.helper.saveObject(fragment.getCacheKey(), entity, fragment.getDefaultPageSize());
            } else {
                //显示失败
                fragment.onLoadFailed(null);
            }
        }
    }

    @Override
    public void onError(String error) {
        fragment.mErrorLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
    }
}
