/*
 * Exercises the app's background services and system hooks: crash logging and its upload at start,
 * browser file downloads with their notification, push token upload and push clicks, notice
 * broadcasts and location fixes. Each test sets up the system's side itself and builds services
 * with Robolectric, then checks server.store, started intents, notifications or stored properties.
 * The LocationClient test fix and FileProvider's root cache are static, so clearSharedState resets
 * both before and after every test to keep one test's values out of the next.
 */
package com.zennorix.health;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.FileProvider;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.norvivel.core.AppContext;
import com.norvivel.core.AppFiles;
import com.zennorix.health.bean.Notice;
import com.zennorix.health.bean.SimpleBackPage;
import com.zennorix.health.service.DownloadService;
import com.zennorix.health.service.LogUploadService;
import com.zennorix.health.ui.DetailActivity;
import com.zennorix.health.ui.MainActivity;
import com.zennorix.health.ui.Navigator;
import com.zennorix.health.ui.SimpleBackActivity;
import com.zennorix.health.ui.SimpleNoActionBarActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/** V2–V5: file download, crash-log upload, push, location. */
public class ServicesTest extends AppTestCase {

	/**
	 * The Robolectric application, whose shadow is where started services, bindings, broadcasts
	 * and activities started outside an activity are read.
	 */
	final Application app = RuntimeEnvironment.getApplication();

	@Before
	@After
	public void clearSharedState() throws Exception {
		// A null test location clears any fix a previous test set.
		LocationClient.setTestLocation(null);
		forgetFileRoots();
	}

	/** FileProvider keeps the roots it resolved, here a test's temporary folders: forget them. */
	static void forgetFileRoots() throws Exception {
		// sCache is a private static map inside FileProvider, so it is reached by reflection; the
		// name must match that class's field.
		Field cache = FileProvider.class.getDeclaredField("sCache");
		cache.setAccessible(true);
		((Map<?, ?>) cache.get(null)).clear();
	}

	/** The service AppStart started, run as the system would. */
	void runLogUpload(AppStart start) {
		Intent i = shadowOf(start).getNextStartedService();
		assertEquals(LogUploadService.class.getName(), i.getComponent().getClassName());
		// Robolectric only records started services, so the service is built from that intent and
		// given one start command with start id 1.
		Robolectric.buildService(LogUploadService.class, i).create().startCommand(0, 1);
	}

	@Test
	public void crashIsLoggedThenUploadedAtStartAndRemoved() throws Exception {
		// An uncaught exception on a plain thread goes to the default handler, which is expected
		// to write ZennoRix.log; join makes sure that happened before the file is checked.
		Thread crash = new Thread(() -> {
			throw new NullPointerException("at Foo");
		});
		crash.start();
		crash.join();
		File log = AppFiles.getFile("ZennoRix.log");
		assertTrue(log.exists());
		AppContext.setFirstLaunch(false);
		// AppStart, run as a repeat launch, starts the upload service.
		runLogUpload(Robolectric.buildActivity(AppStart.class).setup().get());
		assertTrue(idleUntil(() -> !log.exists()));
		// A successful upload deletes the log, and the stored content begins with the exception's
		// toString, with type 1 and report android.
		assertTrue(server.store.logs.get(0).getString("content").startsWith("java.lang.NullPointerException: at Foo"));
		assertEquals("android", server.store.logs.get(0).getString("report"));
		assertEquals("1", server.store.logs.get(0).getString("type"));
	}

	@Test
	public void crashLogStaysWhenTheUploadFails() throws Exception {
		File log = AppFiles.getFile("ZennoRix.log");
		// The log holds a short text, and with the server stopped the upload cannot succeed.
		Files.write(log.toPath(), "boom".getBytes(StandardCharsets.UTF_8));
		AppContext.setFirstLaunch(false);
		server.stop();
		runLogUpload(Robolectric.buildActivity(AppStart.class).setup().get());
		// The always-false wait gives the failed request time to finish, and the log must still be
		// there afterwards.
		idleUntil(() -> false);
		assertTrue(log.exists());
	}

	@Test
	public void browserFileLinkIsDownloadedWithItsNotificationAndOpened() throws Exception {
		// The server serves 50000 zero bytes as guide.pdf; only the length is checked.
		byte[] body = new byte[50000];
		server.store.files.put("guide.pdf", body);
		MainActivity main = startOnMe();
		Navigator.showBrowser(main, server.store.origin + "/page/welcome");
		SimpleNoActionBarActivity browser = follow(main, SimpleNoActionBarActivity.class);
		String url = server.store.origin + "/files/guide.pdf";
		// the system's part: the service that a bind with this url and title reaches
		Intent bind = new Intent(app, DownloadService.class).putExtra(DownloadService.EXTRA_DOWNLOAD_URL, url)
				.putExtra(DownloadService.EXTRA_TITLE, "guide.pdf");
		// The service is built by hand and its binder registered with the shadow application, so a
		// bindService for this intent gets this binder back.
		DownloadService svc = Robolectric.buildService(DownloadService.class, bind).create().get();
		DownloadService.DownloadBinder binder = (DownloadService.DownloadBinder) svc.onBind(bind);
		shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, new ComponentName(app, DownloadService.class), binder);
		// The browser's download listener is fired as the WebView would for this url, with the pdf
		// type and the body's length.
		shadowOf((WebView) browser.findViewById(R.id.webview)).getDownloadListener()
				.onDownloadStart(url, "", null, "application/pdf", body.length);
		Intent started;
		// Other services may have been started earlier, so started services are skipped until the
		// DownloadService one.
		do started = shadowOf(app).getNextStartedService(); while (!started.getComponent().getClassName().equals(DownloadService.class.getName()));
		assertEquals(url, started.getStringExtra(DownloadService.EXTRA_DOWNLOAD_URL));
		assertEquals("guide.pdf", started.getStringExtra(DownloadService.EXTRA_TITLE));
		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		List<Object> progress = new CopyOnWriteArrayList<>();
		List<android.widget.RemoteViews> shown = new CopyOnWriteArrayList<>();
		// Each progress report is recorded with notification 0's content view at that moment. The
		// lists are copy-on-write so they can be added to from whatever thread reports while the
		// test reads them.
		binder.setProgressListener(p -> {
			progress.add(p);
			shown.add(shadowOf(nm).getNotification(0).contentView);
		});
		// The download ends by starting an ACTION_VIEW activity to open the file.
		assertTrue(idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null));
		Intent open = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, open.getAction());
		// The saved file has all 50000 bytes, the last report is 100 and the binder reports 100
		// too.
		assertEquals(body.length, new File(AppFiles.getDir("download"), "guide.pdf").length());
		assertEquals(100, progress.get(progress.size() - 1));
		assertEquals(100, binder.getProgress());
		// The first recorded RemoteViews is inflated into a throwaway parent so its text can be
		// read.
		ViewGroup parent = new FrameLayout(app);
		String text = screenText(shown.get(0).apply(app, parent));
		assertTrue(text, text.contains("正在下载guide.pdf"));
	}

	@Test
	public void aFailedDownloadDropsItsOngoingNotification() {
		// missing.pdf is not in the store, so the request fails.
		Intent bind = new Intent(app, DownloadService.class).putExtra(DownloadService.EXTRA_DOWNLOAD_URL,
				server.store.origin + "/files/missing.pdf").putExtra(DownloadService.EXTRA_TITLE, "missing.pdf");
		DownloadService svc = Robolectric.buildService(DownloadService.class, bind).create().get();
		((DownloadService.DownloadBinder) svc.onBind(bind)).startDownload();
		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		// Notification 0 is up as soon as the download starts and is gone once it fails.
		assertTrue(shadowOf(nm).getNotification(0) != null);
		assertTrue(idleUntil(() -> shadowOf(nm).getNotification(0) == null));
	}

	@Test
	public void pushRegistrationUploadsTheTokenForTheUser() {
		login("13800000000");
		startOnMe();
		assertTrue(idleUntil(() -> !server.store.pushTokens.isEmpty()));
		// The stored value is "1", the same id other tests expect for this account.
		assertEquals("1", server.store.pushTokens.values().iterator().next());
	}

	void clickNotification(String customContent) {
		// Imitates the push library's broadcast for a clicked notification to this app, with
		// actionType 0 and the JSON payload as customContent.
		Intent push = new Intent("com.tencent.android.tpush.action.PUSH_MESSAGE");
		push.setPackage(app.getPackageName());
		push.putExtra("actionType", 0L);
		push.putExtra("customContent", customContent);
		app.sendBroadcast(push);
		// The always-false wait lets the receiver run and start its activity before the caller
		// reads it.
		idleUntil(() -> false);
	}

	@Test
	public void clickedNotificationOpensItsPageByType() {
		// ctype news with mid 12 opens DetailActivity for item 12, and ctype topic with mid 31
		// opens the topic list page; a payload with no ctype starts nothing.
		clickNotification("{\"ctype\":\"news\",\"mid\":\"12\",\"pushId\":\"7\",\"url\":\"\"}");
		Intent news = shadowOf(app).getNextStartedActivity();
		assertEquals(DetailActivity.class.getName(), news.getComponent().getClassName());
		assertEquals(12L, news.getLongExtra("id", 0));
		clickNotification("{\"ctype\":\"topic\",\"mid\":\"31\",\"pushId\":\"8\",\"url\":\"\"}");
		Intent topic = shadowOf(app).getNextStartedActivity();
		assertEquals(SimpleBackPage.TOPIC_LIST.getValue(), topic.getIntExtra("BUNDLE_KEY_PAGE", 0));
		clickNotification("{\"mid\":\"12\"}");
		assertNull(shadowOf(app).getNextStartedActivity());
	}

	@Test
	public void noticeBroadcastUpdatesTheMeBadge() {
		MainActivity main = startOnMe();
		// The badge is read while tab 0 is shown.
		main.mTabHost.setCurrentTab(0);
		Notice n = new Notice();
		n.setAtmeCount(2);
		n.setMsgCount(3);
		// 2 at-me plus 3 messages gives the 5 on the tab widget, and switching to tab 2 clears it.
		app.sendBroadcast(new Intent("com.zennorix.health.action.APPWIDGET_UPDATE").putExtra("notice_bean", n));
		idleUntil(() -> false);
		String tabs = screenText(main.mTabHost.getTabWidget());
		assertTrue(tabs, tabs.contains("5"));
		main.mTabHost.setCurrentTab(2);
		assertFalse(screenText(main.mTabHost.getTabWidget()).contains("5"));
	}

	@Test
	public void firstFixStoresTheCityThatDiscoverUses() {
		LocationClient.setTestLocation(new BDLocation(BDLocation.TypeNetWorkLocation, 31.2, 121.5, "上海市", "浦东新区", "上海市浦东新区世纪大道1号"));
		MainActivity main = startOnMe();
		// The fix's city 上海市 is stored as 上海 without the trailing 市, and tab 1 then shows it.
		assertTrue(idleUntil(() -> "上海".equals(AppContext.getInstance().getProperty(AppConfig.PREF_LOCATION_CITY))));
		main.mTabHost.setCurrentTab(1);
		waitText(main, "上海");
	}

	@Test
	public void aStoredCityIsNotReplacedByAFix() {
		// With 杭州 already stored, the 上海市 fix must leave it unchanged.
		AppContext.getInstance().setProperty(AppConfig.PREF_LOCATION_CITY, "杭州");
		LocationClient.setTestLocation(new BDLocation(BDLocation.TypeNetWorkLocation, 31.2, 121.5, "上海市", "浦东新区", "上海市浦东新区世纪大道1号"));
		startOnMe();
		idleUntil(() -> false);
		assertEquals("杭州", AppContext.getInstance().getProperty(AppConfig.PREF_LOCATION_CITY));
	}

	@Test
	public void receiverEditFillsTheAddressFromAFix() {
		login("13800000000");
		LocationClient.setTestLocation(new BDLocation(BDLocation.TypeGpsLocation, 39.9, 116.4, "北京市", "朝阳区", "北京市朝阳区建国路88号"));
		MainActivity main = startOnMe();
		SimpleBackActivity list = openPage(main, SimpleBackPage.Receiver, null);
		// The always-false wait lets the receiver list load before its adapter is read.
		idleUntil(() -> false);
		ListView lv = (ListView) list.findViewById(R.id.listview);
		// The adapter's last view is built directly, with no recycled view, and clicked to open
		// the edit page.
		lv.getAdapter().getView(lv.getAdapter().getCount() - 1, null, lv).performClick();
		SimpleBackActivity edit = follow(list, SimpleBackActivity.class);
		// receiver_edit fills the address field with the test fix's address string.
		edit.findViewById(R.id.receiver_edit).performClick();
		TextView address = (TextView) edit.findViewById(R.id.address_useraddress);
		assertTrue(idleUntil(() -> "北京市朝阳区建国路88号".equals(address.getText().toString())));
	}
}
