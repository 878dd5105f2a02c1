/*
 * Reacts to a portrait upload for MyInfoFragment. On an OK Result it shows the fragment's
 * portraitBitmap in the avatar view, sets portraitChanged and broadcasts a user change. Otherwise
 * it shows the server's reason. Errors show a fixed failure toast, and the wait dialog is hidden
 * on finish.
 */
package com.zennorix.health.ui.fragment;

import android.content.Intent;

import com.norvivel.core.AppContext;
import com.norvivel.core.bean.Result;
import com.norvivel.core.services.http.JsonResponseHandler;

class PortraitUploadCallback extends JsonResponseHandler<Result> {
	final MyInfoFragment fragment;

	PortraitUploadCallback(MyInfoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSuccessData(int statusCode, Result r) {
		if (r.OK()) {
			AppContext.showToast("更换成功");
			fragment.mUserFace.setImageBitmap(fragment.portraitBitmap);// 显示图片
			fragment.portraitChanged = true;
			fragment.getActivity().sendBroadcast(
					new Intent("com.zennorix.health.action.USER_CHANGE"));
		} else {
			AppContext.showToast(r.getReason());
		}
	}

	@Override
	public void onError(String message) {
		AppContext.showToast("更换头像失败");
	}

	@Override
	public void onFinish() {
		fragment.hideWaitDialog();
	}
}
