/*
 * Opens the search page through the simple-back host when tapped, putting "from" set to "index" in
 * the bundle so the search page can tell where it was opened from.
 */
package com.zennorix.health.ui.fragment;

import android.os.Bundle;
import android.view.View;

import com.zennorix.health.bean.SimpleBackPage;
import com.zennorix.health.ui.Navigator;

class IndexSearchClickListener implements View.OnClickListener {
    final IndexFragment fragment;

    IndexSearchClickListener(IndexFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putString("from", "index");
        Navigator.showSimpleBack(fragment.getActivity(), SimpleBackPage.SEARCH, bundle);
    }
}
