/*
 * Hosts two UserMessagesFragment tabs, system and comment, and gives each its catalog as its only
 * argument.
 */
package com.zennorix.health.ui.fragment;

import android.os.Bundle;
import android.view.View;

import com.zennorix.health.R;
import com.zennorix.health.ui.adapter.ViewPageFragmentAdapter;
import com.zennorix.health.ui.base.BaseViewPagerFragment;

public class UserMessagesPagerFragment extends BaseViewPagerFragment {

    public static UserMessagesPagerFragment newInstance() {
        return new UserMessagesPagerFragment();
    }

    @Override
    protected void setupPages(ViewPageFragmentAdapter adapter) {
        // Titles come from the userMessages array, which needs at least two entries.
        String[] values = getResources().getStringArray(R.array.userMessages);
        adapter.addTab(values[0], "system", UserMessagesFragment.class, createCatalogArgs("system"));
        adapter.addTab(values[1], "comment", UserMessagesFragment.class, createCatalogArgs("comment"));
        //指定位置初始化
        Bundle bundle = getArguments();
        // An optional position argument selects the opening page, for example 1 for comment.
        if (bundle != null) {
            if (bundle.containsKey("position")) {
                int position = getArguments().getInt("position");
                viewPager.setCurrentItem(position, true);
            }
        }
    }

    /**
     * Returns a new Bundle that holds only the catalog, under BUNDLE_KEY_CATALOG.
     */
    private Bundle createCatalogArgs(String catalogParam) {
        Bundle bundle = new Bundle();
        bundle.putString("BUNDLE_KEY_CATALOG", catalogParam);
        return bundle;
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void initView(View view) {

    }

    @Override
    public void initData() {

    }
}
