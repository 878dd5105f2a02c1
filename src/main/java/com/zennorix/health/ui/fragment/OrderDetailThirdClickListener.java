/*
 * Third debounced forwarder for OrderDetailFragment; doClick reaches its onClick only after the
 * base class filters rapid repeat taps, and the binder is stored unused.
 */
package com.zennorix.health.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class OrderDetailThirdClickListener extends DebouncingOnClickListener {
    final OrderDetailFragment$$ViewBinder binder;
    final OrderDetailFragment orderDetailFragment;

    OrderDetailThirdClickListener(OrderDetailFragment$$ViewBinder orderDetailFragment$$ViewBinder, OrderDetailFragment fragment) {
        binder = orderDetailFragment$$ViewBinder;
        orderDetailFragment = fragment;
    }

    public void doClick(View v) {
        orderDetailFragment.onClick(v);
    }
}
