/*
 * Text response handler that loads a CommonDetailFragment's detail. onStart shows NETWORK_LOADING,
 * a successful body is parsed, shown and cached, and any failure sets NETWORK_ERROR.
 */
package com.zennorix.health.ui.base;

import com.loopj.android.http.TextHttpResponseHandler;
import com.zennorix.health.ui.widget.EmptyLayout;

import java.io.Serializable;

import org.apache.http.Header;

class DetailHttpHandler extends TextHttpResponseHandler {
    final CommonDetailFragment fragment;

    DetailHttpHandler(CommonDetailFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String content) {
        try {
            Serializable stsResult = fragment.parseDetail(content);
            // A null parse result shows the fragment's error view and skips caching.
            if (stsResult != null) {
                fragment.showDetail(stsResult);
                // The result is displayed before it is cached. If saveCache throws, the detail has
                // already been shown, but control still moves to onFailure, which switches the
                // layout to NETWORK_ERROR.
                fragment.saveCache(stsResult);
            } else {
                fragment.showError();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any parse or display exception is routed to onFailure, which sets NETWORK_ERROR.
            onFailure(statusCode, headers,content, e);
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        // Superclass runs first, then the layout shows NETWORK_LOADING.
        fragment.emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String content, Throwable error) {
        fragment.emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
    }
}
