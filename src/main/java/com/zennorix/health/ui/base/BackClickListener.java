/*
 * Click handler that runs the activity's back-press handling and then finishes that same activity,
 * in that order.
 */
package com.zennorix.health.ui.base;

import android.view.View;

class BackClickListener implements View.OnClickListener {

    final BaseActivity activity;

    BackClickListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
        activity.finish();
    }
}
