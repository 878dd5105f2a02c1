/*
 * Another debounced forwarder to OrderConfirmFragment.onClick; the base class ignores rapid repeat
 * taps before calling doClick, and the held binder is never read here.
 */
package com.zennorix.health.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class OrderConfirmSecondClickListener extends DebouncingOnClickListener {
    final OrderConfirmFragment$$ViewBinder binder;
    final OrderConfirmFragment orderConfirmFragment;

    OrderConfirmSecondClickListener(OrderConfirmFragment$$ViewBinder orderConfirmFragment$$ViewBinder, OrderConfirmFragment fragment) {
        binder = orderConfirmFragment$$ViewBinder;
        orderConfirmFragment = fragment;
    }

    public void doClick(View v) {
        orderConfirmFragment.onClick(v);
    }
}
