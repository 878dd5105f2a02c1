/*
 * Runs the news side of the app end to end against the stub server: channel tabs and paging, the
 * channel editor, news and daily details with their comments, dislikes, search, special topics and
 * retry after a failed load. Tests seed or change server.store, start MainActivity and reach the
 * NewsFragment behind the ViewPager's current page. They then act through clicks and hand-built
 * MotionEvents. Time moves on through advance and idleUntil: an always-false condition only runs
 * out the wait so pending work can finish, and an always-true one follows setSelection before
 * child rows are read.
 */
package com.zennorix.health;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TabWidget;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.norvivel.core.AppContext;
import com.norvivel.core.services.cache.CacheManager;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentStatePagerItemAdapter;
import com.zennorix.health.bean.Post;
import com.zennorix.health.ui.MainActivity;
import com.zennorix.health.ui.fragment.NewsFragment;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.widget.GridView;
import com.zennorix.health.ui.SimpleBackActivity;
import java.util.Arrays;
import org.robolectric.shadows.ShadowActivity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.view.ViewGroup;
import android.widget.EditText;
import com.zennorix.health.ui.DetailActivity;
import com.zennorix.health.ui.LoginActivity;
import org.robolectric.shadows.ShadowToast;
import android.content.DialogInterface;
import android.support.v7.widget.PopupMenu;
import android.app.AlertDialog;
import android.widget.HeaderViewListAdapter;
import java.lang.reflect.Field;
import org.robolectric.shadows.ShadowAlertDialog;
import com.zennorix.health.bean.SimpleBackPage;
import com.zennorix.health.ui.Navigator;
import android.webkit.WebView;
import android.app.Dialog;
import org.robolectric.shadows.ShadowDialog;
import com.norvivel.core.bean.Page;
import java.util.ArrayList;
import java.util.List;
import me.gujun.android.taggroup.TagGroup;
import com.zennorix.health.bean.RespSpecial;
import com.zennorix.health.ui.ShareDialog;
import com.norvivel.core.services.http.ApiClient;
import stubserver.StubServer;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class NewsTest extends AppTestCase {

	/** The news list of the channel on screen. */
	NewsFragment shownNews(MainActivity main) {
		// Waits for the pager's adapter, then asks it for the page at the current item; the cast
		// holds only while that page is a NewsFragment.
		ViewPager pager = (ViewPager) main.findViewById(R.id.pager);
		idleUntil(() -> pager.getAdapter() != null);
		return (NewsFragment) ((FragmentStatePagerItemAdapter) pager.getAdapter()).getPage(pager.getCurrentItem());
	}

	ListView list(NewsFragment f) {
		return (ListView) f.getView().findViewById(R.id.listview);
	}

	void addNews(long id, String channel, String title, String time) {
		// Builds a news record in the shape the stub server keeps and puts it in the content store
		// under its id, replacing any record with the same id.
		JSONObject o = new JSONObject().fluentPut("id", id).fluentPut("kind", "news").fluentPut("channel", channel)
				.fluentPut("type", "news").fluentPut("title", title).fluentPut("source", "测试")
				.fluentPut("createTime", time);
		server.store.content.put(id, o);
	}

	static void touch(View v) {
		// Sends only an ACTION_DOWN at (1, 1) in the view's own coordinates, with no ACTION_UP;
		// the tab checks show this is enough for the tab widget to react.
		long t = SystemClock.uptimeMillis();
		MotionEvent e = MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0);
		v.dispatchTouchEvent(e);
	}

	/** Drags the list up to its last row as a finger would; the list reports the scroll's end. */
	void scrollToEnd(ListView l) {
		// Puts the last row on screen first, so the drag that follows happens at the list's end.
		l.setSelection(l.getCount() - 1);
		idleUntil(() -> true);
		long t = SystemClock.uptimeMillis();
		// The finger goes down at the list's centre, moves up 10 px every 100 ms for ten steps and
		// lifts 100 px above its start at 1100 ms, so the list sees a touch scroll that starts and
		// stops.
		int x = l.getWidth() / 2, y = l.getHeight() / 2;
		l.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		for (int i = 1; i <= 10; i++)
			l.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 100, MotionEvent.ACTION_MOVE, x, y - i * 10, 0));
		l.dispatchTouchEvent(MotionEvent.obtain(t, t + 1100, MotionEvent.ACTION_UP, x, y - 100, 0));
	}

	@Test
	public void channelTabsListsPagingRefreshAndNotice() {
		// Adds 25 items to the hot channel, with times from 08:10 to 08:34 so the minutes stay two
		// digits. With the channel's own items the list totals 28, which gives a first page of 20
		// and a second of 8 for the checks below.
		for (int i = 0; i < 25; i++)
			addNews(200 + i, "hot", "旧闻" + i, "2015-01-01 08:" + (10 + i) + ":00");
		MainActivity main = startMain();
		NewsFragment news = shownNews(main);
		idleUntil(() -> news.adapter != null && news.adapter.getItemCount() > 0);
		String text = screenText(main.getWindow().getDecorView());
		assertTrue(text, text.contains("热点") && text.contains("健康") && text.contains("段子"));
		// The first page holds 20 of the 28 items.
		assertEquals(20, news.adapter.getItemCount());
		scrollToEnd(list(news));
		// The drag to the end loads page two, bringing the count to 28.
		assertTrue(idleUntil(() -> news.adapter.getItemCount() == 28));
		assertEquals(2, news.adapter.getState());
		// Position 28 is one past the last item, so selecting it brings the row after the items
		// into view and its all-loaded text can be read.
		list(news).setSelection(28);
		idleUntil(() -> screenText(list(news)).contains("已加载全部"));
		assertTrue(screenText(list(news)).contains("已加载全部"));
		// at the end no further page is asked for
		scrollToEnd(list(news));
		// The always-false wait gives any stray request for a third page time to land before the
		// page index and count are checked.
		idleUntil(() -> false);
		assertEquals(2, news.pageIndex);
		assertEquals(28, news.adapter.getItemCount());
		// a new item on the server; re-tapping the shown 首页 tab reloads the list and announces it
		addNews(300, "hot", "新闻速递", "2016-04-01 08:00:00");
		// Tab 0 is the tab already shown, so this is a re-tap. The list reloads to a first page of
		// 20 with item 300, the newest time, at the top.
		touch(((TabWidget) main.findViewById(android.R.id.tabs)).getChildTabViewAt(0));
		assertTrue(idleUntil(() -> news.adapter.getItemCount() == 20 && "新闻速递".equals(((Post) news.adapter.getItemAt(0)).getTitle())));
		TextView notice = (TextView) news.getView().findViewById(R.id.tv_news_notify);
		// Item 300 is the only item new since the last load, hence the count 1 in the notice.
		assertEquals("为您推荐了1条新资讯", notice.getText().toString());
		assertEquals(View.VISIBLE, news.getView().findViewById(R.id.ll_news_notify).getVisibility());
	}

	@Test
	public void channelEditorMovesSavesAndPicks() {
		MainActivity main = startMain();
		// Called only to wait until the channel pager is ready before the editor button is
		// pressed.
		shownNews(main);
		main.findViewById(R.id.iv_more_channel).performClick();
		ShadowActivity.IntentForResult open = shadowOf(main).getNextStartedActivityForResult();
		// The editor is started for a result and Robolectric only records that intent, so the test
		// builds the activity itself from it.
		SimpleBackActivity editor = Robolectric.buildActivity(SimpleBackActivity.class, open.intent).setup().get();
		GridView mine = (GridView) editor.findViewById(R.id.userGridView);
		GridView others = (GridView) editor.findViewById(R.id.otherGridView);
		assertEquals("热点\n健康\n饮食\n段子\n", screenText(mine));
		// edit mode: 饮食 moves to the other channels, and 运动 comes in
		editor.findViewById(R.id.channel_edit_btn).performClick();
		// The 20 ms and 500 ms advances let the edit switch and each move run before the grids are
		// read.
		advance(20);
		// In edit mode a tap on cell 2, 饮食, moves it out of the user's channels, and the server's
		// saved list becomes hot, health, joke.
		mine.performItemClick(mine.getChildAt(2), 2, 2);
		advance(500);
		assertTrue(idleUntil(() -> server.store.hobbies.values().contains(Arrays.asList("hot", "health", "joke"))));
		// Cell 1 of the other grid is 运动; it is appended after 段子 and the saved list gains sport
		// at its end.
		others.performItemClick(others.getChildAt(1), 1, 1);
		advance(500);
		assertEquals("热点\n健康\n段子\n运动\n", screenText(mine));
		assertTrue(idleUntil(() -> server.store.hobbies.values().contains(Arrays.asList("hot", "health", "joke", "sport"))));
		// a long press on 运动 and a drag onto 段子 puts it before 段子
		drag(editor, mine, 3, 2);
		assertEquals("热点\n健康\n运动\n段子\n", screenText(mine));
		assertTrue(idleUntil(() -> server.store.hobbies.values().contains(Arrays.asList("hot", "health", "sport", "joke"))));
		editor.onBackPressed();
		// The finished editor is handed back to the main activity, whose tab strip then shows the
		// new order.
		deliver(main, editor);
		idleUntil(() -> screenText(main.findViewById(R.id.news_smartTab)).contains("运动"));
		assertEquals("热点\n健康\n运动\n段子\n", screenText(main.findViewById(R.id.news_smartTab)));
		// out of edit mode a tap on a channel shows it
		main.findViewById(R.id.iv_more_channel).performClick();
		open = shadowOf(main).getNextStartedActivityForResult();
		editor = Robolectric.buildActivity(SimpleBackActivity.class, open.intent).setup().get();
		mine = (GridView) editor.findViewById(R.id.userGridView);
		// Out of edit mode, a tap on cell 2, now 运动, finishes the editor, and the main screen then
		// shows that channel with its own item.
		mine.performItemClick(mine.getChildAt(2), 2, 2);
		assertTrue(editor.isFinishing());
		deliver(main, editor);
		NewsFragment sport = shownNews(main);
		assertTrue(idleUntil(() -> sport.adapter != null && screenText(list(sport)).contains("跑步前要热身")));
	}

	/** Long-presses cell from of the grid, drags it onto cell to and lets go, drawing the frames between. */
	void drag(Activity a, GridView g, int from, int to) {
		View src = g.getChildAt(from), dst = g.getChildAt(to);
		// Coordinates are cell centres in the grid's own space, because the events go to the grid
		// directly.
		float x = src.getLeft() + src.getWidth() / 2f, y = src.getTop() + src.getHeight() / 2f;
		long t = SystemClock.uptimeMillis();
		g.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		// 800 ms passes the platform's default long-press timeout of 500 ms, so the press becomes
		// a long press before any move.
		advance(800);
		x = dst.getLeft() + dst.getWidth() / 2f;
		y = dst.getTop() + dst.getHeight() / 2f;
		// A single move jumps straight to the target's centre; keeping down time t makes it part
		// of the same gesture.
		g.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, y, 0));
		// A 720 by 1280 bitmap gives the window somewhere to draw, and the 25 steps of 16 ms cover
		// 400 ms of frames.
		Canvas c = new Canvas(Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888));
		for (int i = 0; i < 25; i++) {
			advance(16);
			a.getWindow().getDecorView().draw(c);
		}
		// The finger is released over the target, followed by 100 ms for the drop to finish.
		g.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
		advance(100);
	}

	/** Logs in through the login screen as the seed user 13800000000, editor of the seed news. */
	void login() {
		signIn(Robolectric.buildActivity(LoginActivity.class).setup().get(), "13800000000", "123456");
		assertTrue(idleUntil(() -> AppContext.getInstance().isLogin()));
	}

	/** Taps the row of the given news item in the list. */
	void tapNews(NewsFragment f, long id) {
		ListView l = list(f);
		// The wait's result is ignored; if the item never shows up, the scan below finds nothing
		// and the AssertionError names the id.
		idleUntil(() -> f.adapter.getItems().stream().anyMatch(p -> ((Post) p).getId() == id));
		for (int i = 0; i < f.adapter.getItemCount(); i++) {
			if (((Post) f.adapter.getItemAt(i)).getId() == id) {
				// The row is scrolled into view first. Its child index is its position minus the
				// first visible one, so item 9 with row 5 first on screen is child 4.
				l.setSelection(i);
				idleUntil(() -> true);
				l.performItemClick(l.getChildAt(i - l.getFirstVisiblePosition()), i, i);
				return;
			}
		}
		throw new AssertionError("no news " + id);
	}

	/**
	 * Starts MainActivity, waits for the shown channel's first items, taps the given item and
	 * follows to the DetailActivity it started.
	 */
	DetailActivity openNews(long id) {
		MainActivity main = startMain();
		NewsFragment news = shownNews(main);
		idleUntil(() -> news.adapter != null && news.adapter.getItemCount() > 0);
		tapNews(news, id);
		return follow(main, DetailActivity.class);
	}

	@Test
	public void newsDetailPraiseFavouriteEditorChoiceAndShare() {
		// Item 400 in the health channel is expected among item 11's related news, and the last
		// step of the test opens it.
		addNews(400, "health", "春季养生要注意什么的误区", "2016-03-05 08:00:00");
		login();
		DetailActivity detail = openNews(11);
		View screen = detail.getWindow().getDecorView();
		assertTrue(idleUntil(() -> screenText(screen).contains("春季养生要注意什么的误区")));
		String text = screenText(screen);
		// Matching the title with its trailing line break tells item 11 apart from item 400, whose
		// longer title starts with the same words.
		assertTrue(text, text.contains("春季养生要注意什么\n") && text.contains("点赞"));
		WebView web = (WebView) detail.findViewById(R.id.listview).findViewById(R.id.wv_webview);
		// The body is a web page, and the shadow WebView only records the url it was asked to
		// load.
		assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("/page/news/11"));
		// praise
		detail.findViewById(R.id.tv_ding).performClick();
		assertTrue(idleUntil(() -> "1".equals(((TextView) detail.findViewById(R.id.tv_ding)).getText().toString())));
		// User id 1 is the account logged in above, the same id later praise checks use.
		assertTrue(server.store.praisers(11).contains(1L));
		// favourite from the title bar
		detail.favoriteButton.performClick();
		assertTrue(idleUntil(() -> !server.store.favorites.isEmpty()));
		assertEquals(11L, (long) server.store.favorites.get(0).getLong("mId"));
		// The always-false wait lets the favourite reply and its toast arrive, so the latest toast
		// read is that one.
		idleUntil(() -> false);
		assertEquals("收藏成功,你可以在我的收藏里面持续关注！", ShadowToast.getTextOfLatestToast());
		// editor choice: the editor marks it hot
		detail.findViewById(R.id.tv_news_hot).performClick();
		assertTrue(idleUntil(() -> server.store.content.get(11L).getBooleanValue("hot")));
		idleUntil(() -> "该资讯已加入热".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("该资讯已加入热", ShadowToast.getTextOfLatestToast());
		// share to WeChat hands the page to the WeChat app
		PackageInfo wechat = new PackageInfo();
		wechat.packageName = "com.tencent.mm";
		wechat.signatures = new Signature[] {new Signature("00")};
		shadowOf(detail.getPackageManager()).installPackage(wechat);
		detail.findViewById(R.id.iv_share_wechat).performClick();
		Intent sent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals("com.tencent.mm", sent.getComponent().getPackageName());
		// related news opens its detail
		ViewGroup related = (ViewGroup) detail.findViewById(R.id.ll_news_related);
		// The first related row opens item 400, with its id passed as the long extra id.
		related.getChildAt(0).performClick();
		Intent next = shadowOf(detail).getNextStartedActivity();
		assertEquals(400L, next.getLongExtra("id", 0));
	}

	/** The list row showing the comment at adapter position i. */
	View commentRow(DetailActivity d, int i) {
		ListView l = (ListView) d.findViewById(R.id.listview);
		// Comment i sits after the header views, so its list position is headers plus i; with one
		// header, comment 0 is position 1.
		l.setSelection(l.getHeaderViewsCount() + i);
		idleUntil(() -> true);
		advance(20);
		// The child index is that list position minus the first visible position.
		return l.getChildAt(l.getHeaderViewsCount() + i - l.getFirstVisiblePosition());
	}

	/** Picks an item of the comment's popup menu (the list adapter's "popupMenu") and confirms the dialog it opens. */
	static void menu(ListView l, View row, int item) throws Exception {
		// The more button is expected to create the popup that the adapter keeps in its private
		// popupMenu field.
		row.findViewById(R.id.iv_more).performClick();
		// When the list has header views its adapter is a HeaderViewListAdapter, so the comment
		// adapter is taken from inside that wrapper.
		Object adapter = l.getAdapter() instanceof HeaderViewListAdapter
				? ((HeaderViewListAdapter) l.getAdapter()).getWrappedAdapter() : l.getAdapter();
		Field f = adapter.getClass().getDeclaredField("popupMenu");
		f.setAccessible(true);
		((PopupMenu) f.get(adapter)).getMenu().performIdentifierAction(item, 0);
		// If the action opened a confirm dialog it is accepted; otherwise nothing more happens.
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		if (confirm != null && confirm.isShowing())
			confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
	}

	@Test
	public void newsCommentsPublishReplyPraisePinDelete() throws Exception {
		login();
		DetailActivity detail = openNews(11);
		waitText(detail, "评论 0");
		// an empty comment is refused before it is sent
		send(detail, "");
		assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
		assertTrue(server.store.comments.isEmpty());
		send(detail, "写得好");
		waitText(detail, "评论 1");
		assertTrue(screenText(commentRow(detail, 0)).contains("写得好"));
		assertTrue(!screenText(detail).contains("暂无评论"));
		// reply through the comment's count
		commentRow(detail, 0).findViewById(R.id.tv_comments).performClick();
		send(detail, "同意");
		// The reply shows under the comment, prefixed with the poster name 健康小编.
		assertTrue(idleUntil(() -> screenText(commentRow(detail, 0)).contains("健康小编:同意")));
		// Store order follows publish order: index 0 is the comment and index 1 its reply.
		JSONObject comment = server.store.comments.get(0), reply = server.store.comments.get(1);
		assertEquals(comment.getLong("id"), reply.getLong("parentId"));
		// praise the comment
		commentRow(detail, 0).findViewById(R.id.tv_praise).performClick();
		assertTrue(idleUntil(() -> "1".equals(((TextView) commentRow(detail, 0).findViewById(R.id.tv_praise)).getText().toString())));
		assertTrue(server.store.praisers(comment.getLong("id")).contains(1L));
		// the editor pins it, then deletes it with its reply
		ListView l = (ListView) detail.findViewById(R.id.listview);
		// The check reads the JSONObject taken from the store earlier, so it sees the pin only if
		// the server edits that object in place.
		menu(l, commentRow(detail, 0), R.id.top);
		assertTrue(idleUntil(() -> comment.getBooleanValue("top")
				&& commentRow(detail, 0).findViewById(R.id.iv_top_image).getVisibility() == View.VISIBLE));
		// Deleting the comment also removes its reply, leaving the store empty and the count at 0.
		menu(l, commentRow(detail, 0), R.id.del);
		assertTrue(idleUntil(() -> server.store.comments.isEmpty()));
		waitText(detail, "评论 0");
	}

	@Test
	public void dailyListDetailAndItsComments() throws Exception {
		login();
		MainActivity main = startMain();
		SimpleBackActivity page = openPage(main, SimpleBackPage.Dialy, null);
		ListView l = (ListView) page.findViewById(R.id.listview);
		assertTrue(idleUntil(() -> screenText(l).contains("已加载全部")));
		assertTrue(screenText(l).contains("睡个好觉\n") && screenText(l).contains("喝水的学问\n"));
		// The comment-count view of row 1 opens the daily in a DetailActivity.
		l.getChildAt(1).findViewById(R.id.tv_daily_cc).performClick();
		DetailActivity detail = follow(page, DetailActivity.class);
		WebView web = (WebView) detail.findViewById(R.id.webview);
		// Opening the daily counts a view on item 41, bringing it to 13, and gives the web view a
		// url.
		assertTrue(idleUntil(() -> server.store.content.get(41L).getIntValue("viewCount") == 13 && web.getUrl() != null));
		// The shadow WebView never finishes a page by itself, so the client's onPageFinished is
		// called by hand with the last loaded url before the toolbar is used.
		shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
		// praise and favourite from the toolbar
		click(detail.toolbarFragment.getView(), "赞");
		assertTrue(idleUntil(() -> screenText(detail.toolbarFragment.getView()).contains("赞 1")));
		click(detail.toolbarFragment.getView(), "收藏");
		assertTrue(idleUntil(() -> screenText(detail.toolbarFragment.getView()).contains("已收藏")));
		assertEquals(41L, (long) server.store.favorites.get(0).getLong("mId"));
		// the daily's comment list: publish two, delete the first
		click(detail.toolbarFragment.getView(), "评论");
		// The comment entry opens a second DetailActivity that holds the daily's comment list.
		DetailActivity comments = follow(detail, DetailActivity.class);
		ListView cl = (ListView) comments.findViewById(R.id.listview);
		send(comments, "好文");
		assertTrue(idleUntil(() -> screenText(cl).contains("好文")));
		send(comments, "再评一条");
		assertTrue(idleUntil(() -> screenText(cl).contains("再评一条\n") && screenText(cl).contains("好文\n")));
		advance(20);
		// Row 1 is the one holding 好文: after the delete only 再评一条 is left in the store, and 好文 is
		// gone from the list.
		menu(cl, cl.getChildAt(1), R.id.del);
		assertTrue(idleUntil(() -> server.store.comments.size() == 1 && !screenText(cl).contains("好文")));
		assertEquals("再评一条", server.store.comments.get(0).getString("content"));
		// a comment from the detail's own toolbar input
		click(detail.toolbarFragment.getView(), "说点什么吧");
		idleUntil(() -> detail.emojiFragment.getView() != null);
		send(detail, "三评");
		assertTrue(idleUntil(() -> server.store.comments.size() == 2));
		assertTrue(idleUntil(() -> "评论成功".equals(ShadowToast.getTextOfLatestToast())));
	}

	List<Long> cachedIds(String key) {
		List<Long> ids = new ArrayList<>();
		// Reads the Page cached under the key, and a missing entry gives an empty list, so callers
		// can poll before the cache is written.
		Page<?> page = (Page<?>) CacheManager.getInstance(RuntimeEnvironment.getApplication()).readObject(key);
		for (Object o : page == null ? new ArrayList<>() : page.getResult())
			ids.add(((Post) o).getId());
		return ids;
	}

	@Test
	public void dislikedNewsLeavesTheListAndStaysOut() {
		MainActivity main = startMain();
		NewsFragment news = shownNews(main);
		assertTrue(idleUntil(() -> screenText(list(news)).contains("高血压患者的饮食原则")));
		// Child 1 of the list is the row for 高血压患者的饮食原则, item 12, as the cache check below
		// confirms.
		View row = list(news).getChildAt(1);
		assertTrue(screenText(row).contains("高血压患者的饮食原则"));
		row.findViewById(R.id.iv_dislikeBtn).performClick();
		Dialog popup = ShadowDialog.getLatestDialog();
		GridView reasons = (GridView) popup.findViewById(R.id.dislike_item_gridview);
		advance(20);
		assertEquals("内容质量差\n看过了\n来源:健康汇\n高血压\n饮食\n", screenText(reasons));
		// Picking cells 0 and 3 sends 内容质量差 in the type and 高血压 in the tags, as checked below.
		reasons.performItemClick(reasons.getChildAt(0), 0, 0);
		reasons.performItemClick(reasons.getChildAt(3), 3, 0);
		popup.findViewById(R.id.title_ok_btn).performClick();
		assertTrue(idleUntil(() -> !screenText(list(news)).contains("高血压患者的饮食原则")));
		assertTrue(server.store.dislikes.get(0).getString("type").contains("内容质量差"));
		assertEquals("高血压", server.store.dislikes.get(0).getString("tags"));
		// neither the cached list of a new start nor a refresh brings it back
		assertTrue(idleUntil(() -> cachedIds("news_list_hot_1").contains(11L) && !cachedIds("news_list_hot_1").contains(12L)));
		MainActivity again = startMain();
		NewsFragment shown = shownNews(again);
		assertTrue(idleUntil(() -> screenText(list(shown)).contains("春季养生要注意什么")));
		assertTrue(!screenText(list(shown)).contains("高血压患者的饮食原则"));
		// A re-tap of the shown tab refreshes, and the always-false wait lets the reply arrive
		// before the list is read.
		touch(((TabWidget) again.findViewById(android.R.id.tabs)).getChildTabViewAt(0));
		idleUntil(() -> false);
		assertTrue(screenText(list(shown)).contains("春季养生要注意什么"));
		assertTrue(!screenText(list(shown)).contains("高血压患者的饮食原则"));
	}

	@Test
	public void searchHotKeysResultsSecondSearchHistoryAndRead() {
		MainActivity main = startMain();
		main.findViewById(R.id.txtSearch).performClick();
		SimpleBackActivity search = follow(main, SimpleBackActivity.class);
		TagGroup hot = (TagGroup) search.findViewById(R.id.tlv_hot_tagView);
		assertTrue(idleUntil(() -> hot.getChildCount() == 5));
		assertEquals("减肥", ((TextView) hot.getChildAt(0)).getText().toString());
		// Tapping a hot key opens a results page for that word.
		hot.getChildAt(0).performClick();
		SimpleBackActivity results = follow(search, SimpleBackActivity.class);
		ListView l = (ListView) results.findViewById(R.id.listview);
		assertTrue(idleUntil(() -> screenText(l).contains("减肥期间早餐怎么吃")));
		// a second search from the results page searches the new words
		EditText box = (EditText) results.findViewById(R.id.et_search);
		assertEquals(View.VISIBLE, box.getVisibility());
		assertTrue(box.isShown());
		box.setText("饮食");
		results.findViewById(R.id.searchBtn).performClick();
		// The new results replace the old ones rather than adding to them, so the 减肥 hits must be
		// gone.
		assertTrue(idleUntil(() -> screenText(l).contains("高血压患者的饮食原则") && !screenText(l).contains("减肥期间")));
		// a result opens its detail and is marked read
		l.performItemClick(l.getChildAt(0), 0, 0);
		Intent detail = shadowOf(results).getNextStartedActivity();
		assertEquals(12L, detail.getLongExtra("id", 0));
		// Opening a result stores its id, as text, in the read-news file.
		assertTrue(idleUntil(() -> AppContext.contains(AppConfig.READED_NEWS_FILE, "12")));
		// both words are in the history of the search page
		Navigator.showSearch(main, "news");
		SimpleBackActivity again = follow(main, SimpleBackActivity.class);
		advance(20);
		String history = screenText(again.findViewById(R.id.lv_history));
		assertTrue(history, history.contains("减肥") && history.contains("饮食") && history.contains("清除历史记录"));
		// a search beyond news groups the wiki hits under a header; a wiki hit opens its guide detail
		Navigator.openSearch(main, "discovery", "西兰花", "direct");
		SimpleBackActivity wiki = follow(main, SimpleBackActivity.class);
		ListView wl = (ListView) wiki.findViewById(R.id.listview);
		assertTrue(idleUntil(() -> screenText(wl).contains("热门百科\n清炒西兰花")));
		wl.performItemClick(wl.getChildAt(1), 1, 1);
		Intent guide = shadowOf(wiki).getNextStartedActivity();
		// The guide opens with display type cookbook for item 51.
		assertEquals("cookbook", guide.getStringExtra("BUNDLE_KEY_DISPLAY_TYPE"));
		assertEquals(51L, guide.getLongExtra("id", 0));
	}

	@Test
	public void specialTopicFromTheNewsList() {
		MainActivity main = startMain();
		NewsFragment news = shownNews(main);
		idleUntil(() -> news.adapter != null && news.adapter.getItemCount() > 0);
		// Item 31 in the news list is a topic, so the tap opens a SimpleBackActivity instead of a
		// detail.
		tapNews(news, 31);
		SimpleBackActivity topic = follow(main, SimpleBackActivity.class);
		ListView l = (ListView) topic.findViewById(R.id.listview);
		assertTrue(idleUntil(() -> screenText(l).contains("这些食物不能一起吃")));
		String text = screenText(l);
		assertTrue(text, text.contains("减肥专题\n科学减肥，健康生活。") && text.contains("减肥期间早餐怎么吃"));
		// a row opens its news
		l.performItemClick(l.getChildAt(1), 1, 1);
		assertEquals(15L, shadowOf(topic).getNextStartedActivity().getLongExtra("id", 0));
		// share shows the share dialog
		topic.findViewById(R.id.tit_share).performClick();
		assertTrue(ShadowDialog.getLatestDialog() instanceof ShareDialog);
		ShadowDialog.getLatestDialog().dismiss();
		// dislike from the topic's list: the row leaves and the cached topic follows
		l.getChildAt(2).findViewById(R.id.iv_dislikeBtn).performClick();
		advance(20);
		ShadowDialog.getLatestDialog().findViewById(R.id.title_ok_btn).performClick();
		assertTrue(idleUntil(() -> !screenText(l).contains("减肥期间早餐怎么吃")));
		assertEquals("不感兴趣", server.store.dislikes.get(0).getString("type"));
		assertTrue(idleUntil(() -> {
			// The topic's first page is cached under speciallist_31_1, and after the dislike it
			// keeps one news item.
			RespSpecial cached = (RespSpecial) CacheManager.getInstance(topic).readObject("speciallist_31_1");
			return cached != null && cached.getNews().size() == 1;
		}));
	}

	@Test
	public void channelsThatFailToLoadAreRetriedByATap() {
		// With the server stopped, the first load fails and the error layout shows its text.
		server.stop();
		MainActivity main = startMain();
		View error = main.findViewById(R.id.error_layout);
		assertTrue(idleUntil(() -> screenText(error).contains("加载出错了")));
		// A fresh server replaces the stopped one, and ApiClient is pointed at its base url. The
		// field is also reassigned, so later store reads go to the new server.
		server = StubServer.start();
		ApiClient.setBaseUrl(server.baseUrl());
		tap(error);
		assertTrue(idleUntil(() -> screenText(main.findViewById(R.id.news_smartTab)).contains("热点")));
	}

	/** A finger's tap in the middle of the view. */
	static void tap(View v) {
		long t = SystemClock.uptimeMillis();
		// The view's centre is shifted by the view's position in the window, because the events go
		// to the root view; down and up are 50 ms apart.
		float x = v.getWidth() / 2f, y = v.getHeight() / 2f;
		int[] at = new int[2];
		v.getLocationInWindow(at);
		View root = v.getRootView();
		root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, at[0] + x, at[1] + y, 0));
		root.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, at[0] + x, at[1] + y, 0));
	}
}
