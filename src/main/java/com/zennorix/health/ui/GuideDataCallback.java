/*
 * Receives the parsed RespDisGuide for GuideTypeActivity, stores it on the activity and renders
 * it. It then caches the data in the background through GuideLoadTask, which reads it back through
 * this callback's activity field.
 */
package com.zennorix.health.ui;

import com.zennorix.health.bean.RespDisGuide;
import com.norvivel.core.AppContext;
import com.norvivel.core.services.KJAsyncTask;
import com.norvivel.core.services.http.JsonResponseHandler;

class GuideDataCallback extends JsonResponseHandler<RespDisGuide> {

    final GuideTypeActivity activity;

    GuideDataCallback(GuideTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccessData(int statusCode, final RespDisGuide guideData) {
        if (guideData.OK()) {
            activity.guideData = guideData;
            activity.renderData();
            // guideData is assigned before the task starts because GuideLoadTask caches whatever
            // activity.guideData holds when it runs.
            KJAsyncTask.execute(new GuideLoadTask(this));
        } else {
            AppContext.showToast("获取数据为空");
        }
    }

    @Override
    public void onFinish() {
        super.onFinish();
        // Hiding the dialog here rather than in onSuccessData makes it close for rejected replies
        // too.
        activity.hideWaitDialog();
    }
}
