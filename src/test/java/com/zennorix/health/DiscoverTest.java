/*
 * Drives the 发现 tab against StubServer: the index with weather, plate limit, guides and forum
 * count, its cache and pull-to-refresh, the city picker by search and by location fix, the guide
 * screens down to a guide's detail and comments, the BMI page and the in-app browser. openDiscover
 * waits for the ℃ sign before tests read the fragment's text. The chosen city goes through the
 * stored PREF_LOCATION_CITY property, which a test sets before starting or reads after picking.
 * The fixed location on LocationClient is cleared after every test.
 */
package com.zennorix.health;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.norvivel.core.AppContext;
import com.norvivel.core.services.cache.CacheManager;
import com.zennorix.health.ui.DetailActivity;
import com.zennorix.health.ui.GuideTypeActivity;
import com.zennorix.health.ui.GuideTypeListActivity;
import com.zennorix.health.ui.GuideTypePageActivity;
import com.zennorix.health.ui.LoginActivity;
import com.zennorix.health.ui.MainActivity;
import com.zennorix.health.ui.ShareDialog;
import com.zennorix.health.ui.SimpleBackActivity;
import com.zennorix.health.ui.SimpleNoActionBarActivity;
import com.zennorix.health.ui.base.BaseActivity;
import com.zennorix.health.ui.fragment.BmiFragment;
import com.zennorix.health.ui.fragment.BrowserFragment;
import com.zennorix.health.ui.fragment.CityFragment;
import com.zennorix.health.ui.fragment.DiscoverFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class DiscoverTest extends AppTestCase {

	@Before
	public void freshStart() {
		AppContext.setFirstLaunch(false);
	}

	@After
	public void noFix() {
		// LocationClient's fixed location is static, so clearing it keeps the GPS test's fix out
		// of later tests.
		LocationClient.setTestLocation(null);
	}

	/** AppStart, then a tap on the 发现 tab; returns the main screen once the index is shown. */
	private MainActivity openDiscover() {
		MainActivity main = startMain();
		main.mTabHost.getTabWidget().getChildAt(1).performClick();
		// The ℃ sign appears only once weather is shown, so this marks the index as loaded. The
		// wait is not asserted, so a failed load shows up in the test's own checks.
		idleUntil(() -> discover(main) != null && text(discover(main)).contains("℃"));
		return main;
	}

	private static DiscoverFragment discover(MainActivity main) {
		// Finds the tab's fragment by its tag.
		return (DiscoverFragment) main.getSupportFragmentManager().findFragmentByTag("发现");
	}

	private static String text(Fragment f) {
		// Returns empty text until the fragment has a view, so polling early gets an empty string
		// instead of an exception.
		return f.getView() == null ? "" : screenText(f.getView());
	}

	/**
	 * The cast to the caller's view type is unchecked, so a mismatch fails where the result is
	 * assigned.
	 */
	private static <T extends View> T find(Fragment f, int id) {
		return (T) f.getView().findViewById(id);
	}

	private static String title(BaseActivity a) {
		return a.titleView.getText().toString();
	}

	private static Fragment page(Activity a) {
		// Reaches the hosted page as the fragment in R.id.container.
		return ((SimpleNoActionBarActivity) a).getSupportFragmentManager().findFragmentById(R.id.container);
	}

	@Test
	public void discoverTabShowsWeatherLimitGuidesAndForumForStoredCity() {
		AppContext.getInstance().setProperty(AppConfig.PREF_LOCATION_CITY, "上海");
		MainActivity main = openDiscover();
		String text = text(discover(main));
		// screenText writes one text view per line, so this sequence checks both the values and
		// their order.
		assertTrue(text, text.contains("上海\n16\n多云\n10℃~18℃\n优 40\n今日不限行"));
		assertTrue(text, text.contains("健康食谱\n共收录3篇\n食物相克\n共收录1篇"));
		// rows of 3, as the adapter pads the guides
		assertEquals(3, ((GridView) find(discover(main), R.id.frag_guide_list)).getNumColumns());
		assertTrue(text, text.contains("已有3篇帖子"));
		find(discover(main), R.id.ll_bbs).performClick();
		SimpleBackActivity bbs = follow(main, SimpleBackActivity.class);
		// The forum entry opens a SimpleBackActivity titled 健康社区.
		assertEquals("健康社区", title(bbs));
	}

	@Test
	public void withNoStoredCityTheServersCityAndItsPlateLimitShow() {
		MainActivity main = openDiscover();
		String text = text(discover(main));
		// With no stored city, the index shows the server's city together with that city's plate
		// numbers.
		assertTrue(text, text.contains("北京\n12\n晴") && text.contains("限行尾号3,8"));
	}

	@Test
	public void aCityWithoutWeatherShowsNoOtherCitysWeather() {
		AppContext.getInstance().setProperty(AppConfig.PREF_LOCATION_CITY, "深圳");
		MainActivity main = startMain();
		main.mTabHost.getTabWidget().getChildAt(1).performClick();
		// The index has no weather for this city, which ends in this toast and no weather from any
		// other city.
		assertTrue(idleUntil(() -> "在给小汇一次机会吧，请下拉同步".equals(ShadowToast.getTextOfLatestToast())));
		assertFalse(text(discover(main)), text(discover(main)).contains("晴"));
		// with no weather loaded, its detail icon opens nothing
		find(discover(main), R.id.iv_weather_detail).performClick();
		assertEquals(null, shadowOf(main).getNextStartedActivity());
	}

	@Test
	public void noshowGuidesAreDroppedAndTheNextStartShowsTheCachedIndex() {
		// Guide 1 is marked noshow, so its title must be missing from the grid.
		server.store.seed.getJSONArray("guides").getJSONObject(1).put("noshow", true);
		MainActivity main = openDiscover();
		assertEquals(3, ((GridView) find(discover(main), R.id.frag_guide_list)).getAdapter().getCount());
		assertFalse(text(discover(main)).contains("食物相克"));
		// Waiting for the dis_index cache entry ensures the second start has a saved index to
		// read.
		assertTrue(idleUntil(() -> CacheManager.getInstance(main).readObject("dis_index") != null));
		server.store.seed.remove("weather");
		// Weather was removed from the server seed, so any weather the second start shows must
		// come from the cache.
		MainActivity again = openDiscover();
		assertTrue(text(discover(again)), text(discover(again)).contains("北京\n12\n晴"));
	}

	@Test
	public void pullRefreshWorksAgainAfterAnError() {
		MainActivity main = openDiscover();
		DiscoverFragment f = discover(main);
		SwipeRefreshLayout swipe = find(f, R.id.swiperefreshlayout);
		Object weather = server.store.seed.remove("weather");
		f.onRefresh();
		// The first refresh runs with weather missing, and the spinner must still stop; otherwise
		// a later refresh could not start.
		assertTrue(idleUntil(() -> !swipe.isRefreshing()));
		server.store.seed.put("weather", weather);
		server.store.seed.getJSONArray("weather").getJSONObject(0).put("temp", "21");
		f.onRefresh();
		// 21 only exists once the entry is restored, so seeing it proves that the second refresh
		// ran and replaced the screen.
		assertTrue(idleUntil(() -> text(f).contains("北京\n21\n")));
	}

	/** The 发现 tab's city label opens the picker; the picked city comes back as the result. */
	private CityFragment openCityPicker(MainActivity main) {
		find(discover(main), R.id.tv_city).performClick();
		// Peeking reads the intent that was started for a result without consuming it. follow then
		// consumes that same intent, which the component check ties to the opened picker.
		Intent next = shadowOf(main).peekNextStartedActivityForResult().intent;
		SimpleBackActivity picker = follow(main, SimpleBackActivity.class);
		assertEquals("选择城市", title(picker));
		assertEquals(next.getComponent(), picker.getComponentName());
		return (CityFragment) page(picker);
	}

	@Test
	public void cityPickerSearchStoresTheCityAndDiscoverReloadsForIt() {
		AppContext.getInstance().setProperty(AppConfig.PREF_LOCATION_CITY, "上海");
		MainActivity main = openDiscover();
		CityFragment city = openCityPicker(main);
		EditText edit = find(city, R.id.edt_city);
		edit.setText("朝阳");
		ListView results = find(city, R.id.lv_search);
		// Searching 朝阳 gives exactly one result, which is shown as district.city.
		assertTrue(idleUntil(() -> results.getAdapter().getCount() == 1));
		assertTrue(text(city).contains("朝阳.北京"));
		shadowOf(results).performItemClick(0);
		assertEquals("朝阳", AppContext.getInstance().getProperty(AppConfig.PREF_LOCATION_CITY));
		// Passing the picker's result back makes the tab reload for the newly stored city.
		deliver(main, city.getActivity());
		assertTrue(idleUntil(() -> text(discover(main)).contains("朝阳\n12\n晴")));
	}

	@Test
	public void citySearchWithNoMatchListsNothingAndStoresNothing() {
		AppContext.getInstance().setProperty(AppConfig.PREF_LOCATION_CITY, "上海");
		MainActivity main = openDiscover();
		CityFragment city = openCityPicker(main);
		EditText edit = find(city, R.id.edt_city);
		edit.setText("拉萨");
		View search = find(city, R.id.ll_search);
		// The search panel is shown and its spinner is gone, so the search has finished before the
		// empty count is read.
		assertTrue(idleUntil(() -> search.getVisibility() == View.VISIBLE && find(city, R.id.pb_searching).getVisibility() == View.GONE));
		assertEquals(0, ((ListView) find(city, R.id.lv_search)).getAdapter().getCount());
		edit.setText("");
		// Clearing the text brings back the hot-city list, and nothing is stored or finished.
		assertEquals(View.VISIBLE, find(city, R.id.ll_hot_city).getVisibility());
		assertFalse(city.getActivity().isFinishing());
		assertEquals("上海", AppContext.getInstance().getProperty(AppConfig.PREF_LOCATION_CITY));
	}

	@Test
	public void gpsRowShowsTheReportedFixAndPicksItsCity() {
		AppContext.getInstance().setProperty(AppConfig.PREF_LOCATION_CITY, "上海");
		// Hands LoginClient a fixed GPS location, which the picker's GPS row shows.
		LocationClient.setTestLocation(new BDLocation(BDLocation.TypeGpsLocation, 23.1, 113.3, "广州市", "天河区", "广州市天河区"));
		MainActivity main = openDiscover();
		CityFragment city = openCityPicker(main);
		TextView gps = find(city, R.id.tv_gpsCity);
		// The tag is set once the fix has been applied to the row.
		assertTrue(idleUntil(() -> gps.getTag() != null));
		assertEquals("广州市.天河区", gps.getText().toString());
		gps.performClick();
		// The stored city is the fix's city name without the trailing 市: 广州市 becomes 广州.
		assertEquals("广州", AppContext.getInstance().getProperty(AppConfig.PREF_LOCATION_CITY));
		deliver(main, city.getActivity());
		assertTrue(idleUntil(() -> text(discover(main)).contains("广州\n")));
	}

	private static void tapGuide(MainActivity main, int position) {
		GridView grid = find(discover(main), R.id.frag_guide_list);
		// populateItems creates the grid's child views, so getChildAt has a view to click.
		shadowOf(grid).populateItems();
		grid.performItemClick(grid.getChildAt(position), position, 0);
	}

	@Test
	public void guideGridOpensTypesAndTagsThenTheGuideDetailWithComments() {
		MainActivity main = openDiscover();
		tapGuide(main, 0);
		GuideTypeActivity guide = follow(main, GuideTypeActivity.class);
		View root = guide.getWindow().getDecorView();
		// The type page lists the tabs with their tags. Clicking 汤粥 then switches the tag list to
		// that type.
		waitText(guide, "家常菜\n汤粥\n查看全部\n素菜\n清炒西兰花\n荤菜\n番茄炖牛腩");
		assertTrue(click(root, "汤粥"));
		waitText(guide, "查看全部\n粥\n小米南瓜粥");
		assertTrue(click(root, "小米南瓜粥"));
		// The tag row opens guide 53's detail.
		DetailActivity detail = openDetail(guide, 53L);
		View droot = detail.getWindow().getDecorView();
		waitText(detail, "小米南瓜粥");
		// 评论 opens the comment list as a second DetailActivity.
		assertTrue(click(droot, "评论"));
		DetailActivity comments = follow(detail, DetailActivity.class);
		View croot = comments.getWindow().getDecorView();
		idleUntil(() -> comments.emojiFragment.getEditText() != null);
		comments.emojiFragment.getEditText().setText("南瓜粥很养胃");
		// The first 发送 while logged out opens the login screen. After signing in, the second 发送
		// posts the text that is still in the input.
		assertTrue(click(croot, "发送"));
		login(comments);
		assertTrue(click(croot, "发送"));
		// The input is cleared once the comment has been accepted.
		assertTrue(idleUntil(() -> comments.emojiFragment.getEditText().length() == 0));
		// The comment is stored with type cookbook for this guide.
		assertEquals("cookbook", server.store.comments.get(0).getString("type"));
		waitText(comments, "南瓜粥很养胃");
		// The detail page's comment count goes up to 1 once the comment is sent.
		waitText(detail, "评论 1");
	}

	/** The guide detail the given page opened, once disDetail was answered and its page loaded. */
	private DetailActivity openDetail(Activity from, long id) {
		DetailActivity detail = follow(from, DetailActivity.class);
		WebView web = detail.findViewById(R.id.webview);
		// A viewCount of 1 shows disDetail was answered once, and a non-null URL shows a load
		// began. Robolectric's WebView loads no page, so onPageFinished is called by hand.
		assertTrue(idleUntil(() -> server.store.content.get(id).getIntValue("viewCount") == 1 && web.getUrl() != null));
		shadowOf(web).getWebViewClient().onPageFinished(web, web.getUrl());
		return detail;
	}

	@Test
	public void guideCommentFromTheDetailBarAsksForLoginThenIsSent() {
		MainActivity main = openDiscover();
		tapGuide(main, 1);
		GuideTypeActivity guide = follow(main, GuideTypeActivity.class);
		View root = guide.getWindow().getDecorView();
		waitText(guide, "柿子与螃蟹");
		assertTrue(click(root, "柿子与螃蟹"));
		DetailActivity detail = openDetail(guide, 54L);
		View droot = detail.getWindow().getDecorView();
		// Tapping the comment hint opens the input bar on the detail page itself.
		assertTrue(click(droot, "说点什么吧"));
		idleUntil(() -> detail.emojiFragment.getEditText() != null);
		detail.emojiFragment.getEditText().setText("不宜同食");
		assertTrue(click(droot, "发送"));
		login(detail);
		assertTrue(click(droot, "发送"));
		assertTrue(idleUntil(() -> detail.emojiFragment.getEditText().length() == 0));
		assertEquals("不宜同食", server.store.comments.get(0).getString("content"));
		// No dialog may be left showing after the send.
		assertFalse(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
	}

	/**
	 * Follows the login screen that the page opened and signs in as user 1 through its form.
	 */
	private void login(Activity from) {
		LoginActivity login = follow(from, LoginActivity.class);
		signIn(login, "13800000000", "123456");
		assertTrue(idleUntil(login::isFinishing));
	}

	@Test
	public void listGuideKeepsItsGroupsOpenAndItsPagedListLoadsMore() {
		// 25 extra entries in the 血液 group make its paged list need a second page.
		for (long id = 2001; id <= 2025; id++)
			server.store.content.put(id, new JSONObject().fluentPut("kind", "wiki").fluentPut("id", id)
					.fluentPut("guide", "physical").fluentPut("subtype", "常规检查").fluentPut("group", "血液").fluentPut("title", "条目" + id));
		MainActivity main = openDiscover();
		tapGuide(main, 2);
		GuideTypeListActivity list = follow(main, GuideTypeListActivity.class);
		View root = list.getWindow().getDecorView();
		waitText(list, "查看全部\n血液\n");
		// Row text shows the group and its entries but not the subtype name.
		assertTrue(screenText(root).contains("血常规怎么看") && !screenText(root).contains("常规检查"));
		ExpandableListView groups = list.findViewById(R.id.elv_guide_tag);
		groups.performItemClick(groups.getChildAt(0), 0, 0);
		// Clicking the first group row expands it.
		assertTrue(groups.isGroupExpanded(0));
		assertTrue(click(root, "查看全部"));
		GuideTypePageActivity page = follow(list, GuideTypePageActivity.class);
		ListView rows = page.findViewById(R.id.lv_guide_page);
		assertTrue(idleUntil(() -> rows.getAdapter().getCount() == 21));
		rows.setSelection(20);
		idleUntil(() -> rows.getLastVisiblePosition() == 20);
		// Scroll state 0 is SCROLL_STATE_IDLE. With the last row visible, it triggers loading the
		// next page.
		shadowOf(rows).getOnScrollListener().onScrollStateChanged(rows, 0);
		assertTrue(idleUntil(() -> rows.getAdapter().getCount() == 27));
		rows.setSelection(26);
		// After the last entry, the list's end text shows that no further page exists.
		waitText(page, "条目2025\n已加载全部");
		shadowOf(rows).performItemClick(0);
		Intent detail = shadowOf(page).getNextStartedActivity();
		assertEquals("physical", detail.getStringExtra("BUNDLE_KEY_DISPLAY_TYPE"));
		// Row 0 is the group's seeded entry 55, opened with display type physical.
		assertEquals(55L, detail.getLongExtra("id", 0));
	}

	@Test
	public void bmiPageOpensFromTheDiscoverTab() {
		MainActivity main = openDiscover();
		find(discover(main), R.id.ll_bmitest).performClick();
		SimpleBackActivity bmi = follow(main, SimpleBackActivity.class);
		assertEquals("BMI测试", title(bmi));
		// The BMI entry hosts a BmiFragment under the title BMI测试.
		assertTrue(page(bmi) instanceof BmiFragment);
	}

	@Test
	public void browserLoadsTheWeatherPageDialsTelLinksAndShares() {
		// Logs in first, so the browser has a session whose cookie it can set.
		login("13800000000");
		MainActivity main = openDiscover();
		find(discover(main), R.id.iv_weather_detail).performClick();
		SimpleNoActionBarActivity browser = follow(main, SimpleNoActionBarActivity.class);
		BrowserFragment f = (BrowserFragment) page(browser);
		WebView web = find(f, R.id.webview);
		String url = shadowOf(web).getLastLoadedUrl();
		// The weather page URL is the API base with /api/%s replaced by the page path, and it
		// carries city and color parameters.
		assertTrue(url, url.startsWith(server.baseUrl().replace("/api/%s", "/page/weather?city=")) && url.contains("&color="));
		// a followed link gets the session cookie on the app's own server, not on another site
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, url + "&day=2");
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://other.example/page");
		assertTrue(String.valueOf(CookieManager.getInstance().getCookie(url)).contains("="));
		assertEquals(null, CookieManager.getInstance().getCookie("http://other.example/page"));
		// A tel link returns true, meaning the browser handled it, and it starts a VIEW intent to
		// dial.
		assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "tel:10086"));
		Intent dial = shadowOf(browser).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, dial.getAction());
		assertEquals("tel:10086", dial.getDataString());
		find(f, R.id.tit_share).performClick();
		// The share icon opens a ShareDialog.
		assertTrue(ShadowDialog.getLatestDialog() instanceof ShareDialog);
	}

	@Test
	public void selfTestPageOpensWithoutTheShareIcon() {
		MainActivity main = openDiscover();
		find(discover(main), R.id.ll_koudaiTest).performClick();
		BrowserFragment f = (BrowserFragment) page(follow(main, SimpleNoActionBarActivity.class));
		// The self-test page hides the share icon that the weather page shows.
		assertEquals(View.GONE, find(f, R.id.tit_share).getVisibility());
	}
}
