/*
 * Dispatches taps in the pager's menu dialog: one item saves the current image, another copies its
 * URL, and the dialog is dismissed afterwards.
 */
package com.zennorix.health.ui.widget.previewImages;

import android.widget.TextView;

import com.zennorix.health.R;
import com.zennorix.health.ui.dialog.MenuDialog;

class MenuItemClickListener implements MenuDialog.OnMenuItemClickListener {
    final MenuDialog dialog;
    final ImagePagerActivity activity;

    MenuItemClickListener(ImagePagerActivity activity, MenuDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onMenuItemClick(TextView item) {
        if (item.getId() == R.id.menu1) {
            activity.saveImage();
        } else if (item.getId() == R.id.menu3) {
            activity.copyImageUrl();
        }
        // The dialog is dismissed for every item, including ids that match neither branch.
        dialog.dismiss();
    }
}
