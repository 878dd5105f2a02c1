/*
 * Forwards a tap on a package type row to the fragment, passing the row's position and title as
 * captured when the row was bound.
 */
package com.zennorix.health.ui.adapter;

import android.view.View;

class PackageTypeClickListener implements View.OnClickListener {
    final PackageTypeAdapter adapter;
    final int position;
    final String title;

    PackageTypeClickListener(PackageTypeAdapter adapter, int p, String t) {
        this.adapter = adapter;
        position = p;
        title = t;
    }

    @Override
    public void onClick(View v) {
        adapter.fragment.selectType(position, title);
    }
}
