/*
 * Pager of the user's forum activity, with two tabs titled from the bbsmy array. The first shows
 * own posts in a UserPostsFragment with catalog "publish", and the second shows replies in a
 * UserReplayPostsFragment with catalog "comment".
 */
package com.zennorix.health.ui.fragment;

import android.os.Bundle;
import android.view.View;

import com.zennorix.health.R;
import com.zennorix.health.ui.adapter.ViewPageFragmentAdapter;
import com.zennorix.health.ui.base.BaseViewPagerFragment;

public class UserPostsPagerFragment extends BaseViewPagerFragment {

    public static UserPostsPagerFragment newInstance() {

        return new UserPostsPagerFragment();
    }
    @Override
    protected void setupPages(ViewPageFragmentAdapter adapter) {
        // The array needs at least two entries.
        String[] tabs = getResources().getStringArray(R.array.bbsmy);
        adapter.addTab(tabs[0], "publish", UserPostsFragment.class, createCatalogBundle("publish"));
        adapter.addTab(tabs[1], "comment", UserReplayPostsFragment.class, createCatalogBundle("comment"));
        Bundle bundle = getArguments();
        // Unlike the orders pager, a missing bundle or a missing "position" key is allowed and
        // leaves the current page as it is. Position 1 selects the comment tab.
        if(bundle!=null && bundle.containsKey("position")){
            int position = getArguments().getInt("position");
            viewPager.setCurrentItem(position, true);
        }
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
