/*
 * Lists the posts returned for one user's own-posts request, page by page, under a collapsible
 * image header, and caches pages under a key per user. Tapping a post opens its detail screen; a
 * RESULT_OK coming back from that screen, or from this fragment's refresh code, reloads the list.
 * onInitView reads the "uid" argument and adds a blank header row as tall as the image. initView
 * applies any "ARG_SCROLL_Y" offset and routes scroll changes through updateScroll, which slides
 * the background and tells the host pager fragment. applyScrollPosition moves the list to a given
 * offset.
 */
package com.zennorix.health.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;

import com.alibaba.fastjson.JSON;
import com.zennorix.health.R;
import com.zennorix.health.bean.Post;
import com.zennorix.health.service.ServerApi;
import com.zennorix.health.ui.Navigator;
import com.zennorix.health.ui.SimpleBackActivity;
import com.zennorix.health.ui.adapter.BBSListAdapter;
import com.zennorix.health.ui.base.BaseListAdapter;
import com.zennorix.health.ui.fragment.viewpage.BBSMyHomeViewPageFragment;
import com.zennorix.health.ui.widget.flexibleFragment.FlexibleSpaceWithImageBaseFragment;
import com.norvivel.core.bean.Page;
import com.github.ksoichiro.android.observablescrollview.ObservableListView;
import com.github.ksoichiro.android.observablescrollview.ScrollUtils;

import java.io.Serializable;

public class BBSMyPublishFragment extends FlexibleSpaceWithImageBaseFragment<ObservableListView, Post> {

    private static final String TAG = "my_publish_bbs";

    /**
     * A RESULT_OK for this code reloads the list, just as one from the post detail screen does.
     */
    public static final int REQUEST_CODE_REFRESH = 1000;

    ObservableListView listView;
    int headerHeight;
    /**
     * Stays null when the arguments carry no "uid", and the cache key then ends in "null".
     */
    private Long userId;


    @Override
    protected BaseListAdapter createAdapter() {
        return createPublishAdapter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_pull_refresh_aosv;
    }

    @Override
    protected Page<Post> parsePageJson(String json) {
        return JSON.parseObject(json, new PublishPageType(this));
    }

    @Override
    protected Page<Post> parsePage(Serializable serializable) {
        // This is an unchecked cast, so the cached object must have been stored as a Page of Post
        // under this fragment's key.
        return (Page<Post>) serializable;
    }

    @Override
    protected void requestData() {
        // Fetches page pageIndex of the posts for userId; pageCallback receives the response.
        ServerApi.getMyPosts(userId, pageIndex, pageCallback);
    }

    @Override
    protected int getDefaultPageSize() {
        return 0;
    }

    protected BBSListAdapter createPublishAdapter() {
        return new BBSListAdapter("BBSMyPublishFragment");
    }

    @Override
    protected String getCacheKeyPrefix() {
        // For example, uid 7 gives "my_publish_bbs_7", which keeps each user's cached posts apart.
        return TAG + "_" + userId;
    }

    @Override
    protected String getActionTitle() {
        return catalog;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // List row 0 is the spacer header added in onInitView, so the adapter index is one less:
        // tapping row 3 reads adapter item 2. A null item opens nothing.
        final Post post = (Post) adapter.getItemAt(position - 1);
        if (post != null) {
            Navigator.showPostDetail(getActivity(), post);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Coming back from a post detail screen, or from this fragment's own refresh code, with
        // RESULT_OK reloads the posts.
        if ((requestCode == Navigator.REQUEST_POST_DETAIL || requestCode == REQUEST_CODE_REFRESH)
                && resultCode == Activity.RESULT_OK) {
            requestData();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        // This relies on listView, which onInitView sets, so that method must have run before this
        // line.
        listView.setTouchInterceptionViewGroup((ViewGroup) view.findViewById(R.id.fragment_root));

        Bundle args = getArguments();
        if (args != null && args.containsKey("ARG_SCROLL_Y")) {
            final int scrollPosition = args.getInt("ARG_SCROLL_Y", 0);
            // The offset is applied to the list only after layout, when rows have real heights.
            // The background and the pager get the same value right away.
            ScrollUtils.addOnGlobalLayoutListener(listView, new PublishScrollRunnable(this, scrollPosition));
            updateScroll(scrollPosition, view);
        } else {
            updateScroll(0, view);
        }

        listView.setScrollViewCallbacks(this);
    }

    @Override
    public void onInitView(View view) {
        //取出参数
        Bundle args = getArguments();
        if (args != null && args.containsKey("uid")) {
            userId = args.getLong("uid");
        }

        // The base class creates mListView, and the layout must make it an ObservableListView for
        // this cast to hold.
        listView = (ObservableListView) mListView;
        headerHeight = getResources().getDimensionPixelSize(R.dimen.flexible_space_image_height);
        View padding = new View(getActivity());
        // The spacer matches the image height, so the first post starts just below the image area.
        padding.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, headerHeight));
        padding.setClickable(true);
        listView.addHeaderView(padding);
    }

    @Override
    public void applyScrollPosition(int scrollPos, int firstVisibleChild) {
        View root = getView();
        if (root == null)
            return;

        ObservableListView listView = (ObservableListView) root.findViewById(R.id.listview);
        if (listView == null)
            return;

        // The height of the first visible child stands in for every row height below.
        View c = listView.getChildAt(0);
        if (c == null)
            return;
        int baseHeight = c.getHeight();
        int position = 0;
        int y = scrollPos;
        // For example, with 80 px rows, an offset of 200 above firstVisibleChild selects row 2 and
        // shifts it up 40 px. Otherwise row 0 is shifted by the full offset.
        if (firstVisibleChild < scrollPos) {
            position = scrollPos / baseHeight;
            y = scrollPos % baseHeight;
        }
        listView.setSelectionFromTop(position, -y);

    }

    /**
     * The background's Y offset is max(0, headerHeight - y): with a 250 px header, y 50 gives 200
     * px, and from y 250 upward it stays at 0.
     */
    @Override
    protected void updateScroll(int y, View view) {
        // 当滚动的距离小于Header时 移动背景图片 造成页面滑动的效果
        com.nineoldandroids.view.ViewHelper.setTranslationY(view.findViewById(R.id.list_background), Math.max(0, -y + headerHeight));

        // The host must be a SimpleBackActivity whose current fragment is a
        // BBSMyHomeViewPageFragment, or these casts fail. When there is no current fragment,
        // nothing is forwarded.
        BBSMyHomeViewPageFragment currentFragment = (BBSMyHomeViewPageFragment) ((SimpleBackActivity) getActivity()).getCurrentFragment();
        if (currentFragment != null) {
            currentFragment.onScrollChanged(y, (ObservableListView) view.findViewById(R.id.listview));
        }

    }

    @Override
    public void finishRefresh() {
        super.finishRefresh();
        // Each finished refresh disables the swipe gesture again, so it cannot start another
        // refresh.
        mSwipeRefreshLayout.setEnabled(false);
    }
}
