package com.zennorix.health.ui.fragment;

import android.view.View;

import com.zennorix.health.ui.Navigator;

/**
 * The package screen's action-bar cart button opens the shopping cart.
 */
class ActionButtonClickListener implements View.OnClickListener {
    final PackageFragment packageFragment;

    ActionButtonClickListener(PackageFragment fragment) {
        packageFragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Navigator.showShoppingCart(packageFragment.getActivity());
    }
}
