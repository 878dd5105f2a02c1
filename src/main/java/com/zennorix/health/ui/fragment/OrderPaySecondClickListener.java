/*
 * Second debounced forwarder to OrderPayFragment.onClick; quick repeat taps are dropped by the
 * base class before doClick, and the binder field is unused here.
 */
package com.zennorix.health.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class OrderPaySecondClickListener extends DebouncingOnClickListener {
    final OrderPayFragment$$ViewBinder binder;
    final OrderPayFragment orderPayFragment;

    OrderPaySecondClickListener(OrderPayFragment$$ViewBinder orderPayFragment$$ViewBinder, OrderPayFragment fragment) {
        binder = orderPayFragment$$ViewBinder;
        orderPayFragment = fragment;
    }

    public void doClick(View v) {
        orderPayFragment.onClick(v);
    }
}
