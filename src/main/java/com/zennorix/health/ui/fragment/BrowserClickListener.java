/*
 * Click handler that opens the owning browser fragment's share dialog each time its view is
 * tapped.
 */
package com.zennorix.health.ui.fragment;

import android.view.View;

 class BrowserClickListener implements View.OnClickListener {
    final BrowserFragment fragment;

     BrowserClickListener(BrowserFragment fragment) {
         this.fragment = fragment;
     }

    @Override
    public void onClick(View v) {
        fragment.showShareDialog();
    }
}
