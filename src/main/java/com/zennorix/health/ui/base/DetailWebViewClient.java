/*
 * WebViewClient for a CommonDetailFragment. Links open through Navigator rather than inside the
 * view, and the empty layout tracks page progress. Image loading is re-enabled once a page
 * finishes, and load errors go to the fragment's showError.
 */
package com.zennorix.health.ui.base;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zennorix.health.ui.Navigator;
import com.zennorix.health.ui.widget.EmptyLayout;
import com.norvivel.core.utils.AppLog;

class DetailWebViewClient extends WebViewClient {
    final CommonDetailFragment fragment;

    DetailWebViewClient(CommonDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Navigator.showBrowser(view.getContext(), url);
        return true;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // NETWORK_LOADING while loading, switched to HIDE_LAYOUT once the page finishes.
        fragment.emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        AppLog.log("onPageStarted [URL:" + url + "]");

        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // HIDE_LAYOUT is set first, so the content is uncovered even before image loading is
        // switched back on.
        fragment.emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
        AppLog.log("onPageFinished [URL:" + url + "]");

        // Automatic image loading is set only when it is off, while network image blocking is
        // cleared on every finish.
        if (!view.getSettings().getLoadsImagesAutomatically()) {
            view.getSettings().setLoadsImagesAutomatically(true);
        }
        view.getSettings().setBlockNetworkImage(false);

        super.onPageFinished(view, url);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode,
                                String description, String failingUrl) {
        // showError is called before logging and before the superclass sees the error.
        fragment.showError();
        AppLog.log("onReceivedError [Failed URL:" + failingUrl
                + "]");

        super.onReceivedError(view, errorCode, description, failingUrl);
    }
}
