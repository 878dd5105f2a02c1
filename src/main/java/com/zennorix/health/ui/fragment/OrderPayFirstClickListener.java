/*
 * Debounced forwarder to OrderPayFragment.onClick; ButterKnife's base class filters rapid repeat
 * taps before doClick, and the held binder is not read here.
 */
package com.zennorix.health.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class OrderPayFirstClickListener extends DebouncingOnClickListener {
    final OrderPayFragment$$ViewBinder binder;
    final OrderPayFragment orderPayFragment;

    OrderPayFirstClickListener(OrderPayFragment$$ViewBinder orderPayFragment$$ViewBinder, OrderPayFragment fragment) {
        binder = orderPayFragment$$ViewBinder;
        orderPayFragment = fragment;
    }

    public void doClick(View v) {
        orderPayFragment.onClick(v);
    }
}
