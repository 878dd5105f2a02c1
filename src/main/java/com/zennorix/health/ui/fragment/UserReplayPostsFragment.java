/*
 * Paged list of the user's replies, shown with a BBSMyFollowAdapter. It fetches through the same
 * getMyPostList call as the posts list, parses pages of Comment, and ignores taps on rows.
 */
package com.zennorix.health.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.zennorix.health.bean.Comment;
import com.zennorix.health.service.ServerApi;
import com.zennorix.health.ui.adapter.BBSMyFollowAdapter;
import com.zennorix.health.ui.base.BaseListAdapter;
import com.zennorix.health.ui.base.BasePageFragment;
import com.norvivel.core.AppContext;
import com.norvivel.core.bean.Page;

import java.io.Serializable;

public class UserReplayPostsFragment extends BasePageFragment<Comment> {
    private final static String CACHE_PREFIX = "userposts";

    @Override
    protected BaseListAdapter createAdapter() {
        // Returns a new BBSMyFollowAdapter on each call.
        return showToolbar();
    }

    @Override
    protected Page<Comment> parsePageJson(String json) {
        // The TypeReference subclass keeps the Page<Comment> type, so fastjson builds Comment
        // items inside the page.
        TypeReference<Page<Comment>> type = new TypeReference<Page<Comment>>() {};
        return JSON.parseObject(json, type);
    }

    @Override
    protected Page<Comment> parsePage(Serializable t) {
        // This cast is unchecked, so a cached value that isn't a page of comments fails here or
        // later, when its items are read.
        return (Page<Comment>)t;
    }

    @Override
    protected void requestData() {
        // The logged-in user's posts of this catalog's type; the server takes the user from the session.
        ServerApi.getMyPostList(catalog, pageIndex, pageCallback);
    }

    protected BBSMyFollowAdapter showToolbar() {
        return new BBSMyFollowAdapter();
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected String getActionTitle() {
        // Returns the same title text as UserPostsFragment.
        return "我的话题";
    }

    @Override
    protected String getCacheKeyPrefix() {
        // The "userposts" start is shared with UserPostsFragment, so the catalog keeps the two
        // caches apart: "comment" gives "userposts_comment" and "publish" gives
        // "userposts_publish".
        return CACHE_PREFIX + "_" + catalog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }
}
