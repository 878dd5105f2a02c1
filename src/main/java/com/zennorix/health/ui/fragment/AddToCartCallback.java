/*
 * Handles the add-to-cart reply for PackageFragment. The wait dialog shows when the request
 * starts, and an OK reply bumps the cart count in the fragment's result by one and redraws the
 * badge.
 */
package com.zennorix.health.ui.fragment;

import com.norvivel.core.AppContext;
import com.norvivel.core.bean.Result;
import com.norvivel.core.services.http.JsonResponseHandler;

class AddToCartCallback extends JsonResponseHandler<Result> {
    final PackageFragment packageFragment;

    AddToCartCallback(PackageFragment fragment) {
        packageFragment = fragment;
    }

    @Override
    public void onSuccessData(int statusCode, Result resp) {
        if (resp.OK()) {
            AppContext.showToast("成功添加到购物车");
            // The count is raised locally instead of being refetched, so result must already be
            // set, as PackageIndexCallback does.
            packageFragment.result.setCartNum(packageFragment.result.getCartNum() + 1);
            packageFragment.showBadge(packageFragment.result.getCartNum());
        } else {
            AppContext.showToast("添加购物车失败");
        }
        // The dialog is hidden here on both outcomes and again in onError, closing the one opened
        // in onStart.
        packageFragment.hideWaitDialog();
    }

    @Override
    public void onStart() {
        super.onStart();
        packageFragment.showWaitDialog();
    }

    @Override
    public void onError(String msg) {
        packageFragment.hideWaitDialog();
    }
}
