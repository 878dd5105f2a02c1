/*
 * Shows one catalog of the user's messages as a paged list on BasePageFragment. The base class
 * calls requestData for each page, and parsePageJson or parsePage for server or cached pages. A
 * tap opens the message's target according to its group, falling back to its URI in a browser, and
 * a long press asks for confirmation before deleting.
 */
package com.zennorix.health.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.alibaba.fastjson.JSON;
import com.zennorix.health.bean.Message;
import com.zennorix.health.service.ServerApi;
import com.zennorix.health.ui.Navigator;
import com.zennorix.health.ui.adapter.UserMessageAdapter;
import com.zennorix.health.ui.base.BaseListAdapter;
import com.zennorix.health.ui.base.BasePageFragment;
import com.norvivel.core.bean.Page;
import com.norvivel.core.utils.DialogHelper;

import java.io.Serializable;

/**
 * <dl>
 * <dd>描述: 展现一份消息</dd>
 * </dl>
 */
public class UserMessagesFragment extends BasePageFragment<Message> implements AdapterView.OnItemLongClickListener {

    /**
     * Joined with the catalog so that system and comment pages cache separately, for example
     * usermsgs_system.
     */
    private static final String cacheKeyPrefix = "usermsgs";

    @Override
    protected BaseListAdapter createAdapter() {
        return showToolbar();
    }

    @Override
    protected String getActionTitle() {
        return "我的消息";
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mListView.setOnItemLongClickListener(this);
    }

    @Override
    protected Page<Message> parsePageJson(String json) {
        return JSON.parseObject(json, new MessagePageType(this));
    }

    @Override
    protected Page<Message> parsePage(Serializable readCache) {
        // Unchecked cast: the cache under this fragment's key is expected to hold a Page of
        // Message.
        return (Page<Message>) readCache;
    }

    @Override
    protected void requestData() {
        // catalog and pageIndex are inherited state, and the reply goes to pageCallback.
        ServerApi.getMessages(catalog, pageIndex, pageCallback);
    }

    protected UserMessageAdapter showToolbar() {
        return new UserMessageAdapter(this);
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
        Message item = (Message) adapter.getItemAt(position);
        // For news, joke and meinv the group itself is passed where the other branches pass
        // getType.
        switch (item.getGroup()) {
            case "news":
            case "joke":
            case "meinv":
                Navigator.showNewsDetail(getActivity(), item.getmId(), item.getGroup());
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
            default:
                // Any other group opens the message's URI through Navigator.showBrowser, with both
                // flags false.
                Navigator.showBrowser(getActivity(), item.getUri(), false, false);
                break;
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        Message item = (Message) adapter.getItemAt(position);
        DialogHelper.getConfirmDialog(getActivity(), "确认要删除吗?", new MessageDeleteClickListener(this, item)).show();
        // Returning true consumes the long press, so no item click follows.
        return true;
    }

}
