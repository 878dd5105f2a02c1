/*
 * Handles the server reply to publishing a new post from BBSCreateFragment. On success it clears
 * the shared image selection, returns RESULT_OK to the host activity and closes it. On failure it
 * toasts the server's reason and keeps the selection.
 */
package com.zennorix.health.ui.fragment;

import android.app.Activity;

import com.norvivel.core.AppContext;
import com.norvivel.core.bean.Result;
import com.norvivel.core.services.http.JsonResponseHandler;

class BBSPublishCallback extends JsonResponseHandler<Result> {
    final BBSCreateFragment fragment;

    BBSPublishCallback(BBSCreateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccessData(int statusCode, Result result) {
        super.onSuccessData(statusCode, result);
        if (result != null && result.OK()) {
            AppContext.showToast("发布成功了");
            // selectedImages is static, so without this clear the next create screen would still
            // count these images in its grid and picker.
            BBSCreateFragment.selectedImages.clear();
            fragment.getActivity().setResult(Activity.RESULT_OK);
            fragment.getActivity().finish();
        } else {
            AppContext.showToast(result.getReason());
        }
        // This runs on success and failure alike, so the fragment's temporary files are removed
        // even when the activity stays open.
        fragment.deleteTempFiles();
    }

    @Override
    public void onError(String message) {
        super.onError("发布失败了");
    }

    @Override
    public void onFinish() {
        super.onFinish();
        fragment.hideWaitDialog();
    }
}
