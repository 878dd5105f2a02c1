/*
 * Click handler that asks the image pager activity to open its more-options menu dialog.
 */
package com.zennorix.health.ui.widget.previewImages;

import android.view.View;

class ShowMenuClickListener implements View.OnClickListener {
    final ImagePagerActivity activity;

    ShowMenuClickListener(ImagePagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showMoreMenu();
    }
}
