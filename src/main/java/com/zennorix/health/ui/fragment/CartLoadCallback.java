/*
 * Handles the response to a cart load. A good cart becomes the fragment's result and is bound to
 * the list. The empty view is updated after each response, and onFinish hides the refresh
 * indicator and sets the bottom bar.
 */
package com.zennorix.health.ui.fragment;

import android.view.View;

import com.zennorix.health.bean.RespCart;
import com.zennorix.health.ui.widget.EmptyLayout;
import com.norvivel.core.services.http.JsonResponseHandler;

 class CartLoadCallback extends JsonResponseHandler<RespCart> {
    final CartFragment fragment;

     CartLoadCallback(CartFragment fragment) {
         this.fragment = fragment;
     }

    @Override
    public void onSuccessData(int statusCode, RespCart cart) {
        super.onSuccessData(statusCode, cart);
        // Only an OK cart replaces the stored cart. Otherwise the previous cart stays and the
        // empty layout shows NETWORK_ERROR.
        if (cart.OK()) {
            fragment.result = cart;
            fragment.bindItems();
        }else{
            fragment.mEmptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
        }
        // Runs after either branch, so the empty layout reflects a new cart as well as the error
        // state.
        fragment.updateEmptyView();
    }
    @Override
    public void onFinish() {
        super.onFinish();
        fragment.hideRefreshing();
        // The bar shows only while hasData() is true, so an empty cart hides it.
        fragment.tooBar.setVisibility(fragment.hasData() ? View.VISIBLE : View.GONE);
    }
}
