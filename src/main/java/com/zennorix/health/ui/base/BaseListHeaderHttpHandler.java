/*
 * Handles the JSON response for a BaseListHeaderFragment load. The body is parsed into an Entity,
 * the refresh time and cache are updated, and the entity is handed to the fragment for display.
 * Any failure sets the fragment's error layout to NETWORK_ERROR. Whether onPageStart runs depends
 * on the shared BaseFragment.mState.
 */
package com.zennorix.health.ui.base;

import com.zennorix.health.ui.widget.EmptyLayout;
import com.norvivel.core.AppContext;
import com.norvivel.core.AppException;
import com.norvivel.core.bean.Entity;
import com.norvivel.core.services.http.JsonResponseHandler;
import com.norvivel.core.utils.StringUtils;

import org.apache.http.Header;

class BaseListHeaderHttpHandler extends JsonResponseHandler {
    final BaseListHeaderFragment fragment;

    BaseListHeaderHttpHandler(BaseListHeaderFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(int statusCode,
                          Header[] headers,
                          String content) {
        try {
            Entity entity = null;
            // Status code 1 selects parseSerializable and every other code goes through
            // parseJsonEntity. Only results parsed with parseJsonEntity are written back to
            // cacheManager below.
            if (statusCode == 1) {
                entity = fragment.parseSerializable(content);
            } else {
                entity = fragment.parseJsonEntity(content);
            }
            // The refresh time is stamped only for the first page and only when caching is
            // enabled, so loading page 2 leaves it unchanged.
            if (fragment.pageIndex == 1 && fragment.isCacheEnabled()) {
                AppContext.setRefreshTime(fragment.getCacheKey(), StringUtils.getCurrentTime());
            }
            // UI callbacks run only while the fragment is added. A detached fragment still gets
            // its refresh time stamped, but nothing is shown.
            if (fragment.isAdded()) {
                if (BaseFragment.mState == BaseFragment.STATE_LOADING) {
                    fragment.onPageStart();
                }
                if (null != entity && entity.OK()) {
                    fragment.handleEntity(entity);
                    fragment.finishRefresh();
                    if (statusCode != 1) {
                        fragment.cacheManager.put(fragment.getCacheKey(), entity, fragment.getDefaultPageSize());
                    }
                } else {
                    // A null entity, or one whose OK() is false, is reported as a failure with no
                    // throwable and without calling finishRefresh.
                    fragment.onLoadFailed(null);
                }
            }
        } catch (Exception e) {
            // Parse and handling errors are printed and reported through the failure callback.
            e.printStackTrace();
            // In the catch path, finishRefresh runs after onLoadFailed, so the refresh indicator
            // is released even when parsing throws.
            if (fragment.isAdded()) {
                fragment.onLoadFailed(null);
                fragment.finishRefresh();
            }
        }
    }

    @Override
    public void onFailure(int statusCode,
                          Header[] headers, String errorResponse,
                          Throwable error) {
        // NETWORK_ERROR and a toast are shown first; the AppException is thrown and caught here
        // only to print its trace.
        fragment.mErrorLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
        AppContext.showToast("系统错误");
        try {
            throw AppException.http(statusCode, error.getMessage());
        } catch (AppException e) {
            e.printStackTrace();
        }
    }
}
