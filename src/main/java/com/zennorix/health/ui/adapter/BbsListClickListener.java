/*
 * Opens the post-list page for the adapter's current catalog when the header's post button is
 * tapped.
 */
package com.zennorix.health.ui.adapter;

import android.os.Bundle;
import android.view.View;

import com.zennorix.health.bean.SimpleBackPage;
import com.zennorix.health.ui.Navigator;

class BbsListClickListener implements View.OnClickListener {
    final PackageCellAdapter adapter;

    BbsListClickListener(PackageCellAdapter adapter) {
        this.adapter = adapter;
    }


    @Override
    public void onClick(View v) {

        Bundle bundle = new Bundle();
        // The catalog is read at tap time, so a later setCatalog call applies to buttons already
        // bound.
        bundle.putString("BUNDLE_KEY_CATALOG", adapter.catalog);
        Navigator.showSimpleBack(adapter.context, SimpleBackPage.BBSLIST, bundle);
    }
}
