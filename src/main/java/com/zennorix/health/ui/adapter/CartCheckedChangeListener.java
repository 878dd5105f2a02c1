/*
 * Forwards a cart row's checkbox change to the fragment as the package id plus the new state; it
 * also fires when getView calls setChecked on a recycled row.
 */
package com.zennorix.health.ui.adapter;

import android.widget.CompoundButton;

import com.zennorix.health.bean.RespPackage;

class CartCheckedChangeListener implements android.widget.CompoundButton.OnCheckedChangeListener {
    final CartAdapter cart;
    final RespPackage pack;

    CartCheckedChangeListener(CartAdapter adapter, RespPackage item) {
        cart = adapter;
        pack = item;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        cart.fragment.setItemChecked(pack.getId(), isChecked);
    }
}
