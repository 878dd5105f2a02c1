package com.zennorix.health.ui;

import android.view.View;

/**
 * Opens the settings screen from the main activity's settings button.
 */
class HelpClickListener implements View.OnClickListener {

    final MainActivity activity;

    HelpClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Navigator.showSettings(activity);
    }
}
