/*
 * Calls the cart fragment's changeQuantity for the row's package id with false; the plus button's
 * listener makes the same call with true.
 */
package com.zennorix.health.ui.adapter;

import android.view.View;

import com.zennorix.health.bean.RespPackage;

class CartMinusClickListener implements android.view.View.OnClickListener {
    final CartAdapter cart;
    final RespPackage pack;

    CartMinusClickListener(CartAdapter adapter, RespPackage item) {
        cart = adapter;
        pack = item;
    }

    @Override
    public void onClick(View v) {
        cart.fragment.changeQuantity(pack.getId(), false);
    }
}
