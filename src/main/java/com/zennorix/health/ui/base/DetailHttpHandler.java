package com.zennorix.health.ui.base;

import com.loopj.android.http.TextHttpResponseHandler;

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
            // A null parse result shows the error view; a non-null one is shown first, then
            // cached.
            Serializable stsResult = fragment.parseDetail(content);
            if (stsResult != null) {
                fragment.showDetail(stsResult);
                fragment.saveCache(stsResult);
            } else {
                fragment.showError();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any parse or display exception is routed to onFailure, which sets error type 1.
            onFailure(statusCode, headers,content, e);
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        // Superclass runs first, then the layout shows error type 2.
        fragment.emptyLayout.setErrorType(2);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String content, Throwable error) {
        fragment.emptyLayout.setErrorType(1);
    }
}
