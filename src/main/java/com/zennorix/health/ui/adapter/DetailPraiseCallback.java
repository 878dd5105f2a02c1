/*
 * Handles a praise reply on the post detail page: success updates the given praise view, and both
 * success and error close the fragment's wait dialog.
 */
package com.zennorix.health.ui.adapter;

import android.widget.TextView;

import com.zennorix.health.bean.RespPraise;
import com.norvivel.core.AppContext;
import com.norvivel.core.services.http.JsonResponseHandler;

class DetailPraiseCallback extends JsonResponseHandler<RespPraise> {
    final NewsDetailAdapter adapter;
    final TextView praiseView;

    DetailPraiseCallback(NewsDetailAdapter adapter, TextView view) {
        this.adapter = adapter;
        praiseView = view;
    }

    @Override
    public void onSuccessData(int statusCode, RespPraise data) {
        // A null body only closes the dialog; a body that is not OK also shows its reason as a
        // toast.
        if (data == null || !data.OK()){

            if (data != null) {
                AppContext.showToast(data.getReason());
            }
        }else {
            adapter.updatePraiseView(data.getPraised(), data.getPraise(), praiseView);
        }
        adapter.fragment.hideWaitDialog();
    }

    @Override
    public void onError(String failContent) {
        // The incoming failure text is replaced with a fixed message before the base handler runs.
        super.onError("点赞失败了");
        adapter.fragment.hideWaitDialog();
    }

    @Override
    public void onFinish() {
        super.onFinish();

    }
}
