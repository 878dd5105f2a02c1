/*
 * Response handler for a request made from BmiFragment. It passes the status and result to the
 * base JsonResponseHandler and takes no further action of its own.
 */
package com.zennorix.health.ui.fragment;

import com.norvivel.core.bean.Result;
import com.norvivel.core.services.http.JsonResponseHandler;

class BmiScoreCallback extends JsonResponseHandler<Result> {
    final BmiFragment fragment;

    BmiScoreCallback(BmiFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccessData(int statusCode, Result result) {
        super.onSuccessData(statusCode, result);
        if (result.OK()) {
        }
    }
}
