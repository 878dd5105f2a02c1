/*
 * Forwards a click on its view to the activity's moreClickAction, passing along the clicked view.
 */
package com.zennorix.health.ui.base;

import android.view.View;

class MoreClickListener implements View.OnClickListener {

    final BaseActivity activity;

    MoreClickListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.moreClickAction(view);
    }
}
