/*
 * Applies a confirmed removal. On success, the pack's checked flag and each cart item with that
 * pack id are dropped, and then the list and total refresh. Otherwise a toast is shown.
 */
package com.zennorix.health.ui.fragment;

import com.zennorix.health.bean.RespCart;
import com.norvivel.core.AppContext;
import com.norvivel.core.bean.Result;
import com.norvivel.core.services.http.JsonResponseHandler;

import java.util.Iterator;

 class CartRemoveCallback extends JsonResponseHandler<Result> {
    final CartFragment fragment;
    /**
     * Captured when the request is made and final, so the response removes the pack it was created
     * for, whatever the fragment holds later.
     */
    final Long packId;

     CartRemoveCallback(CartFragment fragment, Long packId) {
         this.fragment = fragment;
         this.packId = packId;
     }

    @Override
    public void onSuccessData(int statusCode, Result r) {
        if (r.OK()) {
            fragment.checkedMap.remove(packId);
            // Removing through the iterator avoids a ConcurrentModificationException while the
            // list is walked. The loop does not stop at the first match, so repeated entries of
            // the pack are removed too.
            Iterator<RespCart.CartItem> it = fragment.items.iterator();
            while (it.hasNext()) {
                RespCart.CartItem item = it.next();
                if (item.getPack().getId().longValue() == packId.longValue()) {
                    it.remove();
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
