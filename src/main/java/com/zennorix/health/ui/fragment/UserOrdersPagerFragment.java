/*
 * Pager of the user's orders. Five tabs, titled from the userOrders string array, each show a
 * UserOrdersFragment whose bundle names a catalog. The "position" argument selects the tab that
 * opens.
 */
package com.zennorix.health.ui.fragment;

import android.os.Bundle;
import android.view.View;

import com.zennorix.health.R;
import com.zennorix.health.ui.adapter.ViewPageFragmentAdapter;
import com.zennorix.health.ui.base.BaseViewPagerFragment;

public class UserOrdersPagerFragment extends BaseViewPagerFragment {

    public static UserOrdersPagerFragment newInstance() {

        return new UserOrdersPagerFragment();
    }
    @Override
    protected void setupPages(ViewPageFragmentAdapter adapter) {
        // The array needs at least five entries, and tab i takes tabs[i] as its title.
        String[] tabs = getResources().getStringArray(R.array.userOrders);
        adapter.addTab(tabs[0], "order_submit", UserOrdersFragment.class, createCatalogBundle("submit"));
        adapter.addTab(tabs[1], "order_confirm", UserOrdersFragment.class, createCatalogBundle("confirm"));
        adapter.addTab(tabs[2], "order_make", UserOrdersFragment.class, createCatalogBundle("make"));
        adapter.addTab(tabs[3], "order_completed", UserOrdersFragment.class, createCatalogBundle("completed"));
        // The last tab passes an empty catalog rather than a named one.
        adapter.addTab(tabs[4], "order_all", UserOrdersFragment.class, createCatalogBundle(""));
        // Arguments must be set before the pages are built. A missing "position" key reads as 0,
        // which selects the first tab; -1 ("all" on the Me page) selects the last one.
        int position = getArguments().getInt("position");
        // Example: position 2 opens the "make" tab, and -1 or any other negative value opens the
        // empty-catalog tab at index 4. The true argument makes the page change scroll smoothly.
        viewPager.setCurrentItem(position < 0 ? 4 : position, true);
    }
    private Bundle createCatalogBundle(String catalog) {

        final Bundle bundle = new Bundle();
        // Each tab gets a new bundle that holds only its catalog, under "BUNDLE_KEY_CATALOG".
        bundle.putString("BUNDLE_KEY_CATALOG", catalog);
        return bundle;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void initView(View rootView) {

    }

    @Override
    public void initData() {

    }
}
