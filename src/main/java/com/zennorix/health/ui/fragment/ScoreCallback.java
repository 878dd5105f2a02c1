/*
 * Response handler for a request made from UserScoreFragment. It passes the status and result to
 * the base JsonResponseHandler and takes no further action of its own.
 */
package com.zennorix.health.ui.fragment;

import com.norvivel.core.bean.Result;
import com.norvivel.core.services.http.JsonResponseHandler;

class ScoreCallback extends JsonResponseHandler<Result> {
    final UserScoreFragment fragment;

    ScoreCallback(UserScoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccessData(int statusCode, Result result) {
        super.onSuccessData(statusCode, result);
        if (result.OK()) {
        }
    }
}
