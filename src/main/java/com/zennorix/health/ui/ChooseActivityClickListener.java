/*
 * Debounced click listener for LoginBindActivityChooseActivity that passes the clicked view to the
 * activity's onClick, which chooses the action from that view; the binder is kept alongside.
 */
package com.zennorix.health.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ChooseActivityClickListener extends DebouncingOnClickListener {
    final LoginBindActivityChooseActivity$$ViewBinder binder;
    final LoginBindActivityChooseActivity activity;

    ChooseActivityClickListener(LoginBindActivityChooseActivity$$ViewBinder binder, LoginBindActivityChooseActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onClick(view);
    }
}
