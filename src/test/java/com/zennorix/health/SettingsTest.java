/*
 * Drives the settings page, feedback, the about page and the update check through Robolectric,
 * against the test server that AppTestCase keeps in server.store. Most tests open settings from
 * the Me tab through openSettings and take the started SimpleBackActivity with follow. They then
 * click real views and check AppContext preferences, server.store collections or the dialogs that
 * ShadowDialog records. The update tests seed a version with offerVersion before the main screen
 * starts, then let the start-up check run with passStartupCheck. clearUpdateHold runs before and
 * after every test, so a stored cancel hold or FileProvider roots never carry over from one test
 * to the next.
 */
package com.zennorix.health;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.norvivel.core.AppContext;
import com.norvivel.core.services.cache.CacheManager;
import com.norvivel.core.services.cache.NetworkSettings;
import com.zennorix.health.bean.SimpleBackPage;
import com.zennorix.health.service.AppUpgradeService;
import com.zennorix.health.ui.MainActivity;
import com.zennorix.health.ui.NavigationDrawerFragment;
import com.zennorix.health.ui.SimpleBackActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.file.Files;

/** L6–L8 and V1: settings, feedback, about, and the update check. */
public class SettingsTest extends AppTestCase {

	/** The cancel flag and FileProvider's roots live in stores kept across tests in this JVM: clear them. */
	@Before
	@After
	public void clearUpdateHold() throws Exception {
		ServicesTest.forgetFileRoots();
		// Storing null under PREF_INIT_CHECK_UPDATE overwrites whatever hold a cancel in
		// cancelHoldsTheStartupCheckForADay left, so the start-up check may offer a version again.
		NetworkSettings.get(RuntimeEnvironment.getApplication()).put(AppConfig.PREF_INIT_CHECK_UPDATE, null, 0);
	}

	/**
	 * Every call starts the main screen on the Me tab again and follows a new SimpleBackActivity,
	 * so a second call builds the page afresh from stored preferences.
	 */
	SimpleBackActivity openSettings() {
		MainActivity main = startOnMe();
		main.findViewById(R.id.ll_setting).performClick();
		return follow(main, SimpleBackActivity.class);
	}

	/**
	 * Gathers the text of the dialog's whole decor view, so a check sees the title, the message
	 * and the button labels together.
	 */
	static String text(Dialog d) {
		return screenText(d.getWindow().getDecorView());
	}

	/** Runs the main looper past the start-up check's two-second delay and the server's answer. */
	void passStartupCheck() {
		advance(3000);
		// The condition never holds, so idleUntil keeps idling for as long as it allows, which
		// gives the server's answer time to be handled.
		idleUntil(() -> false);
	}

	void offerVersion(int vcode) {
		// Tests pass vcode 2, one above the code in the "1.0_1" version string that the feedback
		// test expects, so the app treats the entry as newer.
		server.store.seed.getJSONArray("versions").add(new JSONObject().fluentPut("id", 92).fluentPut("packageName", "com.zennorix.health")
				.fluentPut("vcode", vcode).fluentPut("ver", "1.1").fluentPut("improved", "1. 新增积分"));
	}

	@Test
	public void togglesAreStoredAndReadBackAfterRestart() {
		SimpleBackActivity page = openSettings();
		page.findViewById(R.id.rl_loading_img).performClick();
		page.findViewById(R.id.rl_double_click_exit).performClick();
		page.findViewById(R.id.rl_notification).performClick();
		// The default passed to get is true, so each assertion passes only if a false value was
		// actually stored.
		assertFalse(AppContext.get("KEY_LOAD_IMAGE", true));
		assertFalse(AppContext.get("KEY_DOUBLE_CLICK_EXIT", true));
		assertFalse(AppContext.get("KEY_NOTIFICATION", true));
		// read back: a page built anew shows them off, so a click turns each on again
		page = openSettings();
		page.findViewById(R.id.rl_loading_img).performClick();
		page.findViewById(R.id.rl_double_click_exit).performClick();
		// Here the default is false, so only a stored true passes.
		assertTrue(AppContext.get("KEY_LOAD_IMAGE", false));
		assertTrue(AppContext.get("KEY_DOUBLE_CLICK_EXIT", false));
	}

	@Test
	public void notificationToggleTakesEffectOnTheMainScreen() {
		startOnMe();
		// Waits until the main screen has registered a push token with the server, which sets the
		// baseline of exactly one.
		idleUntil(() -> !server.store.pushTokens.isEmpty());
		assertEquals(1, server.store.pushTokens.size());
		// With notifications switched off and the token list emptied, a second start must register
		// nothing, even after the looper has idled as long as it can.
		AppContext.set("KEY_NOTIFICATION", false);
		server.store.pushTokens.clear();
		startOnMe();
		idleUntil(() -> false);
		assertTrue(server.store.pushTokens.isEmpty());
	}

	@Test
	public void drawerOpensSettingsAndTogglesTheNightTheme() {
		MainActivity main = startMain();
		NavigationDrawerFragment drawer = (NavigationDrawerFragment) main.getSupportFragmentManager()
				.findFragmentById(R.id.navigation_drawer);
		drawer.openDrawer();
		drawer.getView().findViewById(R.id.menu_item_setting).performClick();
		assertEquals(SimpleBackPage.SETTING.getValue(), follow(main, SimpleBackActivity.class).getIntent().getIntExtra("BUNDLE_KEY_PAGE", 0));
		// Reads the current theme first, so the flip is checked whichever theme earlier code left
		// behind.
		boolean night = AppContext.isNightTheme();
		drawer.getView().findViewById(R.id.menu_item_theme).performClick();
		assertEquals(!night, AppContext.isNightTheme());
	}

	@Test
	public void clearCacheEmptiesTheCacheDir() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		File f = new File(app.getCacheDir(), "old.tmp");
		// A 4096-byte file makes the cache size label non-zero, and the assertion message below
		// shows the actual label if it is still "0KB".
		Files.write(f.toPath(), new byte[4096]);
		SimpleBackActivity page = openSettings();
		TextView size = (TextView) page.findViewById(R.id.tv_cache_size);
		assertFalse(size.getText().toString(), "0KB".equals(size.getText().toString()));
		page.findViewById(R.id.rl_clean_cache).performClick();
		// The clear-cache click opens a confirmation dialog, and nothing is deleted until it is
		// confirmed.
		confirm();
		assertTrue(idleUntil(() -> !f.exists()));
		assertEquals("0KB", size.getText().toString());
		// pages are cached again afterwards
		startMain();
		// Starting the main screen again must write page 1 of the hot news list back into
		// CacheManager, so clearing the cache does not stop later caching.
		assertTrue(idleUntil(() -> CacheManager.getInstance(app).readObject("news_list_hot_1") != null));
	}

	@Test
	public void logoutForgetsTheUser() {
		login("13800000000");
		SimpleBackActivity page = openSettings();
		page.findViewById(R.id.btn_logout).performClick();
		assertFalse(AppContext.getInstance().isLogin());
		// Logout both clears the login and closes the settings page.
		assertTrue(page.isFinishing());
	}

	@Test
	public void feedbackIsSentOnlyWithContent() {
		SimpleBackActivity settings = openSettings();
		settings.findViewById(R.id.rl_feedback).performClick();
		SimpleBackActivity page = follow(settings, SimpleBackActivity.class);
		page.findViewById(R.id.btn_submit).performClick();
		// The empty submit is given time to reach the server, so the empty check below really
		// shows that nothing was sent.
		idleUntil(() -> false);
		assertTrue(server.store.feedbacks.isEmpty());
		((TextView) page.findViewById(R.id.et_feedback_content)).setText("希望增加运动记录");
		((TextView) page.findViewById(R.id.et_feedback_contact)).setText("qq 10000");
		page.findViewById(R.id.btn_submit).performClick();
		assertTrue(idleUntil(page::isFinishing));
		JSONObject fb = server.store.feedbacks.get(0);
		assertEquals("希望增加运动记录", fb.getString("content"));
		assertEquals("qq 10000", fb.getString("contact"));
		// The app sends its version as name and code joined by an underscore.
		assertEquals("1.0_1", fb.getString("ver"));
	}

	@Test
	public void aboutShowsTheVersion() {
		SimpleBackActivity settings = openSettings();
		settings.findViewById(R.id.rl_about).performClick();
		SimpleBackActivity about = follow(settings, SimpleBackActivity.class);
		assertTrue(screenText(about).contains("v 1.0"));
	}

	@Test
	public void startupCheckOffersAHigherVersionAndInstallsTheDownload() throws Exception {
		offerVersion(2);
		// External storage is marked mounted before the main screen starts, so the upgrade path
		// sees mounted storage.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		MainActivity main = startOnMe();
		passStartupCheck();
		AlertDialog offer = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(text(offer), text(offer).contains("发现新版本") && text(offer).contains("新增积分"));
		offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idleUntil(() -> false);
		Intent start;
		// The main screen also starts LogUploadService, so those intents are skipped until the
		// next started service is a different one.
		do start = shadowOf(main).getNextStartedService(); while (start.getComponent().getClassName().endsWith("LogUploadService"));
		assertEquals(AppUpgradeService.class.getName(), start.getComponent().getClassName());
		// Robolectric only records started services, so the test builds AppUpgradeService with the
		// captured intent and runs onStartCommand itself.
		Robolectric.buildService(AppUpgradeService.class, start).create().startCommand(0, 1);
		Application app = RuntimeEnvironment.getApplication();
		assertTrue(idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null));
		Intent install = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		// The APK is handed to the installer as a content: URI, which is why clearUpdateHold
		// resets the FileProvider roots.
		assertEquals("content", install.getData().getScheme());
	}

	@Test
	public void cancelHoldsTheStartupCheckForADay() {
		offerVersion(2);
		startOnMe();
		passStartupCheck();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// After the reset, getLatestDialog stays null unless the second start shows a new dialog.
		ShadowDialog.reset();
		startOnMe();
		passStartupCheck();
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void sameVersionIsNotOfferedAndAManualCheckSaysSo() {
		SimpleBackActivity page = openSettings();
		// No higher version is seeded here, so the start-up check shows no dialog at all, while
		// the manual check must show one saying the app is already up to date.
		passStartupCheck();
		assertNull(ShadowDialog.getLatestDialog());
		page.findViewById(R.id.rl_check_update).performClick();
		assertTrue(idleUntil(() -> ShadowDialog.getLatestDialog() != null && text(ShadowDialog.getLatestDialog()).contains("已经是新版本了")));
	}
}
