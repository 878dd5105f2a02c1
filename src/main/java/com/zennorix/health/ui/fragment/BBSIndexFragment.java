/*
 * Shows the forum front page: a list header with four catalog entries and the hot posts in
 * BBSIndexAdapter. requestData fetches the index into requestCallback, and handleEntity sets the
 * list state and appends the hot posts. Each catalog entry opens the BBSLIST page with the
 * catalog's title, and tapping a post opens its detail. A RESULT_OK return from a post detail
 * fetches the index again.
 */
package com.zennorix.health.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.zennorix.health.AppConfig;
import com.zennorix.health.R;
import com.zennorix.health.bean.Post;
import com.zennorix.health.bean.RespBbsIndex;
import com.zennorix.health.bean.SimpleBackPage;
import com.zennorix.health.service.ServerApi;
import com.zennorix.health.ui.Navigator;
import com.zennorix.health.ui.adapter.BBSIndexAdapter;
import com.zennorix.health.ui.base.BaseListAdapter;
import com.zennorix.health.ui.base.BaseListFragment;
import com.zennorix.health.ui.widget.EmptyLayout;

public class BBSIndexFragment  extends BaseListFragment<RespBbsIndex> {

    /**
     * Returned by getCacheKeyPrefix as the fixed cache key prefix for the index.
     */
    private final static String CACHE_KEY = "bbs_index";

    @Override
    protected BaseListAdapter createAdapter() {
        return createIndexAdapter();
    }

    /**
     * Adding a header shifts list positions by one relative to adapter indexes; all four entries
     * route their clicks to onClick.
     */
    @Override
    protected void onInitView(View root) {
        View header = inflater.inflate(R.layout.list_cell_bbs_index_header,
                mListView, false);
        header.findViewById(R.id.ll_communication).setOnClickListener(this);
        header.findViewById(R.id.ll_overtime).setOnClickListener(this);
        header.findViewById(R.id.ll_socialize).setOnClickListener(this);
        header.findViewById(R.id.ll_slimming).setOnClickListener(this);
        mListView.addHeaderView(header);
    }

    @Override
    protected void requestData() {
        // The index has no page argument; the response goes to the inherited requestCallback.
        ServerApi.getBbsIndex(requestCallback);
    }

    protected BBSIndexAdapter createIndexAdapter() {
        return new BBSIndexAdapter();
    }

    @Override
    protected String getCacheKeyPrefix() {
        return CACHE_KEY;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // One is subtracted for the header row; a null item opens nothing.
        Post post = ((Post) adapter.getItemAt(position - 1));
        if (post != null)
            Navigator.showPostDetail(getActivity(), post);
    }

    @Override
    public void onClick(View v) {


        // Every case opens the same BBSLIST page and differs only in the catalog title placed
        // under BUNDLE_KEY_CATALOG; a view id not listed does nothing.
        Bundle bundle = new Bundle();

        switch (v.getId()) {
            case R.id.ll_communication:
                bundle.putString("BUNDLE_KEY_CATALOG", getResources().getString(R.string.bbs_topic_communication));
                Navigator.showSimpleBack(getActivity(), SimpleBackPage.BBSLIST, bundle);

                break;
            case R.id.ll_overtime:
                bundle.putString("BUNDLE_KEY_CATALOG", getResources().getString(R.string.bbs_topic_overtime));
                Navigator.showSimpleBack(getActivity(), SimpleBackPage.BBSLIST, bundle);

                break;
            case R.id.ll_socialize:
                bundle.putString("BUNDLE_KEY_CATALOG", getResources().getString(R.string.bbs_topic_socialize));
                Navigator.showSimpleBack(getActivity(), SimpleBackPage.BBSLIST, bundle);
                break;
            case R.id.ll_slimming:
                bundle.putString("BUNDLE_KEY_CATALOG", getResources().getString(R.string.bbs_topic_slimming));
                Navigator.showSimpleBack(getActivity(), SimpleBackPage.BBSLIST, bundle);
                break;
        }
    }

    @Override
    protected void handleEntity(RespBbsIndex beans) {
        // The base class handles the response first, and the state below uses the adapter count
        // before the hot posts are added.
        super.handleEntity(beans);

        // State is 0 when nothing at all is shown, TYPE_NO_MORE when fewer than a page of hot
        // posts arrived, and TYPE_LOADING_MORE otherwise.
        int state = BaseListAdapter.TYPE_LOADING_MORE;
        if ((adapter.getCount() + beans.getHots().size()) == 0)
            state = 0;
        else if (beans.getHots().size() == 0
                || beans.getHots().size() < getPageSize()) {
            state = BaseListAdapter.TYPE_NO_MORE;
            adapter.notifyDataSetChanged();
        }
        adapter.setListType(state);

        // Items are appended after the state is set; for example, 8 hot posts against a page size
        // of 20 leave the list in TYPE_NO_MORE.
        adapter.addItems(beans.getHots());

        // 判断等于1的原因是因为添加了一个HeaderView
        if (adapter.getCount() == 1) {
            if (shouldShowNoData())
                mErrorLayout.setErrorType(EmptyLayout.NODATA);
            else {
                adapter.setListType(0);
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only REQUEST_POST_DETAIL with RESULT_OK reloads the list; every result is still passed to
        // super.
        if (requestCode == Navigator.REQUEST_POST_DETAIL
                && resultCode == Activity.RESULT_OK) {
            requestData();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected long getCacheTimeout() {
        return 120L;
    }

    @Override
    protected int getDefaultPageSize() {
        return AppConfig.HALF_HOUR;
    }

}
