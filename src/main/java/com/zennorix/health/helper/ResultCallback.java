/*
 * Handles the server's reply to the token upload by deferring wholly to JsonResponseHandler;
 * onSuccessData adds nothing beyond the superclass.
 */
package com.zennorix.health.helper;

import com.norvivel.core.bean.Result;
import com.norvivel.core.services.http.JsonResponseHandler;

/**
 * 回调
 * 
 */
final class ResultCallback extends JsonResponseHandler<Result> {

    /**
     * 成功执行操作后
     */
    @Override
    public void onSuccessData(int code, Result result) {
        super.onSuccessData(code, result);
    }
}
