/*
 * Listener for the confirm button: it starts AppUpgradeService with the loaded version's upurl as
 * the downloadUrl extra, relying on showUpdateDialog having checked that version is not null.
 */
package com.zennorix.health.service;

import android.content.DialogInterface;
import android.content.Intent;

class UpgradeConfirmListener implements DialogInterface.OnClickListener {

	final UpgradeChecker checker;

	UpgradeConfirmListener(UpgradeChecker checker) {
		this.checker = checker;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent i = new Intent(checker.context, AppUpgradeService.class);
		i.putExtra("downloadUrl", checker.version.getUpurl());

		checker.context.startService(i);
	}
}
