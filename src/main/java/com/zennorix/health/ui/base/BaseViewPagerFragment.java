/*
 * Base for tabbed pager screens: it inflates a shared layout, finds the tab strip, pager and error
 * layout, and builds one adapter that joins them. The order in onViewCreated is fixed: prepareTabs
 * runs before setupPages, which runs before initContent, so each hook sees the views and adapter
 * already built.
 */
package com.zennorix.health.ui.base;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zennorix.health.R;
import com.zennorix.health.ui.adapter.ViewPageFragmentAdapter;
import com.zennorix.health.ui.widget.EmptyLayout;
import com.zennorix.health.ui.widget.PagerSlidingTabStrip;

/**
 * viewPageFragment的基础类
 */
public abstract class BaseViewPagerFragment extends BaseFragment {
    protected PagerSlidingTabStrip tabStrip;
    protected ViewPager viewPager;
    protected ViewPageFragmentAdapter pagerAdapter;
    protected EmptyLayout emptyLayout;


    public BaseViewPagerFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflates without a parent, so the layout's root layout parameters are not applied.
        return inflater.inflate(R.layout.base_viewpage_fragment, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        tabStrip = (PagerSlidingTabStrip) view.findViewById(R.id.pager_tabstrip);
        viewPager = (ViewPager) view.findViewById(R.id.pager);
        emptyLayout = (EmptyLayout) view.findViewById(R.id.error_layout);
        // 初始化子类的页面
        pagerAdapter = new ViewPageFragmentAdapter(getChildFragmentManager(), tabStrip, viewPager);
        prepareTabs();
        setupPages(pagerAdapter);
        initContent(view);
    }

    protected void initContent(View view) {

    }

    /**
     * 子类可在此准备tabs
     */
    protected void prepareTabs() {
        // does nothing
    }

    /**
     * Subclasses fill the adapter with their pages here; it runs once each time the view is
     * created.
     */
    protected abstract void setupPages(ViewPageFragmentAdapter pagerAdapter);

}
