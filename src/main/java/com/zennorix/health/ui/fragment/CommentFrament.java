/*
 * Lists comments page by page for one item, keyed by itemId and catalog, and posts new comments
 * typed in the input bar. requestData fetches the current pageIndex through ServerApi. The two
 * parse methods turn either a JSON response or a cached Serializable back into a page. The cache
 * key prefix ties cached pages to one catalog and one item.
 */
package com.zennorix.health.ui.fragment;

import android.text.Editable;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.zennorix.health.R;
import com.zennorix.health.bean.Comment;
import com.zennorix.health.service.ServerApi;
import com.zennorix.health.service.interf.InputBarListener;
import com.zennorix.health.ui.Navigator;
import com.zennorix.health.ui.adapter.CommentAdapter;
import com.zennorix.health.ui.base.BaseListAdapter;
import com.zennorix.health.ui.base.BasePageFragment;
import com.zennorix.health.ui.widget.EmptyLayout;
import com.norvivel.core.AppContext;
import com.norvivel.core.bean.Page;
import com.norvivel.core.utils.NetworkUtils;

import java.io.FileNotFoundException;
import java.io.Serializable;

/**
 * 评论列表: the comments on one item (id and type from the detail intent), newest first, with the
 * detail input bar posting new ones.
 */
public class CommentFrament extends BasePageFragment<Comment> implements InputBarListener {

    @Override
    protected BaseListAdapter createAdapter() {
        return new CommentAdapter(this);
    }

    @Override
    protected void requestData() {
        ServerApi.getCommentList(itemId, catalog, pageIndex, pageCallback);
    }

    @Override
    protected Page<Comment> parsePageJson(String json) {
        return JSON.parseObject(json, new CommentPageTypeReference(this));
    }

    @Override
    protected Page<Comment> parsePage(Serializable serializable) {
        // The cast checks only that the object is a Page. Its element type is not checked at
        // runtime.
        return (Page<Comment>) serializable;
    }

    @Override
    protected String getCacheKeyPrefix() {
        // Example: catalog 2 and item 15 give the prefix comments_2_15.
        return "comments_" + catalog + "_" + itemId;
    }

    final void refreshList() {
        onRefresh();
    }

    /**
     * After a row is removed: an emptied list shows the no-data view.
     */
    public void setupScrollListener() {
        if (adapter.getItemCount() == 0) {
            mErrorLayout.setErrorType(EmptyLayout.NODATA);
        }
    }

    @Override
    public void onInputChanged(Editable content) {
        // The checks run in a fixed order: network, then login, then empty content. An offline
        // user therefore sees the network tip and is not sent to login.
        if (!NetworkUtils.hasInternet()) {
            AppContext.showToast(R.string.tip_network_error);
            return;
        }
        if (!AppContext.getInstance().isLogin()) {
            Navigator.showLogin(getActivity());
            return;
        }
        if (TextUtils.isEmpty(content)) {
            AppContext.showToast(R.string.tip_comment_content_empty);
            return;
        }
        showWaitDialog();
        try {
            // The wait dialog opened above is closed here only if the call throws
            // FileNotFoundException.
            ServerApi.publishCommentDefaultFlag(catalog, itemId, content.toString(), null, 0,
                    new CommentPublishCallback(this));
        } catch (FileNotFoundException e) {
            hideWaitDialog();
        }
    }

    @Override
    public void showToolbar() {
    }
}
