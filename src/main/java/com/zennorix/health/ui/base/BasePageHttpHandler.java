package com.zennorix.health.ui.base;

import com.norvivel.core.services.http.JsonResponseHandler;

import org.apache.http.Header;

class BasePageHttpHandler extends JsonResponseHandler {
    final BasePageFragment fragment;

    BasePageHttpHandler(BasePageFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String content) {
        // Raw content goes to processResponse with false as the second argument.
        fragment.processResponse(content, false);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String content, Throwable throwable) {
        // Superclass handles the failure first; the layout then shows error type 1.
        super.onFailure(statusCode, headers, content, throwable);
        fragment.mErrorLayout.setErrorType(1);
    }
}
