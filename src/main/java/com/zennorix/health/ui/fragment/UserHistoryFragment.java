/*
 * Shows one catalog of reading history as a paged list on BasePageFragment. The base class calls
 * requestData for each page, parsePageJson for server replies and parsePage for cached ones. A tap
 * opens the entry according to its group, and a long press asks for confirmation before deleting
 * it.
 */
package com.zennorix.health.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.alibaba.fastjson.JSON;
import com.zennorix.health.bean.RespReadingHistory;
import com.zennorix.health.service.ServerApi;
import com.zennorix.health.ui.Navigator;
import com.zennorix.health.ui.adapter.UserHistoryAdapter;
import com.zennorix.health.ui.base.BaseListAdapter;
import com.zennorix.health.ui.base.BasePageFragment;
import com.norvivel.core.bean.Page;
import com.norvivel.core.utils.DialogHelper;

import java.io.Serializable;

/**
 * <dl>
 * <dd>描述: 展现一份阅读历史</dd>
 * </dl>
 */
public class UserHistoryFragment extends BasePageFragment<RespReadingHistory> implements AdapterView.OnItemLongClickListener {

    /**
     * Joined with the catalog so that each tab caches separately, for example userhistory_bbs.
     */
    private static final String cacheKeyPrefix = "userhistory";

    @Override
    protected BaseListAdapter createAdapter() {
        return showToolbar();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mListView.setOnItemLongClickListener(this);
    }

    @Override
    protected Page<RespReadingHistory> parsePageJson(String json) {
        return JSON.parseObject(json, new HistoryPageType(this));
    }

    @Override
    protected Page<RespReadingHistory> parsePage(Serializable readCache) {
        // Unchecked cast: the cache under this fragment's key is expected to hold a Page of
        // RespReadingHistory.
        return (Page<RespReadingHistory>) readCache;
    }

    @Override
    protected void requestData() {
        // catalog and pageIndex are inherited state, and the reply goes to pageCallback.
        ServerApi.getHistoryList(catalog, pageIndex, pageCallback);
    }

    protected UserHistoryAdapter showToolbar() {
        // Unlike the favorites and messages adapters, this adapter is built without a reference to
        // the fragment.
        return new UserHistoryAdapter();
    }

    @Override
    protected String getActionTitle() {
        return "阅读历史";
    }

    @Override
    protected String getCacheKeyPrefix() {
        return cacheKeyPrefix + "_" + catalog;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        RespReadingHistory item = (RespReadingHistory) adapter.getItemAt(position);
        // news, joke and meinv share the news detail screen, while topic, bbs and discovery each
        // have their own screen; any other group does nothing.
        switch (item.getGroup()) {
            case "news":
            case "joke":
            case "meinv":
                Navigator.showNewsDetail(getActivity(), item.getmId(), item.getType());
                break;
            case "topic":
                Navigator.showTopicDetail(getActivity(), item.getmId());
                break;
            case "bbs":
                Navigator.showPostDetail(getActivity(), item.getmId());
                break;
            case "discovery":
                Navigator.showDetail(getActivity(), item.getTitle(), item.getmId()
                        , item.getType());
                break;
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        RespReadingHistory item = (RespReadingHistory) adapter.getItemAt(position);
        DialogHelper.getConfirmDialog(getActivity(), "确认要删除吗?", new HistoryDeleteClickListener(this, item)).show();
        // Returning true consumes the long press, so no item click follows.
        return true;
    }
}
