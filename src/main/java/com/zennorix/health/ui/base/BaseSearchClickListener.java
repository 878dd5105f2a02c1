/*
 * Butter Knife debounced click listener holding a BaseSearchFragment$$ViewBinder and a fragment.
 * Each click that passes the debounce is forwarded to the fragment's onClick with the clicked
 * view.
 */
package com.zennorix.health.ui.base;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BaseSearchClickListener extends DebouncingOnClickListener {
    final BaseSearchFragment$$ViewBinder binder;
    final BaseSearchFragment fragment;
    BaseSearchClickListener(BaseSearchFragment$$ViewBinder binder, BaseSearchFragment fragment){
        this.binder = binder;
        this.fragment = fragment;
    }
    @Override
    public void doClick(View v) {
        fragment.onClick(v);
    }
}
