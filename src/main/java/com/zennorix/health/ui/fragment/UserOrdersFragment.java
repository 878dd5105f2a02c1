/*
 * Shows one catalog of the user's orders as a paged list on BasePageFragment. requestData loads
 * each page, and the parse methods turn server or cached data into pages. Tapping a row does
 * nothing. Instead, confirmDelete and confirmReceived each take an order id and open a
 * confirmation dialog whose listener acts on that order.
 */
package com.zennorix.health.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.alibaba.fastjson.JSON;
import com.zennorix.health.bean.Order;
import com.zennorix.health.service.ServerApi;
import com.zennorix.health.ui.adapter.UserOrderAdapter;
import com.zennorix.health.ui.base.BaseListAdapter;
import com.zennorix.health.ui.base.BasePageFragment;
import com.norvivel.core.bean.Page;
import com.norvivel.core.bean.Result;
import com.norvivel.core.services.http.JsonResponseHandler;
import com.norvivel.core.utils.DialogHelper;

import java.io.Serializable;

public class UserOrdersFragment extends BasePageFragment<Order> {

    /**
     * Joined with the catalog, as userorders_ plus the catalog string, so that each catalog caches
     * separately.
     */
    private static final String cacheKeyPrefix = "userorders";

    @Override
    protected BaseListAdapter createAdapter() {
        return showToolbar();
    }

    @Override
    protected Page<Order> parsePageJson(String json) {
        return JSON.parseObject(json, new OrderPageType(this));
    }

    @Override
    protected Page<Order> parsePage(Serializable readCache) {
        // Unchecked cast: the cache under this key is expected to hold a Page of Order.
        return (Page<Order>) readCache;
    }

    @Override
    protected void requestData() {
        ServerApi.getOrders(catalog, pageIndex, pageCallback);
    }

    protected UserOrderAdapter showToolbar() {
        return new UserOrderAdapter(this);
    }

    @Override
    protected String getCacheKeyPrefix() {
        return cacheKeyPrefix + "_" + catalog;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }

    @Override
    protected String getActionTitle() {
        return "我的订单";
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }


    public void confirmDelete(Long oid) {
        DialogHelper.getConfirmDialog(getActivity(), "确认删除此订单吗？", new OrderCancelClickListener(this, oid)).show();
    }

    public void confirmReceived(Long oid) {
        DialogHelper.getConfirmDialog(getActivity(), "确认已收到货物吗?", new OrderConfirmClickListener(this, oid)).show();
    }

    /**
     * A single JSON handler built when the fragment is constructed and kept for its lifetime,
     * holding a reference back to the fragment.
     */
    JsonResponseHandler<Result> orderCallback = new OrderCancelCallback(this);
}
