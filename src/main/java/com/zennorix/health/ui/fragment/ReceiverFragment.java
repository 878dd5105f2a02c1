/*
 * Lists the user's receivers in a pull-to-refresh list, with a footer row for adding a new one.
 * onCreateView binds the views and resets footerAdded. initListView then reads selectId and
 * whether a 'source' argument is present, adds the footer once, and sets a ReceiverAdapter over
 * the receivers list. initData requests the list from the server through requestCallback. A swipe
 * refresh or an OK activity result reloads it the same way.
 */
package com.zennorix.health.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zennorix.health.R;
import com.zennorix.health.bean.Receiver;
import com.zennorix.health.bean.RespOrderConfim;
import com.zennorix.health.service.ServerApi;
import com.zennorix.health.ui.adapter.ReceiverAdapter;
import com.zennorix.health.ui.base.BaseRefreshFragment;
import com.norvivel.core.services.http.JsonResponseHandler;
import com.norvivel.core.utils.ListUtils;

import java.util.List;

public class ReceiverFragment extends BaseRefreshFragment<RespOrderConfim>
        implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * ReceiverAdapter is built over this list object.
     */
    List<Receiver> receivers = ListUtils.newList();

    /**
     * Comes from the 'selectId' argument, with 1 as the default when the key is absent. It stays
     * null when the fragment has no arguments.
     */
    public Long selectId;

    @Bind(R.id.listview)
    ListView listview;


    boolean footerAdded;

    ReceiverAdapter adapter;

    /**
     * True whenever the arguments contain a 'source' key, whatever its value, and passed to the
     * adapter.
     */
    private boolean fromSource = false;


    private JsonResponseHandler<RespOrderConfim> requestCallback = new ReceiverListCallback(this);

    @Override
    public View onCreateView(LayoutInflater inflater, @android.support.annotation.Nullable ViewGroup container,
                             @android.support.annotation.Nullable Bundle saveInstanceState) {
        this.inflater = inflater;
        View view = inflater.inflate(R.layout.fragment_pull_refresh_listview, container, false);
        ButterKnife.bind(this, view);
        // Reset on every view creation, because a new view brings a new list view that has no
        // footer yet.
        footerAdded = false;

        initListView(view);
        initData();
        return view;
    }


    public void initListView(View view) {
        if (getArguments() != null) {
            // Example: arguments without 'selectId' give selectId = 1; no arguments at all leave
            // selectId null and fromSource false.
            selectId = getArguments().getLong("selectId", 1);
            fromSource = getArguments().containsKey("source");
        }

        // footerAdded keeps addFooterView to a single call per list view.
        if (!footerAdded) {
            View footer = inflater.inflate(R.layout.fragment_receiver_add_cell, null);
            // Passing false makes the footer row non-selectable as a list item; taps are handled
            // by its own click listener.
            listview.addFooterView(footer, null, false);
            //去除底部footer线条
            listview.setFooterDividersEnabled(false);
            footer.setOnClickListener(new ReceiverAddClick(this));
            footerAdded = true;
        }
        // The footer is added before setAdapter, which older Android ListView versions require.
        adapter = new ReceiverAdapter(getActivity(), this, receivers, fromSource);
        listview.setAdapter(adapter);

        // Swipe gestures call back into onRefresh below.
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.swiperefresh_color1,
                R.color.swiperefresh_color2, R.color.swiperefresh_color3,
                R.color.swiperefresh_color4);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 刷新列表
        if (resultCode == Activity.RESULT_OK) {
            initData();
        }

    }

    @Override
    public void initData() {
        // Every load, whether first, refresh or activity result, goes through the same
        // requestCallback.
        ServerApi.getReceivers(requestCallback);
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onResume() {
        super.onResume();
 }

    @Override
    public void onRefresh() {
        // A refresh request is ignored while mState is STATE_LOADING.
        if (mState != STATE_LOADING) {
            this.showRefreshing();
            initData();
        }
    }
}
