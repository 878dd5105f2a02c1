/*
 * Click listener that shares the fragment's content, and does nothing while the fragment's header
 * is null.
 */
package com.zennorix.health.ui.base;

import android.view.View;

class HeaderActionClickListener implements View.OnClickListener {
    final BaseListHeaderFragment fragment;

    HeaderActionClickListener(BaseListHeaderFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (fragment.header != null) {
            fragment.share();
        }
    }
}
