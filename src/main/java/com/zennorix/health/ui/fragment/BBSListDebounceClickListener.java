/*
 * Butter Knife click adapter created by the BBSListFragment view binder. DebouncingOnClickListener
 * drops rapid repeat clicks and hands the rest to the fragment's onClick. The binder reference is
 * stored but not read here.
 */
package com.zennorix.health.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BBSListDebounceClickListener extends DebouncingOnClickListener {
    final BBSListFragment$$ViewBinder binder;

    final BBSListFragment fragment;

    BBSListDebounceClickListener(BBSListFragment$$ViewBinder binder,
                                 BBSListFragment fragment) {
        this.binder = binder;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onClick(view);
    }
}
