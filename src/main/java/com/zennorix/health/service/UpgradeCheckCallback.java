/*
 * Receives the update-check reply for an UpgradeChecker: both outcomes hide the progress dialog,
 * errors are shown only for manual checks, and success stores the Version and calls
 * onVersionLoaded.
 */
package com.zennorix.health.service;

import com.zennorix.health.bean.Version;
import com.norvivel.core.services.http.JsonResponseHandler;

class UpgradeCheckCallback extends JsonResponseHandler<Version> {

	final UpgradeChecker checker;

	UpgradeCheckCallback(UpgradeChecker checker) {
		this.checker = checker;
	}

	@Override
	public void onError(String detailMessage) {
		checker.hideProgress();
		if (checker.manual) {
			checker.showNetworkError();
		}
	}

	@Override
	public void onSuccessData(int statusCode, Version data) {
		checker.hideProgress();
		checker.version = data;
		checker.onVersionLoaded();
	}
}
