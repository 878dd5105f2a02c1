/*
 * Click listener that calls the fragment's toggleFavorite, and does nothing while the fragment's
 * header is null.
 */
package com.zennorix.health.ui.base;

import android.view.View;

class HeaderRefreshClickListener implements View.OnClickListener {
    final BaseListHeaderFragment fragment;
    HeaderRefreshClickListener(BaseListHeaderFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public void onClick(View view) {
        if (fragment.header != null) {
            fragment.toggleFavorite();
        }
    }
}
