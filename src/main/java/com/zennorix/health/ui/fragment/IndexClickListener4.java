/*
 * Sends a debounced click on an IndexFragment view to the fragment's onClick method, together with
 * the clicked view.
 */
package com.zennorix.health.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class IndexClickListener4 extends DebouncingOnClickListener {
    final IndexFragment$$ViewBinder binder;
    final IndexFragment fragment;

    IndexClickListener4(IndexFragment$$ViewBinder binder, IndexFragment fragment) {
        this.binder = binder;
        this.fragment = fragment;
    }

    /**
     * Repeat taps that the base class drops never reach the fragment.
     */
    @Override
    public void doClick(View view) {
        fragment.onClick(view);
    }
}
