/*
 * Applies a saved nickname or signature once the server accepts it. SaveProfileClickListener
 * supplies the flag, title and fragment. On an OK Result the new value goes to the matching text
 * view and to the user object, a user-change broadcast is sent, and a success toast names the
 * field. A refused Result shows its reason, and an error shows a failure toast.
 */
package com.zennorix.health.ui.fragment;

import android.content.Intent;

import com.norvivel.core.AppContext;
import com.norvivel.core.bean.Result;
import com.norvivel.core.services.http.JsonResponseHandler;

class SaveProfileCallback extends JsonResponseHandler<Result> {
	final SaveProfileClickListener parent;
	final String newValue;

	SaveProfileCallback(SaveProfileClickListener parent, String newValue) {
		this.parent = parent;
		this.newValue = newValue;
	}

	@Override
	public void onSuccessData(int statusCode, Result r) {
		if (r.OK()) {
			if (parent.isNickname) {
				parent.fragment.mNickName.setText(newValue);
				parent.fragment.user.setNickname(newValue);
			} else {
				parent.fragment.mSignature.setText(newValue);
				parent.fragment.user.setSignature(newValue);
			}
			parent.fragment.getActivity().sendBroadcast(new Intent(
					"com.zennorix.health.action.USER_CHANGE"));
			AppContext.showToast("更新" + parent.title + "成功");
		} else {
			AppContext.showToast(r.getReason());
		}
		// The wait dialog is hidden here and again in onFinish.
		parent.fragment.hideWaitDialog();
	}

	@Override
	public void onError(String message) {
		AppContext.showToast("更新" + parent.title + "失败");
	}

	@Override
	public void onFinish() {
		parent.fragment.hideWaitDialog();
	}
}
