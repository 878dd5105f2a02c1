/*
 * Debounced click handler built with the discover fragment's view binder. It passes each accepted
 * click to the fragment's onClick for dispatch by view.
 */
package com.zennorix.health.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

 class DiscoverMenuClickListener extends DebouncingOnClickListener {
    final DiscoverFragment$$ViewBinder binder;
    final DiscoverFragment fragment;

     DiscoverMenuClickListener(DiscoverFragment$$ViewBinder binder, DiscoverFragment fragment) {
         this.binder = binder;
         this.fragment = fragment;
     }

    @Override
    public void doClick(View view) {
        // Clicks that repeat before the debouncer re-enables itself are dropped.
        fragment.onClick(view);
    }
}
