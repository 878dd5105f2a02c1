/*
 * Applies a profile reply to MyInfoFragment: on success it stores and redraws the user and updates
 * the app-wide copy; otherwise it toasts the server's reason.
 */
package com.zennorix.health.ui.fragment;

import com.zennorix.health.bean.RespMe;
import com.norvivel.core.AppContext;
import com.norvivel.core.services.http.JsonResponseHandler;

class MyInfoUserCallback extends JsonResponseHandler<RespMe> {
    final MyInfoFragment fragment;

    MyInfoUserCallback(MyInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccessData(int statusCode, RespMe result) {
        if (fragment.getView() == null) {
            // the page is gone: a late reply changes nothing
            return;
        }
        // Unlike the reply handled for MeFragment, order counts are not read from this reply.
        if (result.OK()) {
            fragment.user = result.getUser();
            fragment.refreshUserInfo();

            AppContext.getInstance().updateUserInfo(fragment.user);

        } else {
            AppContext.showToast(result.getReason());
        }
    }
}
