/*
 * Handles popup menu choices for DetailActivity. The refresh item reloads currentFragment's data
 * and the font-size item opens its font-size dialog.
 */
package com.zennorix.health.ui;

import android.view.MenuItem;
import android.widget.PopupMenu;

import com.zennorix.health.R;

class MenuItemClickListener implements PopupMenu.OnMenuItemClickListener {
    final DetailActivity activity;

    MenuItemClickListener(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case R.id.refresh:
                activity.currentFragment.loadData();
                break;
            case R.id.font_size:
                activity.currentFragment.showFontSizeDialog();
                break;
        }
        // True is returned for every item, including ids that match neither case, so each click is
        // reported as handled.
        return true;
    }
}
