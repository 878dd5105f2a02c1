/*
 * Opens the guide page using the GuideTypeActivity's guideType and title as they are at click
 * time, not as they were when the listener was built.
 */
package com.zennorix.health.ui;

import android.view.View;

class GuideClickListener implements View.OnClickListener {

    final GuideTypeActivity activity;

    GuideClickListener(GuideTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Navigator.showGuidePage(activity, activity.guideType, activity.title);
    }
}
