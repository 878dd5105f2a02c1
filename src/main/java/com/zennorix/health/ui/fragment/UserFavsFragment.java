/*
 * Shows one catalog of the user's favorites as a paged list on top of BasePageFragment. The base
 * class calls requestData for each page, parsePageJson for server replies and parsePage for cached
 * pages. A tap opens the item according to its group, and a long press asks for confirmation
 * before deleting it.
 */
package com.zennorix.health.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.alibaba.fastjson.JSON;
import com.zennorix.health.bean.Favorite;
import com.zennorix.health.service.ServerApi;
import com.zennorix.health.ui.Navigator;
import com.zennorix.health.ui.adapter.UserFavAdapter;
import com.zennorix.health.ui.base.BaseListAdapter;
import com.zennorix.health.ui.base.BasePageFragment;
import com.norvivel.core.bean.Page;
import com.norvivel.core.utils.DialogHelper;

import java.io.Serializable;

/**
 * <dl>
 * <dd>描述: 展现一份收藏夹</dd>
 * </dl>
 */
public class UserFavsFragment extends BasePageFragment<Favorite> implements AdapterView.OnItemLongClickListener {

    /**
     * Combined with the catalog in getCacheKeyPrefix so that each tab caches separately, for
     * example userfavs_news.
     */
    private static final String cacheKeyPrefix = "userfavs";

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
    protected Page<Favorite> parsePageJson(String json) {
        return JSON.parseObject(json, new FavoritePageTypeReference(this));
    }

    @Override
    protected Page<Favorite> parsePage(Serializable readCache) {
        // Unchecked cast: the cache under this fragment's key is expected to hold a Page of
        // Favorite.
        return (Page<Favorite>) readCache;
    }

    @Override
    protected void requestData() {
        // catalog and pageIndex are inherited state, and the reply goes to pageCallback.
        ServerApi.getFavoriteList(catalog, pageIndex, pageCallback);
    }

    /**
     * createAdapter delegates here, and the adapter receives this fragment.
     */
    protected UserFavAdapter showToolbar() {
        return new UserFavAdapter(this);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected String getActionTitle() {
        return "我的收藏";
    }

    @Override
    protected String getCacheKeyPrefix() {
        return cacheKeyPrefix + "_" + catalog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Favorite favorite = (Favorite) adapter.getItemAt(position);
        // news, joke and meinv share the news detail screen; a group outside these cases does
        // nothing.
        switch (favorite.getGroup()) {
            case "news":
            case "joke":
            case "meinv":
                Navigator.showNewsDetail(getActivity(), favorite.getmId(), favorite.getType());
                break;
            case "bbs":
                Navigator.showPostDetail(getActivity(), favorite.getmId());
                break;
            case "discovery":
                Navigator.showDetail(getActivity(), favorite.getTitle(),
                        favorite.getmId(), favorite.getType());
                break;
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        final Favorite favorite = (Favorite) adapter.getItemAt(position);
        DialogHelper.getConfirmDialog(getActivity(), "确认要删除吗?",
                new FavoriteDeleteDialogListener(this, favorite)).show();
        // Returning true consumes the long press, so the item click does not also fire.
        return true;
    }
}
