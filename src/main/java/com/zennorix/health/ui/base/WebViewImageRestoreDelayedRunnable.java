/*
 * Runnable posted by BaseListHeaderWebViewClient.onPageFinished with a 100 ms delay when mState is
 * not 5. It hides the fragment's error layout and turns image loading back on for the finished
 * page.
 */
package com.zennorix.health.ui.base;

import android.webkit.WebView;

import com.zennorix.health.ui.widget.EmptyLayout;

class WebViewImageRestoreDelayedRunnable implements Runnable {
    final BaseListHeaderWebViewClient client;
    final WebView view;

    WebViewImageRestoreDelayedRunnable(BaseListHeaderWebViewClient client, WebView view){
        this.client = client;
        this.view = view;
    }

    @Override
    public void run() {
        client.fragment.mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
        // Automatic image loading is set only when it is off, while network image blocking is
        // cleared on every run.
        if (!view.getSettings().getLoadsImagesAutomatically()) {
            view.getSettings().setLoadsImagesAutomatically(true);
        }
        view.getSettings().setBlockNetworkImage(false);
    }
}
