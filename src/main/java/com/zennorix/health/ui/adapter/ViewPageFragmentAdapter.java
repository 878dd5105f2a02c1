/*
 * Drives a ViewPager of fragment tabs kept in step with a PagerSlidingTabStrip. Each add or remove
 * changes the tab list and the strip header at the same index, then calls notifyDataSetChanged.
 * getItemPosition returns POSITION_NONE, so after each change the pager discards its pages and
 * asks getItem again. getItem builds a fresh fragment from the tab's class and arguments each
 * time.
 */
package com.zennorix.health.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zennorix.health.R;
import com.zennorix.health.ui.widget.PagerSlidingTabStrip;
import com.zennorix.health.ui.widget.flexibleFragment.FlexibleSpaceWithImageBaseFragment;

import java.util.ArrayList;

/**
 * 描述:用于显示viewpage多fragment公共的适配器
 */
@SuppressLint("Recycle")
public class ViewPageFragmentAdapter extends FragmentStatePagerAdapter {
    private final ArrayList<FragmentTabInfo> tabs = new ArrayList<FragmentTabInfo>();
    private final Context context;
    protected PagerSlidingTabStrip tabStrip;
    private final ViewPager viewPager;
    /**
     * Passed to every FlexibleSpaceWithImageBaseFragment that getItem builds; it is 0 until
     * setCurrentPosition is called.
     */
    private int currentPosition;

    public ViewPageFragmentAdapter(FragmentManager fm, PagerSlidingTabStrip tabStrip, ViewPager viewPager) {
        super(fm);
        this.context = viewPager.getContext();
        this.tabStrip = tabStrip;
        this.viewPager = viewPager;
        // The adapter is attached first, so the strip is linked to a pager that already has its
        // adapter.
        this.viewPager.setAdapter(this);
        this.tabStrip.setViewPager(this.viewPager);
    }

    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }

    /**
     * 添加tab
     */
    public void addTab(String title, String tag, Class<?> clazz, Bundle args) {
        addTabItem(new FragmentTabInfo(title, tag, clazz, args));
    }

    /**
     * 初始化添加tab
     */
    public void addTabs(ArrayList<FragmentTabInfo> list) {
        for (FragmentTabInfo tab : list) {
            addTabItem(tab);
        }
    }

    /**
     * 内部添加tab
     */
    private void addTabItem(FragmentTabInfo tab) {
        // Null entries are skipped, so a null inside the list given to addTabs adds nothing.
        if (tab != null) {
            View tabHeaderView = LayoutInflater.from(context).inflate(R.layout.base_viewpage_fragment_tab_item, null, false);
            TextView tabTitle = (TextView) tabHeaderView.findViewById(R.id.tab_title);
            // The header shows tab.tag, which is also the text getPageTitle returns.
            tabTitle.setText(tab.tag);
            tabStrip.addTab(tabHeaderView);
            tabs.add(tab);
            notifyDataSetChanged();
        }
    }

    /**
     * 移除头部tab
     */
    public void removeFirstTab() {
        removeTab(0);
    }

    /**
     * 移除指定位置tab
     */
    public void removeTab(int index) {
        if (!tabs.isEmpty()) {
            // Out-of-range indexes are clamped rather than rejected: with three tabs, -1 removes
            // the first and 5 removes the last, and an empty list is left alone.
            if (index < 0) {
                index = 0;
            }
            if (index >= tabs.size()) {
                index = tabs.size() - 1;
            }
            tabs.remove(index);
            // Removes one header at the same index so the strip and the tab list stay aligned.
            tabStrip.removeTab(index, 1);
            notifyDataSetChanged();
        }
    }

    /**
     * 清空所有tab
     */
    public void clearTabs() {
        if (!tabs.isEmpty()) {
            tabStrip.removeAllTabs();
            tabs.clear();
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return tabs.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // 重写这个方法，将设置每个Tab的数据
        // 这里表示必须重新加载数据，否则你对FragmentTab items顺序改变之后调用tab.notifyDataSetChanged()
        // 没有效果
        return PagerAdapter.POSITION_NONE;
    }

    @Override
    public Fragment getItem(int position) {
        FragmentTabInfo tab = tabs.get(position);
        // A new fragment is made on every call, with the tab's args as its arguments.
        Fragment fr = Fragment.instantiate(context, tab.fragmentClass.getName(),
                tab.args);
        if (fr instanceof FlexibleSpaceWithImageBaseFragment) {
            //保存滚动位置
            ((FlexibleSpaceWithImageBaseFragment) fr).saveScrollY(currentPosition);
        }
        return fr;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabs.get(position).tag;
    }
}
