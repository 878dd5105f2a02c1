package com.zennorix.health.ui.adapter;

import android.view.View;

import com.zennorix.health.bean.Order;

/**
 * Asks the fragment to confirm the order by its id.
 */
class OrderConfirmClickListener implements View.OnClickListener {
    final UserOrderAdapter adapter;
    final Order order;

     OrderConfirmClickListener(UserOrderAdapter adapter, Order order){
        this.adapter=adapter;
        this.order=order;
     }

    public void onClick(View v){
    	adapter.fragment.confirmReceived(order.getId());
    }
}
