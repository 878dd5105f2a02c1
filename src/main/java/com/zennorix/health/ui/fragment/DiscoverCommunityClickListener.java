/*
 * Click handler that opens the search screen with the "discovery" argument on each click, the same
 * target as the activity entry.
 */
package com.zennorix.health.ui.fragment;

import android.view.View;

import com.zennorix.health.ui.Navigator;

 class DiscoverCommunityClickListener implements View.OnClickListener {
    final DiscoverFragment fragment;

     DiscoverCommunityClickListener(DiscoverFragment fragment) {
         this.fragment = fragment;
     }

    @Override
    public void onClick(View view) {
        Navigator.showSearch(fragment.getActivity(), "discovery");
    }
}
