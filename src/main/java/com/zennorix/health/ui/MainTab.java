/*
 * Lists the main screen's five tabs in display order, each with a name string resource, a
 * two-entry icon array and the fragment class shown for it. MainActivity's setupTabs uses icon
 * index 0 normally and index 1 during the promo period, and uses the name as both tab tag and
 * label.
 */
package com.zennorix.health.ui;

import com.zennorix.health.R;
import com.zennorix.health.ui.fragment.DiscoverFragment;
import com.zennorix.health.ui.fragment.IndexFragment;
import com.zennorix.health.ui.fragment.MeFragment;
import com.zennorix.health.ui.fragment.PackageFragment;
import com.zennorix.health.ui.fragment.viewpage.NewsViewPagerFragment;

public enum MainTab {
	INDEX(0, R.string.main_tab_name_index, new int[] {
			R.drawable.tab_icon_index, R.drawable.tab_icon_index_red },
			NewsViewPagerFragment.class),
			
			DISCOVER(1, R.string.main_tab_name_explore, new int[] {
					R.drawable.tab_icon_discover, R.drawable.tab_icon_discover_red },
					DiscoverFragment.class),
					ME(2, R.string.main_tab_name_me, new int[] {
							R.drawable.tab_icon_me, R.drawable.tab_icon_me_red }, MeFragment.class),
	/**
	 * HOME reuses INDEX's icons and PACKAGE reuses DISCOVER's, though each of them shows its own
	 * fragment.
	 */
	HOME(3, R.string.main_tab_name_home, new int[] {
			R.drawable.tab_icon_index, R.drawable.tab_icon_index_red }, IndexFragment.class),
	PACKAGE(4, R.string.main_tab_name_package, new int[] {
			R.drawable.tab_icon_discover, R.drawable.tab_icon_discover_red }, PackageFragment.class);

	/**
	 * The idx values follow declaration order, 0 to 4, but tab order itself comes from values().
	 */
	private int idx;

	private int resName;

	private int[] resIcon;

	private Class<?> clz;

	private MainTab(int idx, int resName, int[] resIcon, Class<?> clz) {
		this.idx = idx;
		this.resName = resName;
		this.resIcon = resIcon;
		this.clz = clz;
	}

	public int getIdx() {
		return idx;
	}

	/**
	 * Setters change the shared enum constant for every user, and setupTabs reads whatever values
	 * are current each time it builds tabs.
	 */
	public void setIdx(int idx) {
		this.idx = idx;
	}

	public int getResName() {
		return resName;
	}

	public void setResName(int resName) {
		this.resName = resName;
	}

	public int[] getResIcon() {
		return resIcon;
	}

	public void setResIcon(int[] resIcon) {
		this.resIcon = resIcon;
	}

	public Class<?> getClz() {
		return clz;
	}

	public void setClz(Class<?> clz) {
		this.clz = clz;
	}

}
