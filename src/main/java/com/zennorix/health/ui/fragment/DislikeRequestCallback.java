/*
 * Handles the reply to a dislike submission from DislikePopup. When the Result is OK and a submit
 * listener is set, that listener receives the popup's post. Errors go to the base handler
 * unchanged.
 */
package com.zennorix.health.ui.fragment;

import com.norvivel.core.bean.Result;
import com.norvivel.core.services.http.JsonResponseHandler;

class DislikeRequestCallback extends JsonResponseHandler<Result> {
	final DislikePopup popup;

	DislikeRequestCallback(DislikePopup popup) {
		this.popup = popup;
	}

	@Override
	public void onSuccessData(int statusCode, Result r) {
		if (r != null && r.OK() && popup.submitListener != null) {
			popup.submitListener.onSubmit(popup.post);
		}
	}

	@Override
	public void onError(String message) {
		super.onError(message);
	}
}
