/*
 * Click listener that opens the shopping cart screen through Navigator, with MainActivity as the
 * launching context.
 */
package com.zennorix.health.ui;

import android.view.View;

class CartClickListener implements View.OnClickListener {

    final MainActivity activity;

    CartClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Navigator.showShoppingCart(activity);
    }
}
