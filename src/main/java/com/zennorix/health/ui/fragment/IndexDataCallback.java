/*
 * Applies the index page reply to IndexFragment: on success it stores the reply, fills the banner,
 * weather, daily section and grid, and caches the reply; on failure it shows the server's reason.
 * In both cases the refresh indicator is then hidden and the empty view updated.
 */
package com.zennorix.health.ui.fragment;

import com.zennorix.health.bean.RespIndex;
import com.norvivel.core.AppContext;
import com.norvivel.core.services.http.JsonResponseHandler;

class IndexDataCallback extends JsonResponseHandler<RespIndex> {
    final IndexFragment fragment;

    IndexDataCallback(IndexFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccessData(int statusCode, RespIndex result) {
        super.onSuccessData(statusCode, result);

        if (result.OK()) {
            // result and packages are set before the bind calls so each of them sees the new
            // response.
            fragment.result = result;

            fragment.packages = fragment.result.getPagePackages().getResult();
            fragment.bindBanner();
            fragment.bindWeather();
            fragment.bindDaily();
            fragment.initGrid();

            // The cache entry is keyed by the page name and is written only for a successful
            // reply.
            fragment.cacheManager.put(fragment.getPageName(), result, fragment.getPageSize());
        } else {

            AppContext.showToast(result.getReason());

        }

        fragment.hideRefreshing();
        fragment.updateEmptyView();

    }

    @Override
    public void onError(String msg) {
        super.onError(msg);
    }

    @Override
    public void onFinish() {
        super.onFinish();
    }
}
