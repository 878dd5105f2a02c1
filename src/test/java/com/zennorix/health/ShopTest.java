/*
 * Drives the shop through Robolectric against the test server: package lists, package and product
 * detail, the cart, order confirmation, receivers, payment and my orders. Tests seed the server
 * store directly with cart(), receiver() and order(). They then click real views and check either
 * the screen text or the same store objects, which the app's requests change in place. Rows are
 * located by their text with find and rowOf, and click advances the clock 50 ms so posted work
 * runs. Each page opens as an activity started by the one before and is taken with follow; deliver
 * is called after a child page finishes and before its caller is checked for the change.
 */
package com.zennorix.health;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;
import android.webkit.WebView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.norvivel.core.services.http.JsonResponseHandler;
import com.zennorix.health.bean.Order;
import com.zennorix.health.bean.Receiver;
import com.zennorix.health.bean.RespOrderSubmit;
import com.zennorix.health.bean.RespPackage;
import com.zennorix.health.bean.SimpleBackPage;
import com.zennorix.health.service.ServerApi;
import com.zennorix.health.ui.LoginActivity;
import com.zennorix.health.ui.MainActivity;
import com.zennorix.health.ui.MainTab;
import com.zennorix.health.ui.Navigator;
import com.zennorix.health.ui.PackageDetailActivity;
import com.zennorix.health.ui.SimpleBackActivity;
import com.zennorix.health.ui.fragment.ReceiverFragment;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

public class ShopTest extends AppTestCase {

	/**
	 * Login name for every logged-in test; uid() looks this user up in the store by the same name.
	 */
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
		// The cart badge stays hidden while the cart is empty and appears with the count after the
		// first add.
		assertEquals(View.GONE, badge.getVisibility());
		click(rowOf(find(root, "基础体检套餐")).findViewById(R.id.item_add_cart_btn));
		assertTrue(idleUntil(() -> "1".equals(badge.getText().toString())));
		// The cart maps package id to quantity, and 71 is the "基础体检套餐" row just clicked.
		assertEquals(Integer.valueOf(1), cart().get(71L));
		assertEquals(View.VISIBLE, badge.getVisibility());
		// Clicking the "营养套餐" category row loads that category's packages, including "坚果礼盒".
		click(rowOf(find(root, "营养套餐")));
		assertTrue(idleUntil(() -> find(root, "坚果礼盒") != null));
		click(rowOf(find(root, "坚果礼盒")));
		PackageDetailActivity detail = follow(main, PackageDetailActivity.class);
		View d = detail.getWindow().getDecorView();
		assertTrue(idleUntil(() -> screenText(d).contains("混合坚果")));
		TextView dBadge = d.findViewById(R.id.buytotal);
		// The detail badge starts at 1 because of the earlier add, and it goes to 2 after another
		// package is added here.
		assertTrue(idleUntil(() -> "1".equals(dBadge.getText().toString())));
		click(d.findViewById(R.id.btn_add_cart));
		assertTrue(idleUntil(() -> "2".equals(dBadge.getText().toString())));
		assertEquals(Integer.valueOf(1), cart().get(73L));
		click(main.searchButton);
		// The search button is checked only through the page value in the started intent; the page
		// itself is not followed.
		assertEquals(SimpleBackPage.SEARCH.getValue(), shadowOf(main).getNextStartedActivity().getIntExtra("BUNDLE_KEY_PAGE", 0));
	}

	@Test
	public void homeTabShowsBestPackagesThatOpenTheirDetail() {
		MainActivity main = startMain();
		tab(main, MainTab.HOME);
		View root = main.getWindow().getDecorView();
		assertTrue(idleUntil(() -> find(root, "早餐营养套餐") != null));
		GridView grid = root.findViewById(R.id.gv_best_package);
		// Position and id are both 1, matching the grid cell of the clicked row.
		grid.performItemClick(rowOf(find(root, "早餐营养套餐")), 1, 1);
		PackageDetailActivity detail = follow(main, PackageDetailActivity.class);
		waitText(detail, "燕麦牛奶");
		click(root.findViewById(R.id.rl_best_package));
		// The "best package" header switches the main screen to the package tab.
		assertEquals(MainTab.PACKAGE.getIdx(), main.mTabHost.getCurrentTab());
	}

	@Test
	public void productRowOfAPackageOpensTheProductDetail() {
		MainActivity main = startMain();
		PackageDetailActivity detail = openPackage(main, 72L, "燕麦牛奶");
		View d = detail.getWindow().getDecorView();
		click(d, "燕麦牛奶");
		SimpleBackActivity page = follow(detail, SimpleBackActivity.class);
		TextView title = page.findViewById(R.id.product_title);
		assertTrue(idleUntil(() -> "燕麦牛奶".equals(title.getText().toString())));
		WebView web = page.findViewById(R.id.package_webview);
		// The product description reaches the web view through loadDataWithBaseURL, so it is
		// checked on the shadow's last call.
		assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("燕麦加牛奶"));
	}

	@Test
	public void cartChangesQuantitiesTotalsCheckedItemsAndChecksOut() {
		cart().put(71L, 2);
		cart().put(72L, 1);
		MainActivity main = startLoggedIn();
		tab(main, MainTab.PACKAGE);
		click(main.cartLayout);
		SimpleBackActivity page = follow(main, SimpleBackActivity.class);
		View root = page.getWindow().getDecorView();
		TextView total = page.findViewById(R.id.cartAmount);
		// Seeded as 2 × 199.00 for package 71 plus 1 × 59.90 for package 72, which gives 457.90.
		assertTrue(idleUntil(() -> "￥457.90".equals(total.getText().toString())));
		click(rowOf(find(root, "早餐营养套餐")).findViewById(R.id.shopmenu_dish_plus));
		// One more of package 72 adds 59.90, so the total becomes 517.80.
		assertTrue(idleUntil(() -> "￥517.80".equals(total.getText().toString())));
		assertEquals(Integer.valueOf(2), cart().get(72L));
		click(rowOf(find(root, "基础体检套餐")).findViewById(R.id.shopmenu_dish_minus));
		// One fewer of package 71 takes off 199.00, so the total becomes 318.80.
		assertTrue(idleUntil(() -> "￥318.80".equals(total.getText().toString())));
		assertEquals(Integer.valueOf(1), cart().get(71L));
		// Unchecking package 72 drops its 2 × 59.90 from the total, leaving 199.00, and the
		// confirm page then lists only checked items.
		click(rowOf(find(root, "早餐营养套餐")).findViewById(R.id.cart_checkbox));
		assertEquals("￥199.00", total.getText().toString());
		click(page.findViewById(R.id.cartComplete));
		SimpleBackActivity confirm = follow(page, SimpleBackActivity.class);
		String text = screenText(confirm.getWindow().getDecorView());
		assertTrue(text, text.contains("基础体检套餐") && !text.contains("早餐营养套餐"));
	}

	@Test
	public void orderConfirmAddsAReceiverTakesARemarkAndSubmits() {
		cart().put(72L, 1);
		MainActivity main = startLoggedIn();
		tab(main, MainTab.PACKAGE);
		click(main.cartLayout);
		SimpleBackActivity cartPage = follow(main, SimpleBackActivity.class);
		assertTrue(idleUntil(() -> find(cartPage.getWindow().getDecorView(), "早餐营养套餐") != null));
		click(cartPage.findViewById(R.id.cartComplete));
		SimpleBackActivity confirm = follow(cartPage, SimpleBackActivity.class);
		TextView price = confirm.findViewById(R.id.price_textview);
		// 69.90 equals package 72's unit price of 59.90 plus the 10 shown in
		// confirmorder_free_shown.
		assertTrue(idleUntil(() -> "69.90".equals(price.getText().toString())));
		assertEquals("10", ((TextView) confirm.findViewById(R.id.confirmorder_free_shown)).getText().toString());
		click(confirm.findViewById(R.id.confirmorder_address_add));
		SimpleBackActivity receivers = follow(confirm, SimpleBackActivity.class);
		// The fragment's result field is set once the receiver list has loaded, and only then does
		// the test use the list's footer.
		assertTrue(idleUntil(() -> ((ReceiverFragment) receivers.getCurrentFragment()).result != null));
		ListView list = receivers.findViewById(R.id.listview);
		// The list's first footer is the row that adds a receiver.
		click(shadowOf(list).getFooterViews().get(0));
		SimpleBackActivity edit = follow(receivers, SimpleBackActivity.class);
		((TextView) edit.findViewById(R.id.address_username)).setText("张三");
		((TextView) edit.findViewById(R.id.address_userphone)).setText("13700000000");
		((TextView) edit.findViewById(R.id.address_useraddress)).setText("北京市朝阳区1号");
		// The delete button is hidden while a new receiver is being added.
		assertEquals(View.GONE, edit.findViewById(R.id.address_delete).getVisibility());
		click(edit.mTitleSave);
		assertTrue(idleUntil(edit::isFinishing));
		// No sex was chosen, so the stored value "先生" is what the edit page sends by default.
		assertEquals("先生", server.store.receivers.get(0).getString("sex"));
		deliver(receivers, edit);
		assertTrue(idleUntil(() -> find(receivers.getWindow().getDecorView(), "张三") != null));
		// Clicking a row on the receiver list picks that receiver for the confirm page.
		click(receivers.getWindow().getDecorView(), "张三");
		deliver(confirm, receivers);
		assertEquals("北京市朝阳区1号", ((TextView) confirm.findViewById(R.id.confirmorder_address_addrdesc)).getText().toString());
		click(confirm.findViewById(R.id.confirmorder_userinfo_remarks));
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		((TextView) dialog.findViewById(R.id.et_name)).setText("周末送货");
		click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
		assertEquals("周末送货", ((TextView) confirm.findViewById(R.id.confirmorder_userinfo_remarks)).getText().toString());
		click(confirm.findViewById(R.id.submit));
		// A successful submit starts the pay page, so waiting for a started activity means the
		// order has gone through.
		assertTrue(idleUntil(() -> shadowOf(confirm).peekNextStartedActivity() != null));
		assertEquals(1, server.store.orders.size());
		JSONObject order = server.store.orders.get(0);
		assertEquals("未支付", order.getString("status"));
		assertEquals("张三", order.getString("shipName"));
		assertEquals("周末送货", order.getString("memo"));
		// Submitting the order empties the user's cart in the store.
		assertTrue(cart().isEmpty());
		SimpleBackActivity pay = follow(confirm, SimpleBackActivity.class);
		String text = screenText(pay.getWindow().getDecorView());
		assertTrue(text, text.contains(order.getString("orderSn")) && text.contains("69.90元") && text.contains("未支付"));
	}

	@Test
	public void receiversAreListedSelectedEditedAndDeleted() {
		MainActivity main = startLoggedIn();
		// receiver() inserts at the front of the store's list, so "赵六", added last, ends up first
		// there.
		JSONObject home = receiver("王五", "上海市1号");
		JSONObject work = receiver("赵六", "上海市2号");
		PackageDetailActivity detail = openPackage(main, 71L, "血常规检查");
		click(detail.findViewById(R.id.btn_buy));
		SimpleBackActivity confirm = follow(detail, SimpleBackActivity.class);
		TextView name = confirm.findViewById(R.id.confirmorder_address_username);
		assertTrue(idleUntil(() -> "赵六".equals(name.getText().toString())));
		// Package 71 shows 0 in confirmorder_free_shown, while package 72 shows 10.
		assertEquals("0", ((TextView) confirm.findViewById(R.id.confirmorder_free_shown)).getText().toString());
		click(confirm.findViewById(R.id.confirmorder_address_full));
		SimpleBackActivity list = follow(confirm, SimpleBackActivity.class);
		View root = list.getWindow().getDecorView();
		assertTrue(idleUntil(() -> find(root, "王五") != null));
		// The receiver chosen on the confirm page has the green background, and every other row is
		// white.
		assertEquals(0xFFE3F4E9, ((ColorDrawable) rowOf(find(root, "赵六")).getBackground()).getColor());
		assertEquals(0xFFFFFFFF, ((ColorDrawable) rowOf(find(root, "王五")).getBackground()).getColor());
		click(rowOf(find(root, "王五")).findViewById(R.id.receiver_edit));
		SimpleBackActivity edit = follow(list, SimpleBackActivity.class);
		TextView address = edit.findViewById(R.id.address_useraddress);
		assertEquals("上海市1号", address.getText().toString());
		// The test location is set only for the locate click and is cleared straight after, so no
		// later code sees it.
		LocationClient.setTestLocation(new BDLocation(BDLocation.TypeNetWorkLocation, 31.2, 121.5, "上海", "黄浦区", "上海市3号"));
		click(edit.findViewById(R.id.receiver_edit));
		LocationClient.setTestLocation(null);
		assertEquals("上海市3号", address.getText().toString());
		click(edit.mTitleSave);
		assertTrue(idleUntil(edit::isFinishing));
		// The edit changes the store's own receiver object, so the local reference sees the new
		// address.
		assertEquals("上海市3号", home.getString("address"));
		deliver(list, edit);
		assertTrue(idleUntil(() -> find(root, "上海市3号") != null));
		click(rowOf(find(root, "赵六")).findViewById(R.id.receiver_edit));
		SimpleBackActivity edit2 = follow(list, SimpleBackActivity.class);
		click(edit2.findViewById(R.id.address_delete));
		assertTrue(idleUntil(edit2::isFinishing));
		assertFalse(server.store.receivers.contains(work));
		deliver(list, edit2);
		assertTrue(idleUntil(() -> find(root, "赵六") == null));
		click(root, "王五");
		deliver(confirm, list);
		assertEquals("王五", name.getText().toString());
	}

	@Test
	public void payPageCallsBothGatewaysAndTheOrderStaysUnpaid() {
		MainActivity main = startLoggedIn();
		// Lists the unpaid order of package 72, whose row shows ￥69.90.
		JSONObject order = order(72L, "未支付");
		tab(main, MainTab.ME);
		click(main.findViewById(R.id.ly_unpayment));
		SimpleBackActivity orders = follow(main, SimpleBackActivity.class);
		View root = orders.getWindow().getDecorView();
		assertTrue(idleUntil(() -> find(root, "￥69.90") != null));
		click(rowOf(find(root, "￥69.90")).findViewById(R.id.order_btn_pay));
		SimpleBackActivity pay = follow(orders, SimpleBackActivity.class);
		click(pay.findViewById(R.id.btn_pay_confirm));
		// The default gateway is tried first; its failure shows a toast and hides the progress
		// dialog.
		assertTrue(idleUntil(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast())));
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		JSONObject payment = server.store.payments.get(0);
		// The payment is recorded in the store even though the gateway reports failure.
		assertEquals("支付宝快捷支付", payment.getString("paymentName"));
		assertEquals("69.90", payment.getString("amount"));
		// Checking ckb_pay_qq switches the gateway to the one recorded as "微信支付".
		click(pay.findViewById(R.id.ckb_pay_qq));
		click(pay.findViewById(R.id.btn_pay_confirm));
		assertTrue(idleUntil(() -> server.store.payments.size() == 2 && !ShadowDialog.getLatestDialog().isShowing()));
		assertEquals("微信支付", server.store.payments.get(1).getString("paymentName"));
		// After both payment attempts the order is still unpaid and the pay page stays open.
		assertEquals("未支付", order.getString("status"));
		assertFalse(pay.isFinishing());
	}

	@Test
	public void myOrdersConfirmReceiptCancelAndOpenDetailToEvaluateAndDelete() {
		MainActivity main = startLoggedIn();
		// Packages 72, 71 and 73 give the amounts ￥69.90, ￥199.00 and ￥98.00, which the list rows
		// are found by.
		JSONObject unpaid = order(72L, "未支付");
		JSONObject shipped = order(71L, "已发货");
		JSONObject done = order(73L, "已完成");
		tab(main, MainTab.ME);
		click(main.findViewById(R.id.ly_all));
		SimpleBackActivity orders = follow(main, SimpleBackActivity.class);
		View root = orders.getWindow().getDecorView();
		assertTrue(idleUntil(() -> find(root, "￥98.00") != null && find(root, "￥199.00") != null && find(root, "￥69.90") != null));
		// Confirming receipt of the shipped order completes it, and its row then offers
		// evaluation.
		click(rowOf(find(root, "￥199.00")).findViewById(R.id.order_btn_confirmReceiptBtn));
		confirm();
		assertTrue(idleUntil(() -> shown(rowOf(find(root, "￥199.00")), R.id.order_btn_evaluate)));
		assertEquals("已完成", shipped.getString("status"));
		// On an unpaid order, the delete button cancels it and hides its pay button.
		click(rowOf(find(root, "￥69.90")).findViewById(R.id.order_btn_del));
		confirm();
		assertTrue(idleUntil(() -> !shown(rowOf(find(root, "￥69.90")), R.id.order_btn_pay)));
		assertEquals("已取消", unpaid.getString("status"));
		click(rowOf(find(root, "￥98.00")).findViewById(R.id.item_click));
		SimpleBackActivity detail = follow(orders, SimpleBackActivity.class);
		assertEquals(View.VISIBLE, detail.findViewById(R.id.btn_comment).getVisibility());
		assertEquals(done.getString("orderSn"), ((TextView) detail.findViewById(R.id.order_sn)).getText().toString());
		click(detail.findViewById(R.id.btn_comment));
		SimpleBackActivity evaluate = follow(detail, SimpleBackActivity.class);
		assertEquals(done.getString("orderSn"), ((TextView) evaluate.findViewById(R.id.txt_sn)).getText().toString());
		// The detail activity is still open under the evaluate page, so its delete button can be
		// clicked; the order is then marked hidden rather than removed.
		click(detail.findViewById(R.id.btn_del));
		confirm();
		assertTrue(idleUntil(detail::isFinishing));
		assertTrue(done.getBooleanValue("hidden"));
	}

	@Test
	public void cartRulesEmptyCartMinusAtOneSelectAllAndDelete() {
		MainActivity main = startLoggedIn();
		tab(main, MainTab.PACKAGE);
		click(main.cartLayout);
		SimpleBackActivity empty = follow(main, SimpleBackActivity.class);
		waitText(empty, "购物车还是空的");
		assertEquals(View.GONE, empty.findViewById(R.id.rl_tip).getVisibility());
		cart().put(71L, 1);
		cart().put(73L, 2);
		click(main.cartLayout);
		SimpleBackActivity page = follow(main, SimpleBackActivity.class);
		View root = page.getWindow().getDecorView();
		TextView total = page.findViewById(R.id.cartAmount);
		assertTrue(idleUntil(() -> "￥375.00".equals(total.getText().toString())));
		View one = rowOf(find(root, "基础体检套餐"));
		click(one.findViewById(R.id.shopmenu_dish_minus));
		assertEquals("1", ((TextView) one.findViewById(R.id.shopmenu_dish_count)).getText().toString());
		click(page.findViewById(R.id.cart_all_checkbox));
		assertEquals("￥0.00", total.getText().toString());
		click(page.findViewById(R.id.cartComplete));
		assertEquals("亲，请选择套餐后再下单，谢谢。", ShadowToast.getTextOfLatestToast());
		assertEquals(null, shadowOf(page).getNextStartedActivity());
		click(page.findViewById(R.id.cart_all_checkbox));
		assertEquals("￥375.00", total.getText().toString());
		click(rowOf(find(root, "坚果礼盒")).findViewById(R.id.cart_del));
		assertTrue(idleUntil(() -> "￥199.00".equals(total.getText().toString())));
		assertFalse(cart().containsKey(73L));
		assertEquals(null, find(root, "坚果礼盒"));
		assertEquals(Integer.valueOf(1), cart().get(71L));
		assertFalse(ShadowToast.showedToast("操作购物车失败"));
	}

	@Test
	@Config(qualifiers = "+h1600dp")
	public void orderButtonsFollowTheStatusInTheListAndInTheDetail() {
		MainActivity main = startLoggedIn();
		String[] statuses = {"未支付", "待发货", "已发货", "已完成", "已取消", "退款已完成"};
		// Expected buttons by status, built from resource names with "order_btn_" and "ReceiptBtn"
		// removed; for example, order_btn_confirmReceiptBtn becomes "confirm ".
		String[] shown = {"del pay ", "", "confirm ", "del evaluate ", "del ", "del "};
		JSONObject[] placed = new JSONObject[statuses.length];
		for (int i = 0; i < statuses.length; i++)
			placed[i] = order(72L, statuses[i]).fluentPut("totalAmount", i + 1);
		tab(main, MainTab.ME);
		click(main.findViewById(R.id.ly_all));
		SimpleBackActivity orders = follow(main, SimpleBackActivity.class);
		View root = orders.getWindow().getDecorView();
		assertTrue(idleUntil(() -> find(root, "￥6.00") != null));
		for (int i = 0; i < statuses.length; i++) {
			View row = rowOf(find(root, "￥" + (i + 1) + ".00"));
			String buttons = "";
			for (int id : new int[] {R.id.order_btn_del, R.id.order_btn_pay, R.id.order_btn_confirmReceiptBtn, R.id.order_btn_evaluate})
				if (shown(row, id))
					buttons += row.getResources().getResourceEntryName(id).replaceAll("order_btn_|ReceiptBtn", "") + " ";
			// The status is the assertion message, so a failure names the row that differs.
			assertEquals(statuses[i], shown[i], buttons);
		}
		click(rowOf(find(root, "￥1.00")).findViewById(R.id.item_click));
		// The status changes after the row is clicked, and the detail page then shows only the
		// confirm-receipt button of a shipped order, not the unpaid buttons of the list row.
		placed[0].put("status", "已发货");
		SimpleBackActivity detail = follow(orders, SimpleBackActivity.class);
		View confirm = detail.findViewById(R.id.btn_confirmReceipt);
		assertTrue(idleUntil(() -> confirm.getVisibility() == View.VISIBLE));
		for (int id : new int[] {R.id.btn_del, R.id.btn_pay, R.id.btn_comment})
			assertEquals(View.GONE, detail.findViewById(id).getVisibility());
		click(confirm);
		confirm();
		assertTrue(idleUntil(detail::isFinishing));
		assertEquals("已完成", placed[0].getString("status"));
	}

	@Test
	public void loggedOutAddToCartOpensLogin() {
		MainActivity main = startMain();
		tab(main, MainTab.PACKAGE);
		View root = main.getWindow().getDecorView();
		assertTrue(idleUntil(() -> find(root, "基础体检套餐") != null));
		click(rowOf(find(root, "基础体检套餐")).findViewById(R.id.item_add_cart_btn));
		// When the user is logged out, add-to-cart opens the login screen and sends nothing to the
		// store's carts.
		follow(main, LoginActivity.class);
		assertTrue(server.store.carts.isEmpty());
	}

	@Test
	public void submitAndPayFailuresShowTheReason() {
		MainActivity main = startLoggedIn();
		JSONObject to = receiver("王五", "上海市1号");
		PackageDetailActivity detail = openPackage(main, 73L, "混合坚果");
		click(detail.findViewById(R.id.btn_buy));
		SimpleBackActivity confirm = follow(detail, SimpleBackActivity.class);
		TextView price = confirm.findViewById(R.id.price_textview);
		assertTrue(idleUntil(() -> "98.00".equals(price.getText().toString())));
		// The receiver exists while the confirm page loads and is removed before submit, and the
		// submit then fails with "请选择收货地址" and creates no order.
		server.store.receivers.remove(to);
		click(confirm.findViewById(R.id.submit));
		assertTrue(idleUntil(() -> ShadowDialog.getLatestDialog() != null));
		assertTrue(screenText(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("请选择收货地址"));
		assertTrue(server.store.orders.isEmpty());
		JSONObject order = order(73L, "待发货");
		Bundle args = new Bundle();
		// OrderPay reads the order from the "order" argument, so the store's JSON is converted to
		// an Order bean.
		args.putSerializable("order", JSON.parseObject(order.toJSONString(), Order.class));
		SimpleBackActivity pay = openPage(main, SimpleBackPage.OrderPay, args);
		click(pay.findViewById(R.id.btn_pay_confirm));
		// An order awaiting shipment is refused with "订单不是待支付状态", and no payment is recorded.
		assertTrue(idleUntil(() -> screenText(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("订单不是待支付状态")));
		assertTrue(server.store.payments.isEmpty());
	}

	// ------------------------------------------------------------------ helpers

	/** Opens the detail page of package id, as the app's package links do, and waits until it shows that text. */
	private PackageDetailActivity openPackage(MainActivity main, long id, String shown) {
		// Only the id is set, and the detail page loads everything else itself.
		RespPackage pack = new RespPackage();
		pack.setId(id);
		Navigator.showPackageDetail(main, pack);
		PackageDetailActivity detail = follow(main, PackageDetailActivity.class);
		assertTrue(idleUntil(() -> find(detail.getWindow().getDecorView(), shown) != null));
		return detail;
	}

	/** An order of one package for the user, placed through createOrder, then given the status. */
	private JSONObject order(long pack, String status) {
		Receiver to = new Receiver();
		// Every call adds a new "张三" receiver to the store and uses it for the order.
		to.setId(receiver("张三", "北京市1号").getLong("id"));
		int before = server.store.orders.size();
		// The handler overrides nothing, so the answer is ignored and the test instead waits for
		// the store's order count to grow.
		ServerApi.createOrder(to, "[{\"id\":" + pack + ",\"quantity\":1}]", null, new JsonResponseHandler<RespOrderSubmit>() {
		});
		assertTrue(idleUntil(() -> server.store.orders.size() > before));
		// The new order is the one appended at index before, and its status is then overwritten in
		// place.
		return server.store.orders.get(before).fluentPut("status", status);
	}

	private static boolean shown(View row, int id) {
		// Only VISIBLE counts, so both INVISIBLE and GONE read as not shown.
		return row.findViewById(id).getVisibility() == View.VISIBLE;
	}

	private JSONObject receiver(String name, String address) {
		// Each receiver gets a fresh store id, the logged-in user's id, a fixed phone and "女士",
		// and is placed first in the list.
		JSONObject r = new JSONObject().fluentPut("id", server.store.nextId()).fluentPut("memberId", uid())
				.fluentPut("name", name).fluentPut("phone", "13600000000").fluentPut("address", address).fluentPut("sex", "女士");
		server.store.receivers.add(0, r);
		return r;
	}

	private MainActivity startLoggedIn() {
		// The main screen is started before login.
		MainActivity main = startMain();
		login(USER);
		return main;
	}

	private void tab(MainActivity main, MainTab tab) {
		// The tab widget's child at the tab's index is the tab button itself.
		click(main.mTabHost.getTabWidget().getChildAt(tab.getIdx()));
	}

	private long uid() {
		return server.store.userByName(USER).getLongValue("id");
	}

	private Map<Long, Integer> cart() {
		// The tests seed the cart by putting into this map and read the app's changes back from
		// it, so it is the store's map for the user.
		return server.store.cart(uid());
	}

	private void click(View v) {
		v.performClick();
		advance(50);
	}

	/** The shown text view whose text starts with the given one, after laying the lists out. */
	private View find(View root, String text) {
		// Advancing first lets lists lay out their rows before the text is searched.
		advance(50);
		return findText(root, text);
	}

	/** The list row that holds the view. */
	private static View rowOf(View v) {
		while (!(v.getParent() instanceof AdapterView))
			v = (View) v.getParent();
		// The result is the direct child of the AdapterView, which is the row that findViewById
		// and performItemClick act on.
		return v;
	}
}
