/*
 * Click handler for the back button that finishes the image pager activity it was given, which
 * closes the whole preview screen.
 */
package com.zennorix.health.ui.widget.previewImages;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final ImagePagerActivity activity;

    BackClickListener(ImagePagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
