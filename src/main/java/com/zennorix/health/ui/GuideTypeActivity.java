/*
 * Shows a guide category with its sub-types in a left list and the current sub-type's tag groups
 * in an expandable list on the right. loadData first looks up a cached RespDisGuide under a key
 * built from guideType and subType and renders it. Otherwise it shows a wait dialog and asks the
 * server, and GuideDataCallback receives the result. switchSubType changes the key and reloads, so
 * each sub-type is looked up separately.
 */
package com.zennorix.health.ui;

import android.os.Bundle;
import android.widget.ExpandableListView;
import android.widget.ListView;

import com.zennorix.health.R;
import com.zennorix.health.bean.RespDisGuide;
import com.zennorix.health.service.ServerApi;
import com.zennorix.health.ui.adapter.GuideTypeLeftAdapter;
import com.zennorix.health.ui.adapter.GuideTypeTagAdapter;
import com.norvivel.core.services.cache.CacheManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 健康指南：左侧子类列表，右侧为当前子类的标签分组，点标签打开文章
 */
public class GuideTypeActivity extends BackBaseActivity {

    String guideType;
    String title;
    /**
     * Part of both the cache key and the request; switchSubType replaces it.
     */
    String subType = "";
    RespDisGuide guideData;
    CacheManager cacheManager;

    ListView typeListView;
    ExpandableListView tagListView;
    private GuideTypeLeftAdapter typeAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_guide_type;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        guideType = getIntent().getStringExtra("guideType");
        title = getIntent().getStringExtra("title");
        setActionBarTitle(title);
        cacheManager = CacheManager.getInstance(this);
        typeListView = (ListView) findViewById(R.id.lv_guide_type);
        tagListView = (ExpandableListView) findViewById(R.id.elv_guide_tag);
        findViewById(R.id.tv_guide_all).setOnClickListener(new GuideClickListener(this));
    }

    /**
     * 先读缓存（一天），没有时请求网络
     */
    @Override
    public void loadData() {
        guideData = (RespDisGuide) cacheManager.readObject(getGuideType(this));
        if (guideData != null) {
            renderData();
        } else {
            showWaitDialog();
            ServerApi.getWikiList(guideType, subType, 1, new GuideDataCallback(this));
        }
    }

    /**
     * 缓存键：指南类型加子类
     */
    static String getGuideType(GuideTypeActivity activity) {
        // Example: guideType "g" and subType "s" give "guide_g_s".
        return "guide_" + activity.guideType + "_" + activity.subType;
    }

    void renderData() {
        // The left list is built once from the first data loaded, so switching sub-types keeps it
        // and its selection.
        if (typeAdapter == null && guideData.getTypes() != null) {
            typeAdapter = new GuideTypeLeftAdapter(this, guideData.getTypes(), guideData.getIcons());
            typeListView.setAdapter(typeAdapter);
        }
        List<RespDisGuide.GuidResult> groups = guideData.getGroups() != null ? guideData.getGroups()
                : new ArrayList<RespDisGuide.GuidResult>();
        // The right side gets a fresh adapter each time, with every group expanded; missing groups
        // render as an empty list.
        tagListView.setAdapter(new GuideTypeTagAdapter(this, groups, guideType));
        for (int i = 0; i < groups.size(); i++) {
            tagListView.expandGroup(i);
        }
    }

    public void setSelectedIndex(int index) {
        typeAdapter.setSelectedIndex(index);
        typeAdapter.notifyDataSetChanged();
    }

    public void switchSubType(String name) {
        subType = name;
        loadData();
    }
}
