/*
 * Lists all articles of one guide type page by page. loadData sends the request for the current
 * page, and GuidePageCallback fills pageAdapter and moves page back on failure.
 */
package com.zennorix.health.ui;

import android.os.Bundle;
import android.widget.ListView;

import com.zennorix.health.R;
import com.zennorix.health.service.ServerApi;
import com.zennorix.health.ui.adapter.GuideTypeRightPageAdapter;

/**
 * 指南的全部文章，分页列表，滚动到底部加载下一页
 */
public class GuideTypePageActivity extends BackBaseActivity {

    /**
     * Also the threshold GuidePageCallback uses: a shorter page marks the list as complete.
     */
    static final int PAGE_SIZE = 20;
    /** 0 空闲，1 刷新中，2 加载更多中 */
    static int scrollState = 0;

    String guideType;
    int page = 1;
    GuideTypeRightPageAdapter pageAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_guide_type_page;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        guideType = getIntent().getStringExtra("guideType");
        String title = getIntent().getStringExtra("title");
        setActionBarTitle(title);
        pageAdapter = new GuideTypeRightPageAdapter(title);
        ListView listView = (ListView) findViewById(R.id.lv_guide_page);
        listView.setAdapter(pageAdapter);
        listView.setOnItemClickListener(new GuideItemClickListener(this));
        listView.setOnScrollListener(new LoadMoreScrollListener(this));
    }

    @Override
    public void loadData() {
        loadData(false);
    }

    /**
     * @param more true 加载下一页（page已加1），false 从第一页重新加载
     */
    void loadData(boolean more) {
        if (!more) {
            // A fresh load restarts at page 1 so that GuidePageCallback clears the list first.
            page = 1;
        }
        // Set before the request and reset to 0 in GuidePageCallback.onFinish. Because it is
        // static, all instances share it.
        scrollState = more ? 2 : 1;
        ServerApi.getWikiList(guideType, "", page, new GuidePageCallback(this));
    }
}
