/*
 * Response handler for a BasePageFragment request. A successful body goes to processResponse with
 * false as its second argument. A failure is first handled by the superclass, and the fragment's
 * error layout then shows NETWORK_ERROR.
 */
package com.zennorix.health.ui.base;

import com.zennorix.health.ui.widget.EmptyLayout;
import com.norvivel.core.services.http.JsonResponseHandler;

import org.apache.http.Header;

class BasePageHttpHandler extends JsonResponseHandler {
    final BasePageFragment fragment;

    BasePageHttpHandler(BasePageFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String content) {
        fragment.processResponse(content, false);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String content, Throwable throwable) {
        // Superclass handles the failure first; the layout then shows NETWORK_ERROR.
        super.onFailure(statusCode, headers, content, throwable);
        fragment.mErrorLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
    }
}
