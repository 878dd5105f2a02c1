package com.zennorix.health.ui.adapter;

import android.view.View;

import com.zennorix.health.bean.Order;

/**
 * Asks the fragment to cancel the order by its id.
 */
class OrderCancelClickListener implements View.OnClickListener {
    final UserOrderAdapter adapter;
    final Order order;

     OrderCancelClickListener(UserOrderAdapter adapter, Order order){
        this.adapter=adapter;
        this.order=order;
     }

    public void onClick(View v){
    	adapter.fragment.confirmDelete(order.getId());
    }
}
