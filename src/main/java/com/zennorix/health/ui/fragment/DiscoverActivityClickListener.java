/*
 * Each click opens the search screen from the discover fragment's activity with the "discovery"
 * argument. These clicks are not debounced.
 */
package com.zennorix.health.ui.fragment;

import android.view.View;

import com.zennorix.health.ui.Navigator;

 class DiscoverActivityClickListener implements View.OnClickListener {
    final DiscoverFragment fragment;

     DiscoverActivityClickListener(DiscoverFragment fragment) {
         this.fragment = fragment;
     }

    @Override
    public void onClick(View view) {
        Navigator.showSearch(fragment.getActivity(), "discovery");
    }
}
