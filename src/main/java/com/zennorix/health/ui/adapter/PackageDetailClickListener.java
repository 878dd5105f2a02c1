/*
 * Opens the detail screen for the bound package when a package row is tapped, passing the whole
 * package object rather than its id.
 */
package com.zennorix.health.ui.adapter;

import android.view.View;

import com.zennorix.health.bean.RespPackage;
import com.zennorix.health.ui.Navigator;

class PackageDetailClickListener implements View.OnClickListener {
    final PackageCellAdapter adapter;
    final RespPackage packageInfo;

    PackageDetailClickListener(PackageCellAdapter adapter, final RespPackage p) {
        this.adapter = adapter;
        packageInfo = p;
    }

    @Override
    public void onClick(View v) {

        Navigator.showPackageDetail(adapter.context, packageInfo);
    }
}
