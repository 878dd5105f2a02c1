package com.zennorix.health.ui.adapter;

import android.os.Bundle;
import android.view.View;

import com.zennorix.health.bean.Order;
import com.zennorix.health.bean.SimpleBackPage;
import com.zennorix.health.ui.Navigator;

/**
 * Opens the payment page, passing the whole order under the "order" key.
 */
class OrderPayClickListener implements View.OnClickListener {
    final UserOrderAdapter adapter;
    final Order order;

     OrderPayClickListener(UserOrderAdapter adapter, Order order){
        this.adapter=adapter;
        this.order=order;
     }

    public void onClick(View v){
   		Bundle bundle=new Bundle();
    	bundle.putSerializable("order", order);

    	Navigator.showSimpleBack(adapter.context, SimpleBackPage.OrderPay, bundle);       
    }
}
