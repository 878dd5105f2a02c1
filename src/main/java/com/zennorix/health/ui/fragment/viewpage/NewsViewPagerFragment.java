/*
 * Shows news channels as swipeable tabs, one NewsFragment per channel. loadData reads the channel
 * list from the cache, or else asks ServerApi, whose reply ChannelCallback passes to
 * applyChannels. applyChannels keeps fresh data for half an hour and rebuilds the tabs.
 * currentPosition tracks the selected tab across rebuilds and goes to the channel screen; that
 * screen's result updates it and triggers a reload. The error layout doubles as a retry button.
 */
package com.zennorix.health.ui.fragment.viewpage;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zennorix.health.AppConfig;
import com.zennorix.health.R;
import com.zennorix.health.bean.RespUserChannel;
import com.zennorix.health.bean.SimpleBackPage;
import com.zennorix.health.service.ServerApi;
import com.zennorix.health.service.interf.Refreshable;
import com.zennorix.health.ui.SimpleBackActivity;
import com.zennorix.health.ui.base.BaseFragment;
import com.zennorix.health.ui.fragment.NewsFragment;
import com.zennorix.health.ui.widget.EmptyLayout;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentStatePagerItemAdapter;
import com.norvivel.core.services.http.JsonResponseHandler;

public class NewsViewPagerFragment extends BaseFragment implements Refreshable {

	public static final String	KEY_CURRENT_POS	= "curpos";
	public static final String	KEY_CHANNELS	= "channels";

	protected SmartTabLayout			tabLayout;

	protected FragmentStatePagerItemAdapter	pagerAdapter;

	protected ViewPager					viewPager;

	protected EmptyLayout				emptyLayout;

	/**
	 * Package-private so that CurrentPageListener can write it; setupTabs reopens this tab after
	 * each rebuild.
	 */
	int													currentPosition	= 0;

	/**
	 * The channel list last shown. onClick opens the channel screen only when this is non-null and
	 * OK.
	 */
	private RespUserChannel				channelData;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.news_viewpage_fragment, null);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Binding comes first so the click listeners are in place. initView must find the views
		// before loadData, because showing channels uses viewPager, tabLayout and emptyLayout.
		ButterKnife.bind(this, view);
		initView(view);
		loadData();
	}

	@Override
	public void initView(View view) {

		tabLayout = (SmartTabLayout) view.findViewById(R.id.news_smartTab);
		viewPager = (ViewPager) view.findViewById(R.id.pager);
		emptyLayout = (EmptyLayout) view.findViewById(R.id.error_layout);
		setupViewPager();
	}

	/**
	 * cache is true when data came from the cache. It is then not stored again, so its
	 * half-hour lifetime is not restarted.
	 */
	void applyChannels(RespUserChannel response, boolean cache) {
		channelData = response;

		showChannels(channelData);

		if (!cache) {
			cacheManager.put(getCacheKey(), channelData, AppConfig.HALF_HOUR);
		}
	}

	private void showChannels(RespUserChannel data) {

		setupTabs(data, currentPosition);

	}

	private void setupTabs(RespUserChannel data, int pos) {
		FragmentPagerItems pages = new FragmentPagerItems(getActivity());
		// Each channel's code goes to its NewsFragment under BUNDLE_KEY_CATALOG. An empty list
		// gives a pager with no tabs, and the error layout is still hidden.
		for (RespUserChannel.Channel channel : data.getChannels()) {
			Bundle bundle = new Bundle();
			bundle.putString(
					"BUNDLE_KEY_CATALOG", channel.getCode());
			pages.add(FragmentPagerItem.of(channel.getName(), NewsFragment.class, bundle));
		}
		// A new adapter replaces the old one on every call, so each reload rebuilds all the pages.
		pagerAdapter = new FragmentStatePagerItemAdapter(getChildFragmentManager(), pages);
		viewPager.setAdapter(pagerAdapter);
		// ViewPager clamps the position to the last page: with 3 channels, a saved position of 5
		// opens tab 2.
		viewPager.setCurrentItem(pos);

		tabLayout.setViewPager(viewPager);
		tabLayout.setOnPageChangeListener(new CurrentPageListener(this));

		// Hides the error or loading state only after the tabs exist.
		emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
	}

	public void loadData() {

		// A null read means nothing is cached, so the channels are requested from the server.
		channelData = (RespUserChannel) cacheManager.readObject(getCacheKey());
		if (channelData != null) {
			applyChannels(channelData, true);
		} else {
			ServerApi.getNewsTypes(channelCallback);
		}
	}

	private JsonResponseHandler<RespUserChannel>	channelCallback	= new ChannelCallback(this);

	/**
	 * Static, so the cache read in loadData and the write in applyChannels use the same key.
	 */
	public static String getCacheKey() {
		return "news_channel";
	}

	protected void setupViewPager() {
		viewPager.setOffscreenPageLimit(1);
	}

	@Override
	@OnClick
	({ R.id.error_layout, R.id.iv_more_channel })
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.error_layout:
			// Shows loading before reloading. On a cache hit, setupTabs hides it again right away.
			emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
			loadData();
			break;
		case R.id.iv_more_channel:
			if (channelData != null && channelData.OK()) {
				Bundle data = new Bundle();
				data.putSerializable(KEY_CHANNELS, channelData);
				data.putInt(KEY_CURRENT_POS, currentPosition);
				Intent intent = new Intent(getActivity(), SimpleBackActivity.class);
				intent.putExtra("BUNDLE_KEY_ARGS", data);
				intent.putExtra("BUNDLE_KEY_PAGE", SimpleBackPage.CHANNEL.getValue());
				// Request code 1 is the one onActivityResult checks for.
				startActivityForResult(intent, 1);
			}
			break;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
			// The key "curpos" is the same as KEY_CURRENT_POS. It defaults to tab 0 when missing,
			// and loadData then rebuilds the tabs at that position.
			currentPosition = data.getIntExtra("curpos", 0);
			loadData();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Re-tapping the news tab reloads the channel page on screen.
	 */
	@Override
	public void refresh() {
		// Before any channels are loaded the adapter is null, so a tap does nothing; pages that
		// are not a NewsFragment are ignored as well.
		Object page = pagerAdapter == null ? null : pagerAdapter.getPage(viewPager.getCurrentItem());
		if (page instanceof NewsFragment) {
			((NewsFragment) page).onRefresh();
		}
	}

}
