/*
 * Reuses GuideTypeActivity's loading and rendering, but after the parent's init it hides the left
 * sub-type list and gives the tag groups a GroupClickListener.
 */
package com.zennorix.health.ui;

import android.os.Bundle;
import android.view.View;

/**
 * 只有标签分组的指南页：不显示子类列表，分组标题不能折叠
 */
public class GuideTypeListActivity extends GuideTypeActivity {

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        typeListView.setVisibility(View.GONE);
        tagListView.setOnGroupClickListener(new GroupClickListener(this));
    }
}
