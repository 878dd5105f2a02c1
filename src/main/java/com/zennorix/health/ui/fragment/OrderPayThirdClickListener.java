/*
 * Third debounced forwarder for OrderPayFragment; doClick calls its onClick after the base class
 * filters rapid repeats, while the stored binder goes unread.
 */
package com.zennorix.health.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class OrderPayThirdClickListener extends DebouncingOnClickListener {
    final OrderPayFragment$$ViewBinder binder;
    final OrderPayFragment orderPayFragment;

    OrderPayThirdClickListener(OrderPayFragment$$ViewBinder orderPayFragment$$ViewBinder, OrderPayFragment fragment) {
        binder = orderPayFragment$$ViewBinder;
        orderPayFragment = fragment;
    }

    public void doClick(View v) {
        orderPayFragment.onClick(v);
    }
}
