/*
 * Runnable that runs an update check for MainActivity through UpgradeChecker, with false as the
 * checker's second constructor argument.
 */
package com.zennorix.health.ui;

import com.zennorix.health.service.UpgradeChecker;

class SyncRunnable implements Runnable {

    final MainActivity activity;

    SyncRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        UpgradeChecker checker = new UpgradeChecker(activity, false);
        checker.checkForUpdate();
    }
}
