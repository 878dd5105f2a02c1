/*
 * Switches the main screen to its "index" tab when tapped, using the news fragment's activity.
 */
package com.zennorix.health.ui.fragment;

import android.view.View;

import com.zennorix.health.ui.Navigator;

class NewsIndexClickListener implements View.OnClickListener {
    final NewsFragment newsFragment;

    NewsIndexClickListener(NewsFragment fragment) {
        newsFragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Navigator.showMainTab(newsFragment.getActivity(), "index");
    }
}
