/*
 * Drives each Me-tab list page through the running app against the stub server. A test logs in and
 * either seeds the server through ServerApi or relies on its seed data. It then opens the page by
 * clicking its Me entry and checks three things: what the list shows, what a row tap starts, and
 * what a long-press delete changes on the server and on screen. The page helpers wait for a known
 * text before handing back the list, so later lookups see loaded rows.
 */
package com.zennorix.health;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ListView;

import com.norvivel.core.services.http.JsonResponseHandler;
import com.zennorix.health.service.ServerApi;
import com.zennorix.health.ui.DetailActivity;
import com.zennorix.health.ui.MainActivity;
import com.zennorix.health.ui.SimpleBackActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** L1–L5: the lists behind the Me tab (favourites, history, messages, my posts, score). */
public class ListsTest extends AppTestCase {

	/** Clicks the Me entry and opens the page it asks for. */
	SimpleBackActivity openFromMe(int entry) {
		MainActivity main = startOnMe();
		main.findViewById(entry).performClick();
		return follow(main, SimpleBackActivity.class);
	}

	ListView list(Activity a, String shows) {
		// The wait comes first so the rows are loaded before any item click or long press is made
		// on the returned list.
		waitText(a, shows);
		return (ListView) a.findViewById(R.id.listview);
	}

	@Test
	public void favouritesListOpensAndRemovesAnItem() {
		login("13800000000");
		// The handler overrides nothing, so the reply is ignored; the next line waits on the
		// server's favourites store instead.
		ServerApi.addFavorite(12L, "news", new JsonResponseHandler<com.norvivel.core.bean.Result>() {});
		assertTrue(idleUntil(() -> server.store.favorites.size() == 1));
		SimpleBackActivity page = openFromMe(R.id.ly_myfav);
		ListView lv = list(page, "高血压患者的饮食原则");
		shadowOf(lv).performItemClick(0);
		assertEquals(DetailActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
		// The long-click listener is called directly with a null view at position 0, and the
		// delete it asks for only goes ahead once the dialog is confirmed.
		lv.getOnItemLongClickListener().onItemLongClick(lv, null, 0, 0);
		confirm();
		assertTrue(idleUntil(() -> server.store.favorites.isEmpty()));
		assertTrue(idleUntil(() -> !screenText(page).contains("高血压患者的饮食原则")));
	}

	@Test
	public void historyListOpensAndDeletesAnEntry() {
		login("13800000000");
		// Opening item 13's detail while logged in is what puts one entry into the server's
		// history, as the next wait checks.
		ServerApi.getNewsDetail(13L, 1, "news", new JsonResponseHandler<com.norvivel.core.bean.Result>() {});
		assertTrue(idleUntil(() -> server.store.history.size() == 1));
		SimpleBackActivity page = openFromMe(R.id.ly_myhistory);
		ListView lv = list(page, "每天走路一万步有必要吗");
		shadowOf(lv).performItemClick(0);
		assertEquals(DetailActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
		lv.getOnItemLongClickListener().onItemLongClick(lv, null, 0, 0);
		confirm();
		assertTrue(idleUntil(() -> server.store.history.isEmpty()));
		assertTrue(idleUntil(() -> !screenText(page).contains("每天走路一万步有必要吗")));
	}

	@Test
	public void messagesListOpensAndDeletesAMessage() {
		login("13800000000");
		SimpleBackActivity page = openFromMe(R.id.ly_mymessage);
		ListView lv = list(page, "欢迎加入\n2016-01-01");
		shadowOf(lv).performItemClick(0);
		// The message row opens a browser page, and its url travels inside the started intent's
		// argument bundle under browser_url.
		assertTrue(shadowOf(page).getNextStartedActivity().getBundleExtra("BUNDLE_KEY_ARGS").getString("browser_url").endsWith("/page/welcome"));
		lv.getOnItemLongClickListener().onItemLongClick(lv, null, 0, 0);
		confirm();
		// The delete is checked by every message with member id 1 leaving the server store, then
		// by the success toast.
		assertTrue(idleUntil(() -> server.store.messages.stream().noneMatch(m -> m.getLongValue("memberId") == 1)));
		assertTrue(idleUntil(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast())));
	}

	@Test
	public void myPostsShowTheUsersPostsAndReplies() throws Exception {
		login("13900000000");
		// This account's own comment on member item 62 gives the page a reply to list next to the
		// seed post.
		ServerApi.publishComment("member", 62L, "我一般十一点睡", null, 0, 0, new JsonResponseHandler<com.norvivel.core.bean.Result>() {});
		assertTrue(idleUntil(() -> server.store.comments.size() == 1));
		SimpleBackActivity page = openFromMe(R.id.ly_mytopic);
		ListView posts = list(page, "坚持跑步三个月瘦了十斤");
		// This second lookup only waits for the reply text to appear; its returned list is not
		// needed.
		list(page, "我一般十一点睡");
		shadowOf(posts).performItemClick(0);
		assertEquals(DetailActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
		String text = screenText(page);
		// The text 加班时吃什么零食比较健康 must stay off the page, and passing the whole screen text as the
		// message shows what was there on failure.
		assertFalse(text, text.contains("加班时吃什么零食比较健康"));
	}

	@Test
	public void scorePageOpens() {
		login("13800000000");
		SimpleBackActivity page = openFromMe(R.id.ly_myscore);
		assertTrue(screenText(page).contains("我的积分"));
	}
}
