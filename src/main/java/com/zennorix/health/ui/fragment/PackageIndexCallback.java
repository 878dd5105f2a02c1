/*
 * Loads the package index into PackageFragment. An OK reply refreshes types, content and the empty
 * view, shows the cart badge, and caches the reply; otherwise the server's reason is toasted.
 */
package com.zennorix.health.ui.fragment;

import com.zennorix.health.bean.RespEcIndex;
import com.norvivel.core.AppContext;
import com.norvivel.core.services.http.JsonResponseHandler;

class PackageIndexCallback extends JsonResponseHandler<RespEcIndex> {
    final PackageFragment packageFragment;

    PackageIndexCallback(PackageFragment fragment) {
        packageFragment = fragment;
    }

    @Override
    public void onSuccessData(int statusCode, RespEcIndex resp) {
        super.onSuccessData(statusCode, resp);
        if (resp.OK()) {
            // The response is stored first; the badge below reads its cart count from result.
            packageFragment.result = resp;
            packageFragment.updateTypes();
            packageFragment.updateContent();
            packageFragment.updateEmptyView();
            packageFragment.showBadge(packageFragment.result.getCartNum());
            // The reply is cached under the fragment's cacheKey with its page size, after the
            // views have been built from it.
            packageFragment.cacheManager.put(packageFragment.cacheKey(),resp,packageFragment.getPageSize());
        } else {
            AppContext.showToast(resp.getReason());
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The empty view is refreshed as the request starts, before any reply arrives.
        packageFragment.updateEmptyView();
    }
}
