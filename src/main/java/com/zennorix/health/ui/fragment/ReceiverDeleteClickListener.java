package com.zennorix.health.ui.fragment;

import android.view.View;

/**
 * Delete button of an existing receiver; the fragment's onClick sends the delete request.
 */
class ReceiverDeleteClickListener implements View.OnClickListener {
    final ReceiverEditFragment fragment;

    ReceiverDeleteClickListener(ReceiverEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.onClick(v);
    }
}
