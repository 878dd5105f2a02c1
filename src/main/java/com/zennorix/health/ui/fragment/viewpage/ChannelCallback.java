package com.zennorix.health.ui.fragment.viewpage;

import com.zennorix.health.bean.RespUserChannel;
import com.norvivel.core.services.http.JsonResponseHandler;

/**
 * Maps the channel request outcome to the fragment. A null or not-OK reply shows error type 3, and
 * a request error shows type 1.
 */
class ChannelCallback extends JsonResponseHandler<RespUserChannel> {
	final NewsViewPagerFragment fragment;

	ChannelCallback(NewsViewPagerFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSuccessData(int status, RespUserChannel response) {
		if (response != null && response.OK()) {
			// false makes applyChannels store the fresh list in the cache.
			this.fragment.applyChannels(response, false);
		} else {
			this.fragment.emptyLayout.setErrorType(3);
		}
	}

	@Override
	public void onError(String msg) {
		super.onError(msg);
		this.fragment.emptyLayout.setErrorType(1);
	}
}
