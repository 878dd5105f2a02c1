/*
 * Shows one forum catalog: a list header with the catalog's avatar, title, description and top
 * posts, then its posts paged into BBSListAdapter. requestData fetches by catalog and pageIndex,
 * and handleEntity passes the RespBBSList to showList, which fills the header and sets the list
 * state. The create button opens the CREATEBBS page for request code 2, and a RESULT_OK return
 * from it or from a post detail reloads the list.
 */
package com.zennorix.health.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.zennorix.health.R;
import com.zennorix.health.bean.Post;
import com.zennorix.health.bean.RespBBSList;
import com.zennorix.health.bean.SimpleBackPage;
import com.zennorix.health.service.ServerApi;
import com.zennorix.health.ui.Navigator;
import com.zennorix.health.ui.SimpleBackActivity;
import com.zennorix.health.ui.adapter.BBSListAdapter;
import com.zennorix.health.ui.base.BaseListAdapter;
import com.zennorix.health.ui.base.BaseListHeaderFragment;
import com.zennorix.health.ui.widget.AvatarView;
import com.zennorix.health.ui.widget.EmptyLayout;
import com.norvivel.core.AppContext;
import com.norvivel.core.bean.Entity;
import com.norvivel.core.utils.CollectionUtils;

import java.io.Serializable;
import java.util.List;

public class BBSListFragment extends BaseListHeaderFragment {

    private final static String CACHE_TAG = "bbslist";

    /**
     * Header views assigned in onInitView; topPostTitle is reassigned for each row that
     * showTopPosts builds.
     */
    private LinearLayout topPostsLayout;
    private AvatarView catalogAvatar;
    private TextView descText;
    private TextView titleText;
    private TextView topPostTitle;

    @Override
    protected Entity parseSerializable(Serializable entity) {
        return castList(entity);
    }

    @Override
    protected void handleEntity(Entity entity) {
        showList((RespBBSList) entity);
    }

    @Override
    protected BaseListAdapter createAdapter() {
        return createListAdapter();
    }

    @Override
    protected Entity parseJsonEntity(String json) throws Exception {
        return parseList(json);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_bbs;
    }

    /**
     * rootLayout, a base-class field, is pointed at the header's root so showList can show or hide
     * the catalog block.
     */
    @Override
    protected void onInitView(View root) {
        mListView.setOnItemClickListener(this);
        View header = inflater.inflate(R.layout.list_cell_bbs_list_header,
                mListView, false);
        catalogAvatar = (AvatarView) header.findViewById(R.id.iv_avatar);
        titleText = (TextView) header.findViewById(R.id.tv_topic_name);
        descText = (TextView) header.findViewById(R.id.tv_topic_desc);
        topPostsLayout = (LinearLayout) header.findViewById(R.id.ll_topn);
        rootLayout = (LinearLayout) header.findViewById(R.id.root);

        mListView.addHeaderView(header);
    }

    /**
     * Page 1 clears the adapter before adding, later pages append, and a response whose OK() is
     * false only toasts its reason. The header is refilled from every response, and a null header
     * hides the catalog block.
     */
    protected void showList(RespBBSList bean) {
        if (bean != null && !bean.OK()) {
            AppContext.showToast(bean.getReason());
            return;
        }

        if (pageIndex == 1)
            adapter.clearItems();

        // Any error layout from an earlier load is hidden once a response arrives.
        mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);

        header = bean.getBbsListHeader();

        if (header != null) {
            rootLayout.setVisibility(View.VISIBLE);
            catalogAvatar.setAvatarUrl(((RespBBSList.BBSListHeader) header).getCatalog().getImage());
            titleText.setText(((RespBBSList.BBSListHeader) header).getCatalog().getTitle());
            descText.setText(((RespBBSList.BBSListHeader) header).getCatalog().getBody());
            showTopPosts(((RespBBSList.BBSListHeader) header).getTopn());
        } else {
            rootLayout.setVisibility(View.GONE);
        }

        int state = BaseListAdapter.TYPE_LOADING_MORE;
        // State is 0 when the adapter and the new page are both empty, and TYPE_NO_MORE when this
        // page is short (5 results at page size 20). Otherwise it is TYPE_LOADING_MORE, so more
        // pages may be requested.
        if ((adapter.getCount() + bean.getPage().getResult().size()) == 0)
            state = 0;
        else if (bean.getPage().getResult().size() == 0
                || bean.getPage().getResult().size() < getPageSize()) {
            state = BaseListAdapter.TYPE_NO_MORE;
            adapter.notifyDataSetChanged();
        }
        adapter.setListType(state);

        // Items are added after the state is set, so a short page is marked TYPE_NO_MORE with its
        // items already in place.
        adapter.addItems(bean.getPage().getResult());

        // 判断等于1的原因是因为添加了一个HeaderView
        if (adapter.getCount() == 1) {
            // shouldShowNoData decides whether a list with only the header shows NODATA or resets
            // to type 0.
            if (shouldShowNoData())
                mErrorLayout.setErrorType(EmptyLayout.NODATA);
            else {
                adapter.setListType(0);
                adapter.notifyDataSetChanged();
            }
        }

    }

    /**
     * Rows are rebuilt on each call after removeAllViews, so a reload does not duplicate them; an
     * empty list hides the section.
     */
    private void showTopPosts(List<Post> topPostList) {
        if (CollectionUtils.isNotEmpty(topPostList)) {
            topPostsLayout.setVisibility(View.VISIBLE);
            topPostsLayout.removeAllViews();
            for (Post post : topPostList) {
                View layoutView = inflater.inflate(
                        R.layout.list_cell_bbs_list_header_topn, mListView, false);
                topPostTitle = (TextView) layoutView.findViewById(R.id.tv_topn_title);
                topPostTitle.setText(post.getTitle());
                topPostsLayout.addView(layoutView);
                // Each row's listener holds its own post, so a tap opens that post.
                layoutView.setOnClickListener(new PostClickListener(this, post));
            }
        } else {
            topPostsLayout.setVisibility(View.GONE);
        }
    }

    protected RespBBSList parseList(String json) throws Exception {
        return JSON.parseObject(json, RespBBSList.class);
    }

    protected RespBBSList castList(Serializable entity) {
        return (RespBBSList) entity;
    }

    @Override
    protected void requestData() {
        // The response is handled by the inherited loadCallback.
        ServerApi.getBbsList(catalog, pageIndex, loadCallback);
    }

    protected BBSListAdapter createListAdapter() {
        return new BBSListAdapter();
    }

    @Override
    protected String getCacheKeyPrefix() {
        // Separate cache per catalog: catalog "x" gives "bbslist_x".
        return "bbslist_" + catalog;
    }

    @Override
    protected String getFavoriteType() {
        return null;
    }

    @Override
    protected String getShareTitle() {
        return null;
    }

    @Override
    protected String getShareContent() {
        return null;
    }

    @Override
    protected String getShareUrl() {
        return null;
    }

    @Override
    protected String getActionTitle() {
        // The catalog name doubles as the screen title.
        return catalog;
    }

    @Override
    @OnClick({R.id.ll_create_bbs})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_create_bbs:
                Bundle bundle = new Bundle();
                bundle.putString("BUNDLE_KEY_CATALOG", catalog);
                Intent intent = new Intent(getActivity(), SimpleBackActivity.class);
                // SimpleBackActivity reads the nested arguments under BUNDLE_KEY_ARGS and the page
                // to show under BUNDLE_KEY_PAGE.
                intent.putExtra("BUNDLE_KEY_ARGS", bundle);
                intent.putExtra("BUNDLE_KEY_PAGE", SimpleBackPage.CREATEBBS.getValue());
                startActivityForResult(intent, 2);
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position,
                            long id) {

        // Position 0 is the header and is skipped; other positions map to adapter index position -
        // 1.
        if (position != 0) {
            Post post = (Post) adapter.getItemAt(position - 1);
            if (post != null)
                Navigator.showPostDetail(getActivity(), post);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if ((requestCode == Navigator.REQUEST_POST_DETAIL
                || requestCode == 2) // 发帖返回
                && resultCode == Activity.RESULT_OK) {
            // The reload requests the current pageIndex unchanged.
            requestData();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

}
