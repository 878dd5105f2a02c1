/*
 * Footer click handler for BBSDetailFragment. It asks the fragment to request the praise state,
 * but only after the header has loaded; earlier clicks do nothing.
 */
package com.zennorix.health.ui.fragment;

import android.view.View;

class BBSFooterClickListener implements View.OnClickListener {
    final BBSDetailFragment fragment;

    BBSFooterClickListener(BBSDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.header != null)
            fragment.requestPraiseState();
    }
}
