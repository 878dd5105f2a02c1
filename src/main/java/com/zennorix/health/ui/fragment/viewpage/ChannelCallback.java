package com.zennorix.health.ui.fragment.viewpage;

import com.zennorix.health.bean.RespUserChannel;
import com.zennorix.health.ui.widget.EmptyLayout;
import com.norvivel.core.services.http.JsonResponseHandler;

/**
 * Maps the channel request outcome to the fragment. A null or not-OK reply shows NODATA, and a
 * request error shows NETWORK_ERROR.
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
			this.fragment.emptyLayout.setErrorType(EmptyLayout.NODATA);
		}
	}

	@Override
	public void onError(String msg) {
		super.onError(msg);
		this.fragment.emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
	}
}
