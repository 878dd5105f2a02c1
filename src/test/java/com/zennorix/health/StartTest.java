/*
 * Robolectric tests that follow the app from launch through its main navigation. They cover the
 * main screen and its tabs, the two-press Back exit, the first-launch wizard and its replay from
 * the about page, the simple-back page host, and the detail host with its bars and More menu. Each
 * test builds activities with Robolectric or the AppTestCase helpers, then asserts on the screen
 * text, toasts and started activities. Tests share global state through AppContext flags and
 * settings, ShadowToast counts, WebViewUtils and server.store.
 */
package com.zennorix.health;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;

import androidx.test.platform.app.InstrumentationRegistry;

import com.norvivel.core.AppContext;
import com.norvivel.core.utils.WebViewUtils;
import com.zennorix.health.bean.SimpleBackPage;
import com.zennorix.health.ui.AppWizardActivity;
import com.zennorix.health.ui.DetailActivity;
import com.zennorix.health.ui.MainActivity;
import com.zennorix.health.ui.Navigator;
import com.zennorix.health.ui.SimpleBackActivity;
import com.zennorix.health.ui.fragment.AboutFragment;
import com.zennorix.health.ui.fragment.DailyDetailFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class StartTest extends AppTestCase {

	@Test
	public void startOpensMainScreenWithItsTabs() {
		MainActivity main = startMain();
		String text = screenText(main.getWindow().getDecorView());
		// The screen text is the assertion message, so a failure shows what was actually on
		// screen.
		assertTrue(text, text.contains("首页") && text.contains("发现") && text.contains("我"));
		// This uses waitText rather than a single read, since the text may appear only after later
		// work on the main looper.
		waitText(main, "高血压患者的饮食原则");
	}

	@Test
	public void backTwiceExitsUnlessDoubleClickExitIsOff() {
		// The run starts as a returning user and builds MainActivity directly, without going
		// through AppStart.
		AppContext.setFirstLaunch(false);
		InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		back(main);
		assertFalse(main.isFinishing());
		// The first Back only warns with a toast and leaves the activity running.
		assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
		back(main);
		assertTrue(main.isFinishing());

		// The setting is changed before a fresh activity is built, so the second activity is
		// created with double-click exit off.
		AppContext.set("KEY_DOUBLE_CLICK_EXIT", false);
		MainActivity other = Robolectric.buildActivity(MainActivity.class).setup().get();
		back(other);
		// The count stays at 1, the toast from the first activity, so this activity's single Back
		// finished it without a toast.
		assertEquals(1, ShadowToast.shownToastCount());
		assertTrue(other.isFinishing());
	}

	/** Presses and releases Back, as the system hands it to the activity. */
	private static void back(Activity activity) {
		// Both the down and up events are sent because Activity's default Back handling acts on
		// the up event of a press that began with a tracked down event.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}

	@Test
	public void firstLaunchShowsWizardWhoseJumpOpensMainOnce() {
		// This test needs the first-launch flag still set when it starts.
		assertTrue(AppContext.isFirstLaunch());
		AppStart start = Robolectric.buildActivity(AppStart.class).setup().get();
		AppWizardActivity wizard = follow(start, AppWizardActivity.class);
		jump(wizard);
		assertFalse(AppContext.isFirstLaunch());
		// After the jump, the wizard returns to AppStart, and with the flag now cleared AppStart
		// goes on to MainActivity.
		follow(follow(wizard, AppStart.class), MainActivity.class);
	}

	@Test
	public void aboutWelcomeRowReplaysWizardAndItsJumpOnlyCloses() {
		AppContext.setFirstLaunch(false);
		SimpleBackActivity about = openPage(RuntimeEnvironment.getApplication(), SimpleBackPage.ABOUT_ZENNORIX, null);
		about.findViewById(R.id.rl_welcome).performClick();
		// The welcome row goes through AppStart, which still opens the wizard for a returning
		// user.
		AppWizardActivity wizard = follow(follow(about, AppStart.class), AppWizardActivity.class);
		jump(wizard);
		assertTrue(wizard.isFinishing());
		// On a replay the jump only finishes the wizard; it starts nothing, unlike on first
		// launch.
		assertNull(shadowOf(wizard).getNextStartedActivity());
	}

	@Test
	public void simpleBackPageShowsItsFragmentAndTitle() {
		SimpleBackActivity about = openPage(RuntimeEnvironment.getApplication(), SimpleBackPage.ABOUT_ZENNORIX, null);
		Fragment shown = about.getSupportFragmentManager().findFragmentById(R.id.container);
		// String.valueOf keeps the message readable even when no fragment was found and shown is
		// null.
		assertTrue(String.valueOf(shown), shown instanceof AboutFragment);
		String text = screenText(about.getWindow().getDecorView());
		assertTrue(text, text.contains(about.getString(SimpleBackPage.ABOUT_ZENNORIX.getTitle())));
	}

	@Test
	public void detailHostShowsTheTypesFragmentWithItsBarsAndMoreMenu() {
		Navigator.showDetail(RuntimeEnvironment.getApplication(), "喝水的学问", 41L, DetailActivity.TYPE_DAILY);
		// The activity is followed from the application because Navigator was given the
		// application context.
		DetailActivity detail = follow(RuntimeEnvironment.getApplication(), DetailActivity.class);
		View root = detail.getWindow().getDecorView();
		assertTrue(idleUntil(() -> screenText(root).contains("喝水的学问")));
		assertTrue(detail.getSupportFragmentManager().findFragmentById(R.id.container) instanceof DailyDetailFragment);
		// Tapping the input hint brings up a bar with a send button, and collapsing it brings back
		// the bar with share.
		click(root, "说点什么吧");
		assertTrue(idleUntil(() -> screenText(root).contains("发送")));
		click(root, "收起");
		assertTrue(idleUntil(() -> !screenText(root).contains("发送") && screenText(root).contains("分享")));

		moreMenu(detail, R.id.font_size);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
		// Choosing list item 2 in the font dialog stores index 2 as the WebView font size.
		assertEquals(2, WebViewUtils.getFontSizeIndex());
	}

	@Test
	public void moreMenuRefreshReloadsAListDetail() {
		// The title is null, so the shown title can only come from the loaded content for id 11.
		Navigator.showDetail(RuntimeEnvironment.getApplication(), null, 11L, DetailActivity.TYPE_NEWS_DETAIL);
		DetailActivity detail = follow(RuntimeEnvironment.getApplication(), DetailActivity.class);
		waitText(detail, "春季养生要注意什么");
		// The store is changed under its lock, since the server reads the same map; the new title
		// can appear only if refresh fetches again.
		synchronized (server.store) {
			server.store.content.get(11L).put("title", "春季养生新说");
		}
		moreMenu(detail, R.id.refresh);
		waitText(detail, "春季养生新说");
	}

	/** Pages to the wizard's last page and taps its jump text. */
	private void jump(Activity wizard) {
		ViewPager pager = find(wizard.getWindow().getDecorView(), ViewPager.class);
		// Jumping straight to the last page, with no smooth scroll, leaves no animation to wait
		// for.
		pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
		// The condition is never true, so the helper idles for its whole wait while the pager lays
		// out its pages.
		idleUntil(() -> false);
		// If no visible tv_jump is found, the first child is clicked instead.
		View jump = pager.getChildAt(0);
		// The pager also holds the last page's kept neighbours, so the loop picks whichever child
		// shows a visible tv_jump.
		for (int i = 0; i < pager.getChildCount(); i++) {
			View v = pager.getChildAt(i).findViewById(R.id.tv_jump);
			if (v != null && v.getVisibility() == View.VISIBLE)
				jump = v;
		}
		jump.performClick();
	}
}
