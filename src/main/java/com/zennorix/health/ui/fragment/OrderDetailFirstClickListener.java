/*
 * Passes a debounced click to OrderDetailFragment.onClick; ButterKnife's base class ignores rapid
 * repeat clicks before doClick runs, and the stored binder is unused here.
 */
package com.zennorix.health.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class OrderDetailFirstClickListener extends DebouncingOnClickListener {
    final OrderDetailFragment$$ViewBinder binder;
    final OrderDetailFragment orderDetailFragment;

    OrderDetailFirstClickListener(OrderDetailFragment$$ViewBinder orderDetailFragment$$ViewBinder, OrderDetailFragment fragment) {
        binder = orderDetailFragment$$ViewBinder;
        orderDetailFragment = fragment;
    }

    public void doClick(View v) {
        orderDetailFragment.onClick(v);
    }
}
