/*
 * Favourite handler for a BaseListHeaderFragment. A non-OK result shows its reason. An OK one
 * passes the "fav" attribute to onFavoriteResult and removes the fragment's cache entry. The wait
 * dialog is hidden on finish.
 */
package com.zennorix.health.ui.base;

import com.norvivel.core.AppContext;
import com.norvivel.core.bean.Result;
import com.norvivel.core.services.http.JsonResponseHandler;

class FavoriteResponseHandler extends JsonResponseHandler<Result> {
    final BaseListHeaderFragment fragment;
    FavoriteResponseHandler(BaseListHeaderFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onSuccessData(int code, Result result) {
        if (null == result || !result.OK()) {
            AppContext.showToast(result.getReason());
        } else {
            fragment.onFavoriteResult((String) result.getAttrs().get("fav"), true);
            // The entry under getCacheKey() is removed after the favourite state changes, so that
            // entry is no longer read with the earlier state.
            fragment.cacheManager.remove(fragment.getCacheKey());
        }
    }

    @Override
    public void onError(String message) {
        super.onError("收藏失败了");
    }

    @Override
    public void onFinish() {
        super.onFinish();
        fragment.hideWaitDialog();
    }
}
