/*
 * Opens the product detail page for the bound product when its entry in the package detail list is
 * tapped.
 */
package com.zennorix.health.ui.adapter;

import android.os.Bundle;
import android.view.View;

import com.zennorix.health.bean.RespProduct;
import com.zennorix.health.bean.SimpleBackPage;
import com.zennorix.health.ui.Navigator;

class PackageProductClickListener implements View.OnClickListener {
    final PackageDetailAdapter adapter;
    final RespProduct product;

    PackageProductClickListener(PackageDetailAdapter adapter, final RespProduct p) {
        this.adapter = adapter;
        product = p;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        // The product id travels in the bundle under the key "id".
        bundle.putLong("id", product.getId());
        Navigator.showSimpleBack(adapter.context, SimpleBackPage.PRODUCT_DETAIL, bundle);
    }
}
