/*
 * Handles the add-to-cart response for PackageDetailActivity. A success result shows a success
 * toast and raises the cart badge by one, a failed result shows a failure toast, and the wait
 * dialog is hidden in both cases.
 */
package com.zennorix.health.ui;

import com.norvivel.core.AppContext;
import com.norvivel.core.bean.Result;
import com.norvivel.core.services.http.JsonResponseHandler;

class AddCartCallback extends
        JsonResponseHandler<Result> {
    final PackageDetailActivity activity;

    AddCartCallback(PackageDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccessData(int statusCode, Result rs) {
        if (rs.OK()) {
            AppContext
                    .showToast("成功添加到购物车");
            // The argument 1 is an increment; CartNumCallback instead sets cartCount directly and
            // passes 0.
            activity.updateCartBadge(1);
        } else {
            AppContext
                    .showToast("添加购物车失败");
        }
        activity.hideWaitDialog();
    }

    @Override
    public void onFinish() {
        super.onFinish();
        activity.hideWaitDialog();
    }
}
