/*
 * Applies the profile reply for MeFragment: on success it stores the user and order counts,
 * redraws them, updates the app-wide user and saves the user to the cache in a background task;
 * otherwise it toasts the server's reason.
 */
package com.zennorix.health.ui.fragment;

import com.zennorix.health.bean.RespMe;
import com.norvivel.core.AppContext;
import com.norvivel.core.services.http.JsonResponseHandler;

class MeUserCallback extends JsonResponseHandler<RespMe> {
    final MeFragment fragment;

    MeUserCallback(MeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccessData(int statusCode, RespMe result) {
        if (result.OK()) {
            fragment.user = result.getUser();
            fragment.orderCounts = result.getOrderInfo();
            fragment.refreshUserInfo();

            AppContext.getInstance().updateUserInfo(fragment.user);
            // 缓存用户信息
            fragment.new SaveDataTask(fragment.getActivity(), fragment.user, fragment.getUserCacheKey()).execute();

        } else {
            AppContext.showToast(result.getReason());
        }
    }
}
