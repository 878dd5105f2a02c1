/*
 * Listener for the update dialog's cancel button: it writes "1" under
 * AppConfig.PREF_INIT_CHECK_UPDATE in NetworkSettings with AppConfig.ONE_DAY, using the checker's
 * context.
 */
package com.zennorix.health.service;

import android.content.DialogInterface;

import com.zennorix.health.AppConfig;
import com.norvivel.core.services.cache.NetworkSettings;

class UpgradeCancelListener implements DialogInterface.OnClickListener {

	final UpgradeChecker checker;

	UpgradeCancelListener(UpgradeChecker checker) {
		this.checker = checker;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		NetworkSettings
				.get(checker.context).put(
						AppConfig.PREF_INIT_CHECK_UPDATE, "1",
						AppConfig.ONE_DAY);
	}
}
