/*
 * Second debounced forwarder to OrderDetailFragment.onClick; the base class drops quick repeat
 * taps before calling doClick, and the kept binder is not read in this class.
 */
package com.zennorix.health.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class OrderDetailSecondClickListener extends DebouncingOnClickListener {
    final OrderDetailFragment$$ViewBinder binder;
    final OrderDetailFragment orderDetailFragment;

    OrderDetailSecondClickListener(OrderDetailFragment$$ViewBinder orderDetailFragment$$ViewBinder, OrderDetailFragment fragment) {
        binder = orderDetailFragment$$ViewBinder;
        orderDetailFragment = fragment;
    }

    public void doClick(View v) {
        orderDetailFragment.onClick(v);
    }
}
