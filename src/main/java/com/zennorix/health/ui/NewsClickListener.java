/*
 * Click listener that opens the search screen from MainActivity, passing "news" to
 * Navigator.showSearch.
 */
package com.zennorix.health.ui;

import android.view.View;

class NewsClickListener implements View.OnClickListener {

    final MainActivity activity;

    NewsClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Navigator.showSearch(activity, "news");
    }
}
