package com.zennorix.health.ui.base;

import android.webkit.WebView;

class WebViewImageRestoreRunnable implements Runnable {
    final BaseListHeaderWebViewClient client;
    final WebView view;

    WebViewImageRestoreRunnable(BaseListHeaderWebViewClient client, WebView view){
        this.client = client;
        this.view = view;
    }

    @Override
    public void run() {
        // Error type 4 is set first, then automatic and network image loading are turned back on.
        client.fragment.mErrorLayout.setErrorType(4);
        // The setting is only written when it is off; network images are unblocked every time.
        if (!view.getSettings().getLoadsImagesAutomatically()) {
            view.getSettings().setLoadsImagesAutomatically(true);
        }
        view.getSettings().setBlockNetworkImage(false);
    }
}
