/*
 * fastjson TypeReference that captures Page<Order>, so server JSON for UserOrdersFragment parses
 * into a typed page of orders.
 */
package com.zennorix.health.ui.fragment;

import com.alibaba.fastjson.TypeReference;
import com.zennorix.health.bean.Order;
import com.norvivel.core.bean.Page;

class OrderPageType extends TypeReference<Page<Order>> {
    final UserOrdersFragment fragment;

    OrderPageType(UserOrdersFragment fragment) {
        this.fragment = fragment;
    }
}
