/*
 * Forwards a click to OrderConfirmFragment.onClick through ButterKnife's
 * DebouncingOnClickListener, which drops rapid repeat clicks before doClick; the stored binder is
 * not read here.
 */
package com.zennorix.health.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class OrderConfirmFirstClickListener extends DebouncingOnClickListener {
    final OrderConfirmFragment$$ViewBinder binder;
    final OrderConfirmFragment orderConfirmFragment;

    OrderConfirmFirstClickListener(OrderConfirmFragment$$ViewBinder orderConfirmFragment$$ViewBinder, OrderConfirmFragment fragment) {
        binder = orderConfirmFragment$$ViewBinder;
        orderConfirmFragment = fragment;
    }

    public void doClick(View v) {
        orderConfirmFragment.onClick(v);
    }
}
