/*
 * Reads the cart item count from a successful response into PackageDetailActivity.cartCount and
 * then refreshes the badge; a non-OK result leaves both unchanged.
 */
package com.zennorix.health.ui;

import com.norvivel.core.bean.Result;
import com.norvivel.core.services.http.JsonResponseHandler;
import com.norvivel.core.utils.StringUtils;

class CartNumCallback extends
        JsonResponseHandler<Result> {
    final PackageDetailActivity activity;

    CartNumCallback(PackageDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccessData(int statusCode, Result rs) {
        if (rs.OK()) {
            String num = (String) rs.getAttrs().get("num"); // 返回商品数量
            // A "num" value that is not numeric resets the count to 0. For example, "3" gives 3
            // and "abc" gives 0.
            if (StringUtils
                    .isNumeric(num))
                activity.cartCount = Integer.parseInt(num);
            else
                activity.cartCount = 0;
            // 0 is passed because cartCount was already set above.
            activity.updateCartBadge(0);
        }
    }
}
