/*
 * Opens the search page from the package screen, setting "from" to "ec" in the bundle so the
 * search page receives its origin.
 */
package com.zennorix.health.ui.fragment;

import android.os.Bundle;
import android.view.View;

import com.zennorix.health.bean.SimpleBackPage;
import com.zennorix.health.ui.Navigator;

class PackageSearchClickListener implements View.OnClickListener {
    final PackageFragment packageFragment;

    PackageSearchClickListener(PackageFragment fragment) {
        packageFragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putString("from", "ec");
        Navigator.showSimpleBack(packageFragment.getActivity(), SimpleBackPage.SEARCH, bundle);
    }
}
