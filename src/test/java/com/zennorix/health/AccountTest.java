/*
 * Drives account flows end to end through the UI against StubServer: password login, SMS-code
 * registration, password recovery, Sina and WeChat login, the Me tab entries, the my-info editor,
 * profile completion and a member's home page. Each test starts on the Me tab, clicks views, opens
 * each started activity with follow, passes finished results back with deliver, and waits on the
 * main looper with idleUntil before it asserts on views, toasts, AppContext or the server's store.
 * The Sina uid and name are static fields on UMSocialService, so they are reset after every test.
 */
package com.zennorix.health;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.norvivel.core.AppContext;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.umeng.socialize.controller.UMSocialService;
import com.zennorix.health.bean.SimpleBackPage;
import com.zennorix.health.ui.FindUserActivity;
import com.zennorix.health.ui.LoginAccountBindOpenIdActivity;
import com.zennorix.health.ui.LoginActivity;
import com.zennorix.health.ui.LoginBindActivityChooseActivity;
import com.zennorix.health.ui.MainActivity;
import com.zennorix.health.ui.Navigator;
import com.zennorix.health.ui.RegisterActivity;
import com.zennorix.health.ui.SimpleBackActivity;
import com.zennorix.health.wxapi.WXEntryActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/** Account jobs A1–A8, from the start screen against the stand-in server. */
public class AccountTest extends AppTestCase {

	/**
	 * Main screen of the current test. Each test sets it first, because openLogin and login click
	 * on it.
	 */
	private MainActivity main;

	@After
	public void noSinaAccount() {
		// These static fields carry the Sina account from a4 into any later test in the same JVM
		// unless they are cleared here.
		UMSocialService.authUid = null;
		UMSocialService.authName = null;
	}

	private static int page(Activity a) {
		// Returns -1 when the intent carries no page extra.
		return a.getIntent().getIntExtra("BUNDLE_KEY_PAGE", -1);
	}

	private static void click(Activity a, int id) {
		a.findViewById(id).performClick();
		// Idling runs whatever the click posted to the main looper, such as view updates and
		// request callbacks, before the caller asserts.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static String error(Activity a, int id) {
		CharSequence e = ((TextView) a.findViewById(id)).getError();
		// Returns null when the field shows no error, so an assertEquals on a message also proves
		// that an error was set.
		return e == null ? null : e.toString();
	}

	private LoginActivity openLogin() {
		// While logged out, the info row of the Me tab starts LoginActivity, and follow fails if
		// any other screen started.
		click(main, R.id.ll_myinfo);
		return follow(main, LoginActivity.class);
	}

	private LoginActivity login(String user, String pass) {
		LoginActivity login = openLogin();
		signIn(login, user, pass);
		// Either outcome ends the wait: success finishes the login screen, and failure shows a
		// toast with the reason. Nothing is asserted here, so callers check which outcome
		// happened.
		idleUntil(() -> login.isFinishing() || ShadowToast.getLatestToast() != null);
		return login;
	}

	/** Register with the code the server sent; returns the finished register screen. */
	private RegisterActivity register(String phone) {
		LoginActivity login = openLogin();
		click(login, R.id.tv_register);
		RegisterActivity reg = follow(login, RegisterActivity.class);
		type(reg, R.id.et_username, phone);
		click(reg, R.id.btn_get_vcode);
		// The button is disabled only after the code request was answered. Waiting for that makes
		// sure the store holds a code for the phone before smsCode reads it.
		assertTrue(idleUntil(() -> !reg.findViewById(R.id.btn_get_vcode).isEnabled()));
		type(reg, R.id.et_validCode, server.store.smsCode(phone));
		type(reg, R.id.et_password, "abcdef");
		click(reg, R.id.btn_register);
		assertTrue(idleUntil(reg::isFinishing));
		// The login screen started registration for a result, and handing that result back is what
		// finishes the login screen, as the next assertion checks.
		deliver(login, reg);
		assertTrue(login.isFinishing());
		return reg;
	}

	private static AlertDialog dialog() {
		// Returns the latest AlertDialog shown anywhere, even one that was already dismissed.
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	/** Answers the gallery pick and the crop as the system apps would, writing the cropped image if cropped. */
	private void pickImage(Activity host, boolean cropped) throws Exception {
		// The host first starts a chooser for the gallery. Answering it with a file URI makes the
		// host start the crop next.
		Intent pick = shadowOf(host).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, pick.getAction());
		File photo = new File(host.getCacheDir(), "photo.png");
		writePng(photo);
		shadowOf(host).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
		Intent crop = shadowOf(host).getNextStartedActivity();
		assertEquals("com.android.camera.action.CROP", crop.getAction());
		// The crop writes to the path given in its EXTRA_OUTPUT. Leaving that file unwritten
		// imitates a crop that saved nothing, which a7 uses to reach the failed upload.
		if (cropped)
			writePng(new File(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
		shadowOf(host).receiveResult(crop, Activity.RESULT_OK, new Intent());
	}

	private static void writePng(File f) throws Exception {
		try (FileOutputStream out = new FileOutputStream(f)) {
			// A blank 40x40 bitmap compressed at quality 100 is enough for a valid PNG.
			Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	// ---------------------------------------------------------------- A1 login

	@Test
	public void a1_loginFromMeTabShowsTheUser() {
		main = startOnMe();
		// Before login the name view must not show the seeded nickname, so the wait further on
		// proves that logging in changed it.
		assertFalse(text(main, R.id.tv_name).contains("健康小编"));
		// Phone 13800000000 with 123456 is the store's user 1, the same account a4 binds and a6
		// edits.
		LoginActivity login = login("13800000000", "123456");
		assertTrue(login.isFinishing());
		assertEquals(Long.valueOf(1), AppContext.getInstance().getLoginUid());
		// The name on the Me tab updates after the login screen finishes, so it is waited for.
		assertTrue(idleUntil(() -> "健康小编".equals(text(main, R.id.tv_name))));
		assertEquals("每天一点健康知识", text(main, R.id.tv_signature));
	}

	@Test
	public void a1_wrongPasswordShowsTheReasonAndStaysLoggedOut() {
		main = startOnMe();
		LoginActivity login = login("13800000000", "wrong1");
		// The toast carries the server's reason, and the login screen stays open with no user
		// logged in.
		assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
		assertFalse(login.isFinishing());
		assertFalse(AppContext.getInstance().isLogin());
	}

	// ---------------------------------------------------------------- A2 register

	@Test
	public void a2_registerWithSmsCodeLogsTheNewUserIn() {
		main = startOnMe();
		RegisterActivity reg = register("13700000000");
		JSONObject u = server.store.userByName("13700000000");
		// The new store entry's id must equal the app's login uid, which proves registering also
		// logged the user in.
		assertEquals(u.getLong("id"), AppContext.getInstance().getLoginUid());
		// The store keeps the password exactly as typed, so it can be compared directly.
		assertEquals("abcdef", u.getString("password"));
		assertTrue(idleUntil(() -> u.getString("nickname").equals(text(main, R.id.tv_name))));
		// After registering, the register screen goes on to the extended-info page inside
		// SimpleBackActivity.
		assertEquals(SimpleBackPage.MY_EXTEND_INFO.getValue(), page(follow(reg, SimpleBackActivity.class)));
	}

	@Test
	public void a2_codeForARegisteredPhoneIsRefused() {
		main = startOnMe();
		LoginActivity login = openLogin();
		click(login, R.id.tv_register);
		RegisterActivity reg = follow(login, RegisterActivity.class);
		// 13900000000 is already in the store (user 2, as a3 shows), so the code request must be
		// refused.
		type(reg, R.id.et_username, "13900000000");
		click(reg, R.id.btn_get_vcode);
		assertTrue(idleUntil(() -> "该手机号已注册".equals(ShadowToast.getTextOfLatestToast())));
		// After a refusal the button stays enabled, so the user can ask again.
		assertTrue(reg.findViewById(R.id.btn_get_vcode).isEnabled());
	}

	// ---------------------------------------------------------------- A3 find password

	@Test
	public void a3_findPasswordChecksFieldsCountsDownAndResets() {
		main = startOnMe();
		LoginActivity login = openLogin();
		click(login, R.id.tv_find_password);
		FindUserActivity find = follow(login, FindUserActivity.class);
		TextView codeBtn = find.findViewById(R.id.btn_get_vcode);
		// Submitting with every field empty stops at the first check, the user name, before any
		// request is sent.
		click(find, R.id.btn_uptUserPwd);
		assertEquals("请输入手机号/用户名/邮箱", error(find, R.id.et_username));

		type(find, R.id.et_username, "13900000000");
		click(find, R.id.btn_get_vcode);
		// The button turns disabled once the request succeeded and the countdown began.
		assertTrue(idleUntil(() -> !codeBtn.isEnabled()));
		assertEquals("获取成功，请留意短信息。", ShadowToast.getTextOfLatestToast());
		advance(1500);
		// After 1.5 s, one second has ticked off the 60-second countdown, so the label reads 59 s.
		// The further 61 s then pass its end, which restores both the label and the enabled state.
		assertEquals("(59s)后再获取", codeBtn.getText().toString());
		advance(61000);
		assertEquals("获取验证码", codeBtn.getText().toString());
		assertTrue(codeBtn.isEnabled());
		click(find, R.id.btn_get_vcode);
		assertTrue(idleUntil(() -> !codeBtn.isEnabled()));
		advance(2500);
		// After 2.5 s into the second request, two ticks have passed: 60 − 2 = 58. This shows the
		// countdown restarts from full instead of staying ended.
		assertEquals("a second request counts down again", "(58s)后再获取", codeBtn.getText().toString());

		String code = server.store.smsCode("13900000000");
		type(find, R.id.et_validCode, code);
		type(find, R.id.et_password, "abcdef");
		click(find, R.id.btn_uptUserPwd);
		// With a password but no confirmation, the error lands on the confirm field.
		assertEquals("请输入确认密码", error(find, R.id.et_cpassword));
		type(find, R.id.et_cpassword, "abcdeg");
		click(find, R.id.btn_uptUserPwd);
		assertEquals("两次输入的密码不一致.", error(find, R.id.et_cpassword));

		type(find, R.id.et_cpassword, "abcdef");
		// Changing only the first digit always gives a wrong code: a leading 1 becomes 2 and any
		// other leading digit becomes 1. For example, 123456 becomes 223456 and 654321 becomes
		// 154321.
		type(find, R.id.et_validCode, code.charAt(0) == '1' ? "2" + code.substring(1) : "1" + code.substring(1));
		click(find, R.id.btn_uptUserPwd);
		assertTrue(idleUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast())));
		// User 2 still has 123456 after the wrong code, so the server changed nothing.
		assertEquals("123456", server.store.user(2L).getString("password"));

		type(find, R.id.et_validCode, code);
		click(find, R.id.btn_uptUserPwd);
		assertTrue(idleUntil(find::isFinishing));
		assertEquals("更新成功", ShadowToast.getTextOfLatestToast());
		// Only the real code updates the stored password and finishes the screen.
		assertEquals("abcdef", server.store.user(2L).getString("password"));
	}

	// ---------------------------------------------------------------- A4 third-party login

	@Test
	public void a4_unboundSinaIdRegistersThroughTheChooser() {
		// Sets the Sina identity that UMSocialService will report; the store has no account bound
		// to uid 5001.
		UMSocialService.authUid = "5001";
		UMSocialService.authName = "微博网友";
		main = startOnMe();
		LoginActivity login = openLogin();
		click(login, R.id.iv_login_sina);
		assertTrue(idleUntil(() -> shadowOf(login).peekNextStartedActivity() != null));
		// The chooser is started for a result, with request code 1000.
		assertEquals(1000, shadowOf(login).peekNextStartedActivityForResult().requestCode);
		LoginBindActivityChooseActivity choose = follow(login, LoginBindActivityChooseActivity.class);
		// The chooser gets the provider through its catalog extra: weibo for Sina.
		assertEquals("weibo", choose.getIntent().getStringExtra("bundle_key_catalog"));

		click(choose, R.id.btn_register_openid);
		assertTrue(idleUntil(choose::isFinishing));
		SimpleBackActivity ext = follow(choose, SimpleBackActivity.class);
		assertEquals(SimpleBackPage.MY_EXTEND_INFO.getValue(), page(ext));
		// 跳过 while the login screen still waits for the chooser's result
		click(ext, R.id.tit_save);
		// Saving asks for confirmation with a message that ends in the Sina nickname, so the new
		// account already carries that name.
		assertTrue(shadowOf(dialog()).getMessage().toString().endsWith("微博网友"));
		// The chooser's result reaches the login screen and finishes it. After that, the store
		// maps weibo:5001 to the new user's id.
		deliver(login, choose);
		assertTrue(login.isFinishing());
		Long uid = server.store.openIds.get("weibo:5001");
		assertEquals(uid, AppContext.getInstance().getLoginUid());
		// The new account takes its nickname from the Sina name.
		assertEquals("微博网友", server.store.user(uid).getString("nickname"));
	}

	@Test
	public void a4_unboundWechatIdBindsAnExistingAccount() {
		main = startOnMe();
		click(main, R.id.ll_myinfo);
		Intent next = shadowOf(main).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
		// LoginActivity is built through a controller kept in ctl rather than through follow, so
		// the test can end its lifecycle at the end.
		ActivityController<LoginActivity> ctl = Robolectric.buildActivity(LoginActivity.class, next).setup();
		LoginActivity login = ctl.get();
		click(login, R.id.iv_login_wechat);
		// WeChat's answer, handed in as the WeChat app does; the stand-in's token answer gives openid wx-7
		WXEntryActivity.setAccessTokenUrl(String.format(server.baseUrl(), "sns/oauth2/access_token"));
		SendAuth.Resp resp = new SendAuth.Resp();
		resp.code = "7";
		resp.state = "wechat_login_kyh";
		Bundle answer = new Bundle();
		resp.toBundle(answer);
		// The code and state are packed into a Bundle the way SendAuth.Resp writes them and
		// delivered as the extras of WXEntryActivity's intent.
		Robolectric.buildActivity(WXEntryActivity.class, new Intent(login, WXEntryActivity.class).putExtras(answer)).setup();
		assertTrue(idleUntil(() -> shadowOf(login).peekNextStartedActivity() != null));
		LoginBindActivityChooseActivity choose = follow(login, LoginBindActivityChooseActivity.class);
		click(choose, R.id.btn_bind_account);
		LoginAccountBindOpenIdActivity bind = follow(choose, LoginAccountBindOpenIdActivity.class);
		type(bind, R.id.et_username, "13800000000");
		type(bind, R.id.et_password, "bad123");
		click(bind, R.id.btn_bind);
		// A bad password is reported in an alert dialog, not a toast, and the bind screen stays
		// open.
		assertTrue(idleUntil(() -> dialog() != null && dialog().isShowing()
				&& "用户名或密码错误".equals(shadowOf(dialog()).getMessage().toString())));
		assertFalse(bind.isFinishing());

		type(bind, R.id.et_password, "123456");
		click(bind, R.id.btn_bind);
		assertTrue(idleUntil(bind::isFinishing));
		// Results travel back one step at a time, from bind to chooser and then from chooser to
		// login, and each step finishes the screen that receives it.
		deliver(choose, bind);
		assertTrue(choose.isFinishing());
		deliver(login, choose);
		assertTrue(login.isFinishing());
		assertEquals(Long.valueOf(1), AppContext.getInstance().getLoginUid());
		// The WeChat openid is now bound to user 1, the account whose password was typed.
		assertEquals(Long.valueOf(1), server.store.openIds.get("wechat:wx-7"));
		// Ends the login screen's lifecycle before the test finishes.
		ctl.pause().stop().destroy();
	}

	// ---------------------------------------------------------------- A5 Me tab

	@Test
	public void a5_meTabEntriesNeedLoginThenOpenTheirPages() {
		main = startOnMe();
		click(main, R.id.ly_myfav);
		// While logged out, favorites open the login screen. follow consumes that intent and the
		// screen is left unanswered, while settings opens without any login.
		follow(main, LoginActivity.class);
		click(main, R.id.ll_setting);
		assertEquals(SimpleBackPage.SETTING.getValue(), page(follow(main, SimpleBackActivity.class)));

		// An unpaid order for member 1 makes the Me tab's unpaid count read 1 once user 1 logs in.
		server.store.orders.add(new JSONObject().fluentPut("id", 900L).fluentPut("memberId", 1L).fluentPut("status", "未支付"));
		login("13800000000", "123456");
		assertTrue(idleUntil(() -> "1".equals(text(main, R.id.ly_unpayment_num))));
		click(main, R.id.ly_myfav);
		assertEquals(SimpleBackPage.MY_FAV.getValue(), page(follow(main, SimpleBackActivity.class)));
		click(main, R.id.ly_all);
		SimpleBackActivity orders = follow(main, SimpleBackActivity.class);
		// The all-orders entry opens the UserOrders page.
		assertEquals(SimpleBackPage.UserOrders.getValue(), page(orders));
		assertEquals("all orders open the last tab", 4, ((ViewPager) orders.findViewById(R.id.pager)).getCurrentItem());
	}

	// ---------------------------------------------------------------- A6 my info

	@Test
	public void a6_myInfoEditsNicknamePasswordGenderPortraitAndLogsOut() throws Exception {
		main = startOnMe();
		login("13800000000", "123456");
		// The signature is changed in the store after login, so the page must fetch the user again
		// to show it. The name, by contrast, shows at once from the saved login.
		server.store.user(1L).put("signature", "换了签名");
		click(main, R.id.ll_myinfo);
		SimpleBackActivity info = follow(main, SimpleBackActivity.class);
		assertEquals("健康小编", text(info, R.id.tv_name));
		assertTrue("loads the user from me", idleUntil(() -> "换了签名".equals(text(info, R.id.tv_signature))));

		click(info, R.id.rl_nickname);
		AlertDialog d = dialog();
		((TextView) d.findViewById(R.id.et_name)).setText("小编二号");
		// Confirms the nickname dialog. The new name must reach both the page and the store.
		confirm();
		assertTrue(idleUntil(() -> "小编二号".equals(text(info, R.id.tv_name))));
		assertEquals("小编二号", server.store.user(1L).getString("nickname"));

		click(info, R.id.rl_password);
		d = dialog();
		((TextView) d.findViewById(R.id.et_old_password)).setText("000000");
		((TextView) d.findViewById(R.id.et_new_password)).setText("654321");
		// The first attempt uses a wrong old password and is refused with a toast. The second,
		// with 123456, changes the stored password to 654321.
		confirm();
		assertTrue(idleUntil(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast())));
		click(info, R.id.rl_password);
		d = dialog();
		((TextView) d.findViewById(R.id.et_old_password)).setText("123456");
		((TextView) d.findViewById(R.id.et_new_password)).setText("654321");
		confirm();
		assertTrue(idleUntil(() -> "654321".equals(server.store.user(1L).getString("password"))));

		click(info, R.id.rl_gender);
		// Picking the first item of the gender dialog sets the label at once.
		shadowOf(dialog()).clickOnItem(0);
		assertEquals("男", text(info, R.id.tv_gender));

		click(info, R.id.rl_avatar);
		// The first avatar item starts the gallery chooser, which pickImage answers, crop
		// included.
		shadowOf(dialog()).clickOnItem(0);
		pickImage(info, true);
		// The upload is stored under avatar/ followed by the uid.
		assertTrue(idleUntil(() -> server.store.files.containsKey("avatar/1")));
		// the Me tab refetches the user, now with the new portrait
		assertTrue(idleUntil(() -> AppContext.getInstance().getLoginUser().getPortraitUrl().endsWith("?v=1")));

		// Logout finishes the page and clears the login, and the Me tab then shows its logged-out
		// name.
		click(info, R.id.btn_logout);
		assertTrue(info.isFinishing());
		assertFalse(AppContext.getInstance().isLogin());
		assertTrue(idleUntil(() -> "未登录".equals(text(main, R.id.tv_name))));
	}

	@Test
	public void a6_myInfoLeftBeforeItsReplyKeepsRunning() {
		main = startOnMe();
		login("13800000000", "123456");
		click(main, R.id.ll_myinfo);
		Intent next = shadowOf(main).getNextStartedActivity();
		// The logout click and the teardown both run while this thread holds the store lock, so
		// both happen before the server can reply.
		synchronized (server.store) { // holds the me reply until the page is gone
			ActivityController<SimpleBackActivity> ctl = Robolectric.buildActivity(SimpleBackActivity.class, next).setup();
			click(ctl.get(), R.id.btn_logout);
			ctl.pause().stop().destroy();
		}
		// A condition that never holds makes idleUntil run the looper for its full five seconds,
		// so the late reply is handled on a destroyed page. The test needs that handling not to
		// fail and the user to stay logged out.
		idleUntil(() -> false);
		assertFalse(AppContext.getInstance().isLogin());
	}

	@Test
	public void a6_afterLogoutTheNextUserSeesHisOwnMessages() {
		// Retitling message 0 gives user 1's list a text that user 2's list must not show.
		server.store.messages.get(0).put("title", "给小编的消息"); // user 1's
		main = startOnMe();
		login("13800000000", "123456");
		click(main, R.id.ly_mymessage);
		// Opening messages as user 1 loads and shows that list before the logout.
		waitText(follow(main, SimpleBackActivity.class), "给小编的消息");
		click(main, R.id.ll_myinfo);
		click(follow(main, SimpleBackActivity.class), R.id.btn_logout);
		// 13900000000 logs in as user 2.
		login("13900000000", "123456");
		assertTrue(idleUntil(() -> "老王".equals(text(main, R.id.tv_name))));
		click(main, R.id.ly_mymessage);
		SimpleBackActivity page = follow(main, SimpleBackActivity.class);
		// Waiting for user 2's own message first means the list has loaded, so the absence check
		// that follows is meaningful.
		waitText(page, "欢迎加入");
		assertFalse(screenText(page).contains("给小编的消息"));
	}

	// ---------------------------------------------------------------- A7 profile completion

	@Test
	public void a7_profileCompletionAfterRegisterSetsAvatarAndNickname() throws Exception {
		// Marks external storage as mounted before the avatar flow runs.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		main = startOnMe();
		RegisterActivity reg = register("13700000001");
		Long uid = AppContext.getInstance().getLoginUid();
		SimpleBackActivity ext = follow(reg, SimpleBackActivity.class);

		click(ext, R.id.tit_save);
		// Saving asks for confirmation with a message that ends in the nickname the server gave at
		// registration. The negative button declines it and leaves the page open.
		assertTrue(shadowOf(dialog()).getMessage().toString().endsWith(server.store.user(uid).getString("nickname")));
		dialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();

		// a crop that wrote no image fails the upload and lets go of the screen
		click(ext, R.id.iv_avatar);
		shadowOf(dialog()).clickOnItem(0);
		pickImage(ext, false);
		// The failed upload shows a toast and leaves no dialog showing.
		assertEquals("图像不存在，上传失败", ShadowToast.getTextOfLatestToast());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());

		click(ext, R.id.iv_avatar);
		shadowOf(dialog()).clickOnItem(0);
		pickImage(ext, true);
		// This time the crop is written, so the upload reaches the store under avatar/ plus the
		// new uid.
		assertTrue(idleUntil(() -> server.store.files.containsKey("avatar/" + uid)));

		type(ext, R.id.et_nickname, "新人小李");
		click(ext, R.id.btn_complete);
		// Completing with a typed nickname finishes the page and saves the name to the store.
		assertTrue(idleUntil(ext::isFinishing));
		assertEquals("新人小李", server.store.user(uid).getString("nickname"));
	}

	// ---------------------------------------------------------------- A8 user home

	@Test
	public void a8_userHomeShowsHeaderPostsAndReplies() {
		// A reply by member 2 on news item 11 gives the replies tab a row.
		server.store.comments.add(new JSONObject().fluentPut("id", 901L).fluentPut("memberId", 2L).fluentPut("oid", 11L)
				.fluentPut("type", "news").fluentPut("content", "坚果不错").fluentPut("pubDate", "2016-03-04 10:00:00"));
		main = startOnMe();
		// Opens member 2's home directly through Navigator instead of from a list.
		Navigator.showMemberHome(main, 2);
		SimpleBackActivity home = follow(main, SimpleBackActivity.class);
		assertTrue(idleUntil(() -> "老王".equals(text(home, R.id.tv_name))));
		View header = home.findViewById(R.id.iv_image);
		// The header image must span its parent's full width.
		assertEquals(((View) header.getParent()).getWidth(), header.getWidth());
		// the posts tab and, beside it, the replies tab
		assertTrue(idleUntil(() -> screenText(home).contains("大家晚上几点睡")
				&& screenText(home).contains("坚果不错")));
		// This title must not be among member 2's posts or replies.
		assertFalse(screenText(home).contains("加班时吃什么零食比较健康"));
	}
}
