/*
 * Topic list screen. requestData asks ServerApi for page pageIndex of topic itemId. The reply,
 * whether parsed from JSON or read from a cached Serializable, is a RespSpecial that handleEntity
 * passes to showSpecial. showSpecial fills a header above the list with the topic title and
 * summary, and adds the topic's posts to the adapter, choosing the footer type from how many
 * arrived. The loaded topic is kept in header, which the share getters read, and taps on list rows
 * open the post's news detail.
 */
package com.zennorix.health.ui.fragment;

import android.annotation.TargetApi;
import android.os.Build;
import android.text.Html;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.zennorix.health.R;
import com.zennorix.health.bean.Post;
import com.zennorix.health.bean.RespSpecial;
import com.zennorix.health.service.ServerApi;
import com.zennorix.health.ui.Navigator;
import com.zennorix.health.ui.adapter.NewsListAdapter;
import com.zennorix.health.ui.base.BaseListAdapter;
import com.zennorix.health.ui.base.BaseListHeaderFragment;
import com.zennorix.health.ui.widget.EmptyLayout;
import com.norvivel.core.bean.Entity;
import com.norvivel.core.utils.CollectionUtils;
import com.norvivel.core.utils.StringUtils;

import java.io.Serializable;

/**
 * 专题列表界面
 */
public class SpecialFragment
        extends BaseListHeaderFragment {
    /**
     * Header widgets, both found in onInitView; they stay null until it runs.
     */
    private TextView headerSummary;
    private ImageView headerImage;
    @Bind(R.id.iv_back)
    ImageButton back;
    /**
     * getCacheKeyPrefix joins this with catalog; for example, catalog 3 gives speciallist_3.
     */
    private static final String CACHE_PREFIX = "speciallist";

    @Bind(R.id.tit_share)
    ImageButton share;

    @Override
    protected Entity parseSerializable(
            Serializable seri) {
        return castToSpecial(seri);
    }

    @Override
    protected void handleEntity(Entity entity) {
        showSpecial((RespSpecial) entity);
    }

    @Override
    protected NewsListAdapter createAdapter() {
        return newAdapter();
    }

    /**
     * Both parse paths produce a RespSpecial, the type that handleEntity's cast expects.
     */
    @Override
    protected Entity parseJsonEntity(String json)
            throws Exception {
        return parseSpecial(json);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_special;
    }

    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    protected void onInitView(View rootView) {
        mListView.setOnItemClickListener(this);
        // Inflated with the list as parent but not attached, then added as a header view, which
        // puts it at list position 0 ahead of the adapter rows.
        View header = inflater.inflate(R.layout.list_cell_special_list_header,
                mListView, false);
        headerImage = (ImageView) header.findViewById(R.id.iv_special_image);
        headerSummary = (TextView) header.findViewById(R.id.tv_special_summary);
        rootLayout = (LinearLayout) header.findViewById(R.id.root);
        mListView.addHeaderView(header);

        if (getShareUrl() != null) {
            share.setOnClickListener(v -> share());
        }

        back.setOnClickListener(new SpecialBackClick(this));
    }


    /**
     * On page 1 the old rows are cleared. With a topic present, its title is rendered bold in
     * grey, and its summary follows after a line break only when non-empty; without a topic the
     * header block is hidden. The footer type is then chosen from the number of posts in this
     * reply, before they are added.
     */
    protected void showSpecial(RespSpecial res) {
        if (pageIndex == 1) {
            adapter.clearItems();
        }

        mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);

        header = res.getSpecial();
        if (header != null) {
            rootLayout.setVisibility(View.VISIBLE);

            String sts = "<b><font color='#444444'>"
                    + ((RespSpecial.Special) header).getTitle()
                    + "</font></b>";
            if (StringUtils.isNotEmpty(((RespSpecial.Special) header)
                    .getSummary()))
                sts += ("<br/>" + ((RespSpecial.Special) header).getSummary());

            headerSummary.setText(Html.fromHtml(sts));
        } else {
            rootLayout.setVisibility(View.GONE);
        }

        int listType = 0;
        if (adapter.getCount() + res.getNews().size() == 0) {
            listType = 0;
        } else {
            // For example, with a page size of 20, 7 items give TYPE_NO_MORE and 20 give
            // TYPE_LOADING_MORE. Note that requestData asks for 20 per page.
            if (res.getNews().size() == 0 || res.getNews().size() < getPageSize()) {
                listType = BaseListAdapter.TYPE_NO_MORE;
                adapter.notifyDataSetChanged();
            } else {
                listType = BaseListAdapter.TYPE_LOADING_MORE;
            }
        }
        adapter.setListType(listType);

        adapter.addItems(res.getNews());

        // 内容不足一页时不显示底部“正在加载更多”界面
        if (adapter.getCount() == 1) {
            // With exactly one adapter entry after adding, either the no-data layout is shown or
            // the footer type is reset to 0.
            if (shouldShowNoData()) {
                mErrorLayout.setErrorType(EmptyLayout.NODATA);
            } else {
                adapter.setListType(0);
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected String getCacheKeyPrefix() {
        return CACHE_PREFIX + "_" + catalog;
    }


    /**
     * fastjson maps the JSON onto RespSpecial; parse errors propagate to the caller.
     */
    protected RespSpecial parseSpecial(String json)
            throws Exception {
        RespSpecial list = JSON
                .parseObject(json,
                        RespSpecial.class);
        return list;
    }

    protected RespSpecial castToSpecial(Serializable seri) {
        return (RespSpecial) seri;
    }

    protected NewsListAdapter newAdapter() {
        return new NewsListAdapter(getActivity(), this);
    }

    @Override
    protected void requestData() {
        ServerApi.getSpecialList(
                itemId, pageIndex, 20, loadCallback);
    }

    /**
     * Position 0 is the header, so adapter rows sit one step later: a tap at position 3 opens
     * adapter item 2. Rows the adapter returns as null are ignored.
     */
    @Override
    public void onItemClick(AdapterView parent,
                            View view, int position, long id) {
        if (position != 0) {
            Post post = (Post) adapter
                    .getItemAt(position - 1);
            if (post != null) {
                Navigator.showNewsDetail(getActivity(),
                        post
                );
            }
        }
    }

    /**
     * Each share getter reads the last loaded topic and falls back to a default when none is
     * loaded yet.
     */
    @Override
    protected String getShareTitle() {
        return header == null ? "" : ((RespSpecial.Special) header).getTitle();
    }

    @Override
    protected String getShareContent() {
        return header == null ? "" : ((RespSpecial.Special) header)
                .getSummary();
    }

    @Override
    protected String getShareUrl() {
        return header == null ? "" : ((RespSpecial.Special) header).getUri();
    }

    /**
     * Returns the topic's first image, or null when there is no topic or its image list is null or
     * empty.
     */
    @Override
    protected String getShareImageUrl() {
        return header == null ? null : (CollectionUtils
                .isNullOrEmpty(((RespSpecial.Special) header).getImgs()) ? null
                : ((RespSpecial.Special) header).getImgs().get(0));
    }

    @Override
    protected String getFavoriteType() {
        return "topic";
    }

}
