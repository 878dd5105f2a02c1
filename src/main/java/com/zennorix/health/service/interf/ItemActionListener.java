/*
 * Callback for a click on an item's view and for its dismissal.
 */
package com.zennorix.health.service.interf;

import android.view.View;

public interface ItemActionListener {
    void onItemClicked(View v);

    void onDismissed();
}
