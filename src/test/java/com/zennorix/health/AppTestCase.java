package com.zennorix.health;

import static org.robolectric.Shadows.shadowOf;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.nineoldandroids.animation.ValueAnimator;
import com.norvivel.core.AppContext;
import com.norvivel.core.services.cache.CacheManager;
import com.norvivel.core.services.cache.NetworkSettings;
import com.norvivel.core.services.helper.ServiceHelper;
import com.norvivel.core.services.http.ApiClient;
import com.norvivel.core.services.http.JsonResponseHandler;
import com.zennorix.health.bean.RespLogon;
import com.zennorix.health.bean.SimpleBackPage;
import com.zennorix.health.service.ServerApi;
import com.zennorix.health.ui.DetailActivity;
import com.zennorix.health.ui.LoginActivity;
import com.zennorix.health.ui.MainActivity;
import com.zennorix.health.ui.Navigator;
import com.zennorix.health.ui.SimpleBackActivity;
import com.zennorix.health.ui.base.BaseFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import butterknife.internal.DebouncingOnClickListener;
import stubserver.StubServer;

/** Runs the app under Robolectric against the stand-in server on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public abstract class AppTestCase {

	protected StubServer server;

	@Before
	public void startServer() throws Exception {
		server = StubServer.start();
		ApiClient.setBaseUrl(server.baseUrl());
		// Static state outlives a test in one JVM: the page cache, its helper and the kept settings
		// (bound to the first test's folder and preferences), the shared page state, nineoldandroids'
		// running animations, and ButterKnife's click debounce, whose re-enabling post is lost when a
		// test ends right after a click.
		for (Class<?> c : new Class<?>[] { CacheManager.class, ServiceHelper.class, NetworkSettings.class }) {
			Field instance = c.getDeclaredField("instance");
			instance.setAccessible(true);
			instance.set(null, null);
		}
		BaseFragment.mState = 0;
		ValueAnimator.clearAllAnimations();
		Field debounce = DebouncingOnClickListener.class.getDeclaredField("enabled");
		debounce.setAccessible(true);
		debounce.setBoolean(null, true);
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/**
	 * Runs the main looper until the condition holds or five seconds pass; returns the condition. The
	 * condition is read under the server's store lock, so it may read the store while requests run.
	 */
	protected boolean idleUntil(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 5000;
		do {
			shadowOf(Looper.getMainLooper()).idle();
			if (holds(condition))
				return true;
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				return false;
			}
		} while (System.currentTimeMillis() < end);
		return holds(condition);
	}

	private boolean holds(BooleanSupplier condition) {
		synchronized (server.store) {
			return condition.getAsBoolean();
		}
	}

	/** Runs the main looper for the given time, letting timers fire and frames lay out new rows. */
	protected static void advance(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	/** Starts the activity that the given activity (or the app) asked for last, as the system would. */
	protected <T extends Activity> T follow(Context from, Class<T> type) {
		Intent next = shadowOf((Application) from.getApplicationContext()).getNextStartedActivity();
		if (next == null || !type.getName().equals(next.getComponent().getClassName()))
			throw new AssertionError("expected " + type.getSimpleName() + " but got " + next);
		return Robolectric.buildActivity(type, next).setup().get();
	}

	/** Hands the result of a finished activity back to the one that started it, as the system does. */
	protected static void deliver(Activity caller, Activity done) {
		assertTrue(done.isFinishing());
		shadowOf(caller).receiveResult(done.getIntent(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
		advance(50);
	}

	/** AppStart, as on any launch but the first, followed to the main screen. */
	protected MainActivity startMain() {
		AppContext.setFirstLaunch(false);
		return follow(Robolectric.buildActivity(AppStart.class).setup().get(), MainActivity.class);
	}

	/** Starts the app to the main screen and taps the 我 tab. */
	protected MainActivity startOnMe() {
		MainActivity main = startMain();
		main.mTabHost.getTabWidget().getChildAt(2).performClick();
		idleUntil(() -> main.findViewById(R.id.ly_myfav) != null);
		return main;
	}

	/** Logs in as LoginActivity does: the login call, then saveLoginInfo with the answer's user. */
	protected void login(String user) {
		ServerApi.login(user, "123456", new JsonResponseHandler<RespLogon>() {
			@Override
			public void onSuccessData(int code, RespLogon r) {
				if (r.OK() && r.getVerify())
					AppContext.getInstance().saveLoginInfo(r.getUser());
			}
		});
		assertTrue(idleUntil(() -> AppContext.getInstance().isLogin()));
	}

	/** Types the user and password into the login screen and taps its login button. */
	protected static void signIn(LoginActivity login, String user, String password) {
		type(login, R.id.et_username, user);
		type(login, R.id.et_password, password);
		login.findViewById(R.id.btn_login).performClick();
	}

	/** Opens the page through Navigator, as the app does, and starts its host. */
	protected SimpleBackActivity openPage(Context from, SimpleBackPage page, Bundle args) {
		Navigator.showSimpleBack(from, page, args);
		return follow(from, SimpleBackActivity.class);
	}

	/** Types into the detail page's comment bar and taps its 发送. */
	protected static void send(DetailActivity d, String text) {
		EditText input = d.emojiFragment.getEditText();
		input.setText(text);
		click((View) input.getParent(), "发送");
	}

	/** Picks the item with that id from the detail page's more-menu. */
	protected static void moreMenu(DetailActivity d, int itemId) {
		d.moreButton.performClick();
		PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
		shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(itemId));
	}

	protected static void type(Activity a, int id, String text) {
		((TextView) a.findViewById(id)).setText(text);
	}

	/** Taps the positive button of the alert dialog shown last. */
	protected static void confirm() {
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
	}

	/** Taps the first shown text starting with the given text (the click goes to the view that listens). */
	protected static boolean click(View root, String text) {
		View v = findText(root, text);
		if (v == null)
			return false;
		while (!v.hasOnClickListeners() && v.getParent() instanceof View)
			v = (View) v.getParent();
		return v.performClick();
	}

	/** The first shown text view whose text starts with the given text, or null. */
	protected static View findText(View v, String text) {
		if (v.getVisibility() != View.VISIBLE)
			return null;
		if (v instanceof TextView && ((TextView) v).getText().toString().startsWith(text))
			return v;
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			View f = findText(((ViewGroup) v).getChildAt(i), text);
			if (f != null)
				return f;
		}
		return null;
	}

	/** The first view of the given type in the view tree, or null. */
	protected static <T> T find(View v, Class<T> type) {
		if (type.isInstance(v))
			return type.cast(v);
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			T t = find(((ViewGroup) v).getChildAt(i), type);
			if (t != null)
				return t;
		}
		return null;
	}

	/** Idles until the activity's window shows the text, then asserts that it does. */
	protected void waitText(Activity a, String text) {
		idleUntil(() -> screenText(a).contains(text));
		assertTrue(screenText(a), screenText(a).contains(text));
	}

	/** All the text the activity's window shows. */
	protected static String screenText(Activity a) {
		return screenText(a.getWindow().getDecorView());
	}

	/** All the text the view tree shows, one line per text view. */
	protected static String screenText(View v) {
		StringBuilder sb = new StringBuilder();
		collect(v, sb);
		return sb.toString();
	}

	private static void collect(View v, StringBuilder sb) {
		if (v.getVisibility() != View.VISIBLE)
			return;
		if (v instanceof TextView && ((TextView) v).getText().length() > 0)
			sb.append(((TextView) v).getText()).append('\n');
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				collect(((ViewGroup) v).getChildAt(i), sb);
	}
}
