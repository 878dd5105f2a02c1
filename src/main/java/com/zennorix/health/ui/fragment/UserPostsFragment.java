/*
 * Paged list of the user's own posts, shown with a BBSListAdapter. requestData asks the server for
 * the current catalog and page. Results arrive as JSON or as cached pages, and tapping a row opens
 * that post's detail.
 */
package com.zennorix.health.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.zennorix.health.bean.Post;
import com.zennorix.health.service.ServerApi;
import com.zennorix.health.ui.Navigator;
import com.zennorix.health.ui.adapter.BBSListAdapter;
import com.zennorix.health.ui.base.BaseListAdapter;
import com.zennorix.health.ui.base.BasePageFragment;
import com.norvivel.core.bean.Page;

import java.io.Serializable;

public class UserPostsFragment extends BasePageFragment<Post> {
    private final static String CACHE_PREFIX = "userposts";

    @Override
    protected BaseListAdapter createAdapter() {
        // Returns a new adapter from showToolbar on each call.
        return showToolbar();
    }

    @Override
    protected Page<Post> parsePageJson(String json) {
        // The anonymous TypeReference subclass keeps the Page<Post> type, so fastjson builds Post
        // items inside the page.
        TypeReference<Page<Post>> type = new TypeReference<Page<Post>>() {};
        return JSON.parseObject(json, type);
    }

    @Override
    protected Page<Post> parsePage(Serializable t) {
        // This cast is unchecked, so a cached value of another type fails here or later, when its
        // items are read as Post.
        return (Page<Post>)t;
    }

    @Override
    protected void requestData() {
        ServerApi.getMyPostList(catalog, pageIndex, pageCallback);
    }
    protected BBSListAdapter showToolbar() {
        return new BBSListAdapter();
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected String getActionTitle() {
        return "我的话题";
    }

    @Override
    protected String getCacheKeyPrefix() {
        // With catalog "publish" the key prefix is "userposts_publish". The reply list starts with
        // the same "userposts", so only the catalog keeps the two caches apart.
        return CACHE_PREFIX+"_"+catalog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Post post = (Post) adapter.getItemAt(position);
        // If getItemAt returns null, the tap does nothing.
        if(post!=null){
            Navigator.showPostDetail(getActivity(),post);
        }
    }
}
