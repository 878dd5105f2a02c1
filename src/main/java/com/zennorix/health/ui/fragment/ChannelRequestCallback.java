/*
 * Response handler for a channel request made for NewsChannelFragment. It accepts a Result on
 * success and passes error messages unchanged to the base JsonResponseHandler.
 */
package com.zennorix.health.ui.fragment;

import com.norvivel.core.bean.Result;
import com.norvivel.core.services.http.JsonResponseHandler;

class ChannelRequestCallback extends JsonResponseHandler<Result> {
	
	final NewsChannelFragment fragment;

	ChannelRequestCallback(NewsChannelFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSuccessData(int statusCode, Result r) {
		if (r != null && r.OK()) {
		}
	}

	@Override
	public void onError(String message) {
		super.onError(message);
	}
}
