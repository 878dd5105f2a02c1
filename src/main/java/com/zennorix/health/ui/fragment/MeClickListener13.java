/*
 * Passes a debounced MeFragment click, with its view, to the fragment's onClick method.
 */
package com.zennorix.health.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MeClickListener13 extends DebouncingOnClickListener {
    final MeFragment$$ViewBinder binder;
    final MeFragment fragment;

    MeClickListener13(MeFragment$$ViewBinder binder, MeFragment fragment) {
        this.binder = binder;
        this.fragment = fragment;
    }

    /**
     * Taps the base class drops as repeats never reach the fragment.
     */
    @Override
    public void doClick(View view) {
        fragment.onClick(view);
    }
}
