/*
 * Sends a debounced click on a MyInfoFragment view to the fragment's onClick method, together with
 * the clicked view.
 */
package com.zennorix.health.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MyInfoClickListener3 extends DebouncingOnClickListener {
    final MyInfoFragment$$ViewBinder binder;
    final MyInfoFragment fragment;

    MyInfoClickListener3(MyInfoFragment$$ViewBinder binder, MyInfoFragment fragment) {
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
