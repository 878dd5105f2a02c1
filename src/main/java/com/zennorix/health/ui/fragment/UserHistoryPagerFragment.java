/*
 * Hosts three UserHistoryFragment tabs, news, bbs and discovery, and gives each its catalog as its
 * only argument.
 */
package com.zennorix.health.ui.fragment;

import android.os.Bundle;
import android.view.View;

import com.zennorix.health.R;
import com.zennorix.health.ui.adapter.ViewPageFragmentAdapter;
import com.zennorix.health.ui.base.BaseViewPagerFragment;

public class UserHistoryPagerFragment extends BaseViewPagerFragment {

    public static UserHistoryPagerFragment newInstance() {
        return new UserHistoryPagerFragment();
    }

    @Override
    protected void setupPages(ViewPageFragmentAdapter adapter) {
        // Titles come from the userHistory array, which must hold at least three entries; the
        // second addTab argument repeats the catalog.
        String[] values = getResources().getStringArray(R.array.userHistory);
        adapter.addTab(values[0], "news", UserHistoryFragment.class, createCatalogArgs("news"));
        adapter.addTab(values[1], "bbs", UserHistoryFragment.class, createCatalogArgs("bbs"));
        adapter.addTab(values[2], "discovery", UserHistoryFragment.class, createCatalogArgs("discovery"));
        //指定位置初始化
        Bundle bundle = getArguments();
        // An optional position argument selects the first page shown, for example 1 for bbs.
        if (bundle != null) {
            if (bundle.containsKey("position")) {
                int position = getArguments().getInt("position");
                viewPager.setCurrentItem(position, true);
            }
        }
    }

    /**
     * Returns a new Bundle with the catalog under BUNDLE_KEY_CATALOG.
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
