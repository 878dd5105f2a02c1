/*
 * Handles the skip action on the wizard banner. When the wizard was opened from a banner, it only
 * finishes. Otherwise it runs first-launch setup on the first launch, starts AppStart using the
 * activity's context, and finishes.
 */
package com.zennorix.health.ui;

import android.content.Intent;

import com.zennorix.health.AppStart;
import com.zennorix.health.ui.widget.banner.SimpleWizardBanner;
import com.norvivel.core.AppContext;
import com.norvivel.core.services.setup.FirstLaunchHelper;

class WizardFinishListener implements SimpleWizardBanner.OnJumpClickListener {

    final AppWizardActivity activity;

    WizardFinishListener(AppWizardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onJumpClick() {
        if (activity.fromBanner) {
            activity.finish();
        } else {
            if (AppContext.isFirstLaunch()) {
                FirstLaunchHelper.onFirstLaunch(AppContext.getInstance());
                // The flag is cleared right after setup, so onFirstLaunch does not run again on a
                // later skip or launch.
                AppContext.setFirstLaunch(false);
            }
            Intent intent = new Intent(activity.context, AppStart.class);
            activity.startActivity(intent);
            activity.finish();
        }
    }
}
