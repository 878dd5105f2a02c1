/*
 * Loads package details for PackageDetailActivity. An OK response is stored in packageInfo and
 * rendered by updateView; otherwise a no-data toast is shown. The wait dialog is hidden in
 * onFinish.
 */
package com.zennorix.health.ui;

import com.zennorix.health.bean.RespPackage;
import com.norvivel.core.AppContext;
import com.norvivel.core.services.http.JsonResponseHandler;

class PackageDataCallback extends
        JsonResponseHandler<RespPackage> {
    final PackageDetailActivity activity;

    PackageDataCallback(PackageDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccessData(int statusCode, RespPackage respPackage) {
        if (respPackage.OK()) {
            // packageInfo is assigned before updateView is called, so updateView works with this
            // response.
            activity.packageInfo = respPackage;
            activity.updateView();
        } else {
            AppContext.showToast("获取数据为空");
        }
    }

    @Override
    public void onFinish() {
        super.onFinish();
        activity.hideWaitDialog();
    }
}
