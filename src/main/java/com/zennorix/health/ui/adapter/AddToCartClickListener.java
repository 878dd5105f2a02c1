/*
 * Forwards a tap on a package row's button to the package fragment, which loads a category using
 * the bound package's id.
 */
package com.zennorix.health.ui.adapter;

import android.view.View;

import com.zennorix.health.bean.RespPackage;

class AddToCartClickListener implements View.OnClickListener {
    final PackageCellAdapter adapter;
    final RespPackage packageInfo;

    AddToCartClickListener(PackageCellAdapter adapter, final RespPackage p) {
        this.adapter = adapter;
        packageInfo = p;
    }

    @Override
    public void onClick(View v) {
        adapter.fragment.loadCategory(packageInfo.getId());
    }
}
