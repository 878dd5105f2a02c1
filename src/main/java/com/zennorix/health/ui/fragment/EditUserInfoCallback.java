/*
 * Receives the reply to a user-info edit request, first passing it to the base JsonResponseHandler
 * and then checking whether the server reported success.
 */
package com.zennorix.health.ui.fragment;

import com.norvivel.core.bean.Result;
import com.norvivel.core.services.http.JsonResponseHandler;

class EditUserInfoCallback extends JsonResponseHandler<Result> {
    final  EditUserInfoFragment fragment;

    EditUserInfoCallback(EditUserInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccessData(int statusCode, Result result) {
        super.onSuccessData(statusCode, result);

        if (result.OK()) {

        }
    }
}
