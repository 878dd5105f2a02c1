/*
 * Chrome client that copies each page title the web view receives into the host activity's title
 * view. The cast requires the host activity to be a DetailActivity.
 */
package com.zennorix.health.ui.base;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.zennorix.health.ui.DetailActivity;

class DetailWebChromeClient extends WebChromeClient {
    final CommonDetailFragment fragment;

    DetailWebChromeClient(CommonDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        ((DetailActivity) fragment.getActivity()).titleView.setText(title);
    }
}
