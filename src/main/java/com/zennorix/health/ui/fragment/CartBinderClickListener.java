/*
 * Debounced click handler built with the cart fragment's view binder. Each click it accepts goes
 * to the fragment's own onClick, which acts on the clicked view.
 */
package com.zennorix.health.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

 class CartBinderClickListener extends DebouncingOnClickListener {
    final CartFragment$$ViewBinder binder;
    final CartFragment fragment;

     CartBinderClickListener(CartFragment$$ViewBinder binder, CartFragment fragment) {
         this.binder = binder;
         this.fragment = fragment;
     }

    @Override
    public void doClick(View view) {
        // DebouncingOnClickListener drops repeat clicks that arrive before it re-enables itself on
        // the main thread.
        fragment.onClick(view);
    }
}
