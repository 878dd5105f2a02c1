/*
 * Asks the cart fragment to delete the clicked row's package by its id, always passing false as
 * the second argument.
 */
package com.zennorix.health.ui.adapter;

import android.view.View;

import com.zennorix.health.bean.RespPackage;

class CartDeleteClickListener implements android.view.View.OnClickListener {
    final CartAdapter cart;
    final RespPackage pack;

    CartDeleteClickListener(CartAdapter adapter, RespPackage item) {
        cart = adapter;
        pack = item;
    }

    @Override
    public void onClick(View v) {
        cart.fragment.deleteItem(pack.getId(), false);
    }
}
