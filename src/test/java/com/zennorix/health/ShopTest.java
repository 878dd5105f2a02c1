package com.zennorix.health;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.norvivel.core.AppContext;
import com.norvivel.core.services.http.JsonResponseHandler;
import com.zennorix.health.bean.RespLogon;
import com.zennorix.health.service.ServerApi;
import com.zennorix.health.ui.MainActivity;
import com.zennorix.health.ui.MainTab;
import com.zennorix.health.ui.PackageDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.Map;

public class ShopTest extends AppTestCase {

	private static final String USER = "13800000000";

	@Test
	public void shopTabListsPackagesAndAddsToCartWithBadge() {
		MainActivity main = startLoggedIn();
		tab(main, MainTab.PACKAGE);
		View root = main.getWindow().getDecorView();
		assertTrue(idleUntil(() -> find(root, "基础体检套餐") != null));
		String text = screenText(root);
		assertTrue(text, text.contains("体检套餐") && text.contains("营养套餐") && text.contains("199.00"));
		TextView badge = main.cartTotalView;
		assertEquals(View.VISIBLE, main.cartLayout.getVisibility());
		assertEquals(View.GONE, badge.getVisibility());
		click(rowOf(find(root, "基础体检套餐")).findViewById(R.id.item_add_cart_btn));
		assertTrue(idleUntil(() -> cart().getOrDefault(71L, 0) == 1));
		assertEquals("1", badge.getText().toString());
		assertEquals(View.VISIBLE, badge.getVisibility());
		click(rowOf(find(root, "营养套餐")));
		assertTrue(idleUntil(() -> find(root, "坚果礼盒") != null));
		click(rowOf(find(root, "坚果礼盒")));
		PackageDetailActivity detail = follow(main, PackageDetailActivity.class);
		View d = detail.getWindow().getDecorView();
		assertTrue(idleUntil(() -> screenText(d).contains("混合坚果")));
		TextView dBadge = d.findViewById(R.id.buytotal);
		assertTrue(idleUntil(() -> "1".equals(dBadge.getText().toString())));
		click(d.findViewById(R.id.btn_add_cart));
		assertTrue(idleUntil(() -> cart().getOrDefault(73L, 0) == 1));
		assertEquals("2", dBadge.getText().toString());
	}

	@Test
	public void homeTabShowsBestPackagesThatOpenTheirDetail() {
		MainActivity main = start();
		tab(main, MainTab.HOME);
		View root = main.getWindow().getDecorView();
		assertTrue(idleUntil(() -> find(root, "早餐营养套餐") != null));
		GridView grid = root.findViewById(R.id.gv_best_package);
		grid.performItemClick(rowOf(find(root, "早餐营养套餐")), 1, 1);
		PackageDetailActivity detail = follow(main, PackageDetailActivity.class);
		assertTrue(idleUntil(() -> screenText(detail.getWindow().getDecorView()).contains("燕麦牛奶")));
		click(root.findViewById(R.id.rl_best_package));
		assertEquals(MainTab.PACKAGE.getIdx(), main.mTabHost.getCurrentTab());
	}

	// ------------------------------------------------------------------ helpers

	@Override
	protected boolean idleUntil(java.util.function.BooleanSupplier c) {
		long t = System.currentTimeMillis();
		boolean r = super.idleUntil(c);
		System.out.println("IDLE " + (System.currentTimeMillis() - t) + " " + new Throwable().getStackTrace()[1]);
		return r;
	}

	private MainActivity start() {
		AppContext.setFirstLaunch(false);
		AppStart start = Robolectric.buildActivity(AppStart.class).setup().get();
		return follow(start, MainActivity.class);
	}

	private MainActivity startLoggedIn() {
		MainActivity main = start();
		ServerApi.login(USER, "123456", new JsonResponseHandler<RespLogon>() {
			@Override
			public void onSuccessData(int statusCode, RespLogon data) {
				AppContext.getInstance().saveLoginInfo(data.getUser());
			}
		});
		assertTrue(idleUntil(() -> AppContext.getInstance().isLogin()));
		return main;
	}

	private void tab(MainActivity main, MainTab tab) {
		click(main.mTabHost.getTabWidget().getChildAt(tab.getIdx()));
	}

	private long uid() {
		return server.store.userByName(USER).getLongValue("id");
	}

	private Map<Long, Integer> cart() {
		return server.store.cart(uid());
	}

	private void click(View v) {
		v.performClick();
		settle();
	}

	/** Runs the main looper and lets the frames lay out new list rows. */
	private void settle() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
	}

	/** The visible text view whose text is exactly the given one, after laying the lists out. */
	private View find(View root, String text) {
		settle();
		return findIn(root, text);
	}

	private static View findIn(View v, String text) {
		if (v.getVisibility() != View.VISIBLE)
			return null;
		if (v instanceof TextView && text.equals(((TextView) v).getText().toString()))
			return v;
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				View f = findIn(((ViewGroup) v).getChildAt(i), text);
				if (f != null)
					return f;
			}
		return null;
	}

	/** The list row that holds the view. */
	private static View rowOf(View v) {
		while (!(v.getParent() instanceof AdapterView))
			v = (View) v.getParent();
		return v;
	}
}
