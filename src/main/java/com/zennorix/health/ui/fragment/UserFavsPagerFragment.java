/*
 * Hosts three UserFavsFragment tabs, news, bbs and discovery, and tells each its catalog through
 * its arguments; each page loads its own data.
 */
package com.zennorix.health.ui.fragment;

import android.os.Bundle;
import android.view.View;

import com.zennorix.health.R;
import com.zennorix.health.ui.adapter.ViewPageFragmentAdapter;
import com.zennorix.health.ui.base.BaseViewPagerFragment;

/**
 * <dl>
 * <dd>描述: 包含了所有的子收藏，不提供具体的数据请求，每个子项由Fragment异步完成</dd>
 * </dl>
 */
public class UserFavsPagerFragment extends BaseViewPagerFragment {

    public static UserFavsPagerFragment newInstance() {
        return new UserFavsPagerFragment();
    }

    @Override
    protected void setupPages(ViewPageFragmentAdapter adapter) {
        // Titles come from the userFavs array, which needs at least three entries or the indexing
        // throws.
        String[] values = getResources().getStringArray(R.array.userFavs);
        adapter.addTab(values[0], "健康资讯", UserFavsFragment.class,
                createCatalogArgs("news"));
        adapter.addTab(values[1], "社区话题", UserFavsFragment.class,
                createCatalogArgs("bbs"));
        adapter.addTab(values[2], "健康百科", UserFavsFragment.class,
                createCatalogArgs("discovery"));
        //指定位置初始化
        Bundle bundle = getArguments();
        // An optional position argument opens the pager on that page, for example 2 for the
        // discovery tab; without it the pager keeps its default page.
        if (bundle != null) {
            if (bundle.containsKey("position")) {
                int position = getArguments().getInt("position");
                viewPager.setCurrentItem(position, true);
            }
        }
    }

    /**
     * Each tab gets a new Bundle that holds only its catalog, under BUNDLE_KEY_CATALOG.
     */
    private Bundle createCatalogArgs(String catalogParam) {
        Bundle bundle1 = new Bundle();
        bundle1.putString("BUNDLE_KEY_CATALOG", catalogParam);
        return bundle1;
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
