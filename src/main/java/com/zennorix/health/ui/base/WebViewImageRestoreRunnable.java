/*
 * Runnable posted by BaseListHeaderWebViewClient.onPageFinished with a 300 ms delay when mState
 * equals 5. Its body matches WebViewImageRestoreDelayedRunnable, so only the delay differs.
 */
package com.zennorix.health.ui.base;

import android.webkit.WebView;

import com.zennorix.health.ui.widget.EmptyLayout;

class WebViewImageRestoreRunnable implements Runnable {
    final BaseListHeaderWebViewClient client;
    final WebView view;

    WebViewImageRestoreRunnable(BaseListHeaderWebViewClient client, WebView view){
        this.client = client;
        this.view = view;
    }

    @Override
    public void run() {
        // HIDE_LAYOUT is set first, then automatic and network image loading are turned back on.
        client.fragment.mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
        // The settings come from the view captured when the runnable was posted, not from the
        // fragment's webView field.
        if (!view.getSettings().getLoadsImagesAutomatically()) {
            view.getSettings().setLoadsImagesAutomatically(true);
        }
        view.getSettings().setBlockNetworkImage(false);
    }
}
