/*
 * Applies a confirmed quantity change to the cart list. On success, each item whose pack id equals
 * the fragment's packId moves up or down by one, and then the list and total refresh. On failure a
 * toast is shown.
 */
package com.zennorix.health.ui.fragment;

import com.zennorix.health.bean.RespCart;
import com.norvivel.core.AppContext;
import com.norvivel.core.bean.Result;
import com.norvivel.core.services.http.JsonResponseHandler;

 class CartQuantityCallback extends JsonResponseHandler<Result> {
    final CartFragment fragment;

     CartQuantityCallback(CartFragment fragment) {
         this.fragment = fragment;
     }

    @Override
    public void onSuccessData(int statusCode, Result r) {
        if (r.OK()) {
            for (RespCart.CartItem item : fragment.items) {
                // packId and increase are read from the fragment when the response arrives, so
                // they must still describe the request that produced it. Ids are compared as long
                // values, not as Long objects. Example: a quantity of 3 with increase set to true
                // becomes 4.
                if (item.getPack().getId().longValue() == fragment.packId.longValue()) {
                    if (fragment.increase) {
                        item.setQuantity(item.getQuantity() + 1);
                    } else {
                        item.setQuantity(item.getQuantity() - 1);
                    }
                }
            }
            fragment.adapter.notifyDataSetChanged();
            fragment.updateTotal();
        } else {
            AppContext.showToast("操作购物车失败");
        }
        fragment.hideWaitDialog();
    }

    @Override
    public void onFinish() {
        super.onFinish();
        fragment.hideWaitDialog();
    }
}
