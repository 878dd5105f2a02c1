/*
 * Shows daily articles as a paged, cached list on top of BasePageFragment. requestData asks
 * ServerApi.getNewsIndex for page pageIndex and hands it pageCallback. parsePageJson decodes a
 * fresh JSON page, and parsePage restores a page that was cached as a Serializable. Cached pages
 * are stored under the key from getCacheKeyPrefix.
 */
package com.zennorix.health.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.zennorix.health.bean.RespIndex;
import com.zennorix.health.service.ServerApi;
import com.zennorix.health.ui.adapter.DailyAdapter;
import com.zennorix.health.ui.base.BaseListAdapter;
import com.zennorix.health.ui.base.BasePageFragment;
import com.norvivel.core.bean.Page;

import java.io.Serializable;

public class DailyFragment extends BasePageFragment<RespIndex.Daily> {

    private final static String DAILY_CACHE_KEY = "dailys";



    @Override
    protected BaseListAdapter createAdapter() {
        // The adapter comes from showToolbar, which builds a new DailyAdapter each time it is
        // called.
        return showToolbar();
    }


    @Override
    protected Page<RespIndex.Daily> parsePageJson(String json) {
        // The anonymous TypeReference subclass keeps the full generic type, so fastjson builds
        // RespIndex.Daily elements inside the Page.
        return JSON.parseObject(json, new TypeReference<Page<RespIndex.Daily>>() {
        });
    }

    @Override
    protected Page<RespIndex.Daily> parsePage(Serializable serializable) {
        // Unchecked cast: only the outer Page type is checked here, so the cached object must have
        // been stored as a page of RespIndex.Daily.
        return (Page<RespIndex.Daily>) serializable;
    }

    @Override
    protected void requestData() {
        ServerApi.getNewsIndex(pageIndex,pageCallback);
    }

    protected DailyAdapter showToolbar()
    {
        return new DailyAdapter();
    }

    @Override
    protected String getCacheKeyPrefix() {
        // One cache entry per catalog, e.g. catalog 2 gives the key "dailys_2".
        return DAILY_CACHE_KEY + "_" + catalog;
    }

    @Override
    protected String getActionTitle() {
        return "每日一文";
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {


        }
    }



    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

    }


}
