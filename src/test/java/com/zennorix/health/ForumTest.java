/*
 * Drives the forum screens through Robolectric end to end: index, board lists, post creation with
 * a camera photo, post detail, comment detail and the member's comment list. Each test starts from
 * the main screen, walks through taps, and turns each started intent into a real activity, because
 * Robolectric only records launches. Results are handed back by hand with receiveResult so the
 * calling screen refreshes. Assertions check both the visible text and the records in
 * server.store, which seedComment fills before a screen opens.
 */
package com.zennorix.health;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Parcel;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.zennorix.health.ui.MainActivity;
import com.zennorix.health.ui.SimpleBackActivity;
import com.zennorix.health.ui.SimpleNoActionBarActivity;
import com.zennorix.health.ui.DetailActivity;
import com.zennorix.health.bean.Post;
import com.alibaba.fastjson.JSONObject;
import com.norvivel.core.ui.MultiImageSelectorActivity;
import com.norvivel.core.utils.WebViewUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Forum jobs F1–F4: index, topic list, create post, post detail, comment detail. */
public class ForumTest extends AppTestCase {

	/** Opens the forum index from the Discover tab. */
	private SimpleBackActivity openIndex(MainActivity main) {
		// Tab 1 holds the forum entry, whose view may not exist until the tab content is built, so
		// the click waits for ll_bbs first.
		main.mTabHost.setCurrentTab(1);
		idleUntil(() -> main.findViewById(R.id.ll_bbs) != null);
		main.findViewById(R.id.ll_bbs).performClick();
		SimpleBackActivity index = follow(main, SimpleBackActivity.class);
		// Waiting for a known post title hands callers an index that has finished loading, not an
		// empty list.
		waitText(index, "坚持跑步三个月瘦了十斤");
		return index;
	}

	@Test
	public void forumIndexAndTopicList() {
		SimpleBackActivity index = openIndex(startMain());
		SimpleBackActivity list = openList(index);
		String s = screenText(list);
		assertTrue(s, s.contains("减肥瘦身") && s.contains("坚持跑步三个月瘦了十斤") && s.contains("每天五公里"));
		// A post from another board must be absent, so the list is filtered by board, not just
		// appended.
		assertTrue(s, !s.contains("大家晚上几点睡"));
		// a second board shows its own posts, not the first one's
		index.findViewById(R.id.ll_overtime).performClick();
		SimpleBackActivity overtime = follow(index, SimpleBackActivity.class);
		waitText(overtime, "加班时吃什么零食比较健康");
		assertTrue(!screenText(overtime).contains("坚持跑步三个月瘦了十斤"));
	}

	/** Opens the 减肥瘦身 topic list from the forum index. */
	private SimpleBackActivity openList(SimpleBackActivity index) {
		index.findViewById(R.id.ll_slimming).performClick();
		SimpleBackActivity list = follow(index, SimpleBackActivity.class);
		waitText(list, "一起瘦下来");
		return list;
	}

	/** The intent the activity launched last, kept to hand back its result. */
	private static Intent started(Activity from) {
		// getNextStartedActivity removes the intent from the shadow's queue, so each call returns
		// the next launch and a second call for the same launch finds nothing.
		return shadowOf(from).getNextStartedActivity();
	}

	/** Adds a photo through the picker's camera entry; the run plays the camera and writes the file. */
	private File pickPhoto(SimpleBackActivity create) {
		AdapterView<?> grid = create.findViewById(R.id.gv_topic_images);
		// The last grid item is the one that launches the picker, as the started intent read next
		// shows; with no photo yet the count is 1 and position 0 is clicked.
		grid.performItemClick(null, grid.getAdapter().getCount() - 1, 0);
		Intent pick = started(create);
		// The system hands the picker a copy of the extras, as across processes.
		Parcel p = Parcel.obtain();
		pick.writeToParcel(p, 0);
		// Rewinding to 0 is needed before reading; otherwise createFromParcel would start at the
		// end of the written data.
		p.setDataPosition(0);
		MultiImageSelectorActivity selector = Robolectric.buildActivity(MultiImageSelectorActivity.class,
				Intent.CREATOR.createFromParcel(p)).setup().get();
		// Item 0 of the selector's list is its camera entry, which the ACTION_IMAGE_CAPTURE check
		// below confirms.
		findList(selector).performItemClick(null, 0, 0);
		Intent camera = started(selector);
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		// The selector picks the output path; a real 40x30 JPEG is written there so later decoding
		// and upload have valid image data.
		File photo = new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
		try (FileOutputStream out = new FileOutputStream(photo)) {
			Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		} catch (Exception e) {
			// Wrapping the I/O failure fails the test at once without adding a throws clause to
			// every caller.
			throw new AssertionError(e);
		}
		// RESULT_OK from the camera makes the selector finish with its own result, which is then
		// passed on with the original pick intent so the request code matches.
		shadowOf(selector).receiveResult(camera, Activity.RESULT_OK, new Intent());
		assertTrue(selector.isFinishing());
		shadowOf(create).receiveResult(pick, shadowOf(selector).getResultCode(), shadowOf(selector).getResultIntent());
		return photo;
	}

	private static AdapterView<?> findList(Activity a) {
		ViewGroup content = a.findViewById(android.R.id.content);
		// Assumes the content view's first child is a ViewGroup whose first child is the list; a
		// layout change here fails with a ClassCastException.
		return (AdapterView<?>) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
	}

	@Test
	public void createPostWithPhotoShowsInTopicList() {
		login("13800000000");
		SimpleBackActivity list = openList(openIndex(startMain()));
		list.findViewById(R.id.ll_create_bbs).performClick();
		// The intent is kept so the create screen's result can be delivered back to the list
		// below.
		Intent createIntent = started(list);
		SimpleBackActivity create = Robolectric.buildActivity(SimpleBackActivity.class, createIntent).setup().get();
		pickPhoto(create);
		type(create, R.id.et_topic_title, "晚饭后散步");
		type(create, R.id.et_topic_content, "每天走半小时");
		create.mTitleSave.performClick();
		// On timeout the latest toast is the failure message, which shows why the save did not
		// finish.
		assertTrue(ShadowToast.getTextOfLatestToast(), idleUntil(create::isFinishing));
		JSONObject post = newPost();
		assertEquals("每天走半小时", post.getString("summary"));
		assertEquals("减肥瘦身", post.getString("subType"));
		assertEquals(1, post.getJSONArray("topicImgs").size());
		// No result data is passed; the list must reload from the server to show the new title.
		shadowOf(list).receiveResult(createIntent, shadowOf(create).getResultCode(), null);
		waitText(list, "晚饭后散步");
	}

	/** Taps the list row whose item is the post with that id. */
	private static void tapPost(ListView lv, long id) {
		for (int i = 0; i < lv.getCount(); i++)
			if (lv.getItemAtPosition(i) instanceof Post && ((Post) lv.getItemAtPosition(i)).getId() == id) {
				lv.performItemClick(null, i, 0);
				return;
			}
		throw new AssertionError("no post " + id);
	}

	/**
	 * Shared between openPost and postDetailCommentReplyPraisePinDelete so the deleted post's
	 * result reaches the index at the end.
	 */
	private Intent postIntent;

	/** Opens the post with that id from the forum index. */
	private DetailActivity openPost(SimpleBackActivity index, long id) {
		tapPost(index.findViewById(R.id.listview), id);
		postIntent = started(index);
		DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, postIntent).setup().get();
		// The 发表于 label appears only once the post has loaded, so it marks a ready detail screen.
		waitText(detail, "发表于");
		return detail;
	}

	/** Sends the comment from the comment bar and waits until a success clears the bar. */
	private void sendAndWait(DetailActivity detail, String s) {
		send(detail, s);
		// An emptied edit box signals a successful send; on failure the text stays, idleUntil
		// gives false and the last toast explains it.
		assertTrue(ShadowToast.getTextOfLatestToast(), idleUntil(() -> detail.emojiFragment.getEditText().length() == 0));
	}

	/** The view of the given comment row (adapter index) in the detail list. */
	private View row(DetailActivity detail, int index) {
		ListView lv = detail.findViewById(R.id.listview);
		idleUntil(() -> lv.getChildCount() > 1);
		// Converts an adapter index to a child index: with one header and the first visible
		// position 0, comment index 1 is child 2. The wait for more than one child ensures at
		// least one comment row exists.
		return lv.getChildAt(index + lv.getHeaderViewsCount() - lv.getFirstVisiblePosition());
	}

	private static ListView popupList() {
		return find(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), ListView.class);
	}

	/** The ids of the items the popup menu shown last offers. */
	private static List<Integer> menuIds() {
		List<Integer> ids = new ArrayList<>();
		for (int i = 0; i < popupList().getCount(); i++)
			ids.add(((MenuItem) popupList().getItemAtPosition(i)).getItemId());
		return ids;
	}

	/** Picks the item with that id from the popup menu shown last. */
	private static void menu(int itemId) {
		popupList().performItemClick(null, menuIds().indexOf(itemId), 0);
	}

	@Test
	public void postDetailCommentReplyPraisePinDelete() {
		login("13800000000");
		SimpleBackActivity index = openIndex(startMain());
		DetailActivity detail = openPost(index, 63);
		String s = screenText(detail);
		assertTrue(s, s.contains("加班时吃什么零食比较健康") && s.contains("加班一族") && s.contains("健康小编"));
		// the post's text shows, and the bar's buttons lie right of the back arrow
		assertTrue(((View) detail.findViewById(R.id.tv_topic_title).getParent()).findViewById(R.id.wv_webview).isShown());
		// The more button's container must start at or right of the back arrow's right edge.
		assertTrue(((View) detail.moreButton.getParent()).getLeft() >= detail.backButton.getRight());
		sendAndWait(detail, "多喝水少吃糖");
		waitText(detail, "多喝水少吃糖");
		assertTrue(!screenText(detail).contains("暂无评论"));
		// The first stored comment is kept to check its reply, praise and pin later.
		JSONObject comment = server.store.comments.get(0);
		assertEquals("多喝水少吃糖", comment.getString("content"));
		sendAndWait(detail, "少吃夜宵");
		waitText(detail, "少吃夜宵");
		// the first comment is now the second row; its 评论 button replies to it, in that row
		row(detail, 1).findViewById(R.id.tv_comments).performClick();
		sendAndWait(detail, "同意");
		waitText(detail, "健康小编:同意");
		// The third stored record is the reply; its parentId links it to the first comment.
		assertEquals(comment.getLong("id"), server.store.comments.get(2).getLong("parentId"));
		assertTrue(screenText(row(detail, 1)).contains("健康小编:同意") && !screenText(row(detail, 0)).contains("同意"));
		// tv_ding praises the post and tv_praise the comment; both counters must reach 1 and the
		// post gains one praiser.
		detail.findViewById(R.id.tv_ding).performClick();
		row(detail, 1).findViewById(R.id.tv_praise).performClick();
		assertTrue(idleUntil(() -> "1".equals(textOf(row(detail, 1), R.id.tv_praise)) && "1".equals(textOf(detail.getWindow().getDecorView(), R.id.tv_ding))));
		assertEquals(1, server.store.praisers(63).size());
		row(detail, 1).findViewById(R.id.iv_more).performClick();
		menu(R.id.top);
		confirm();
		assertTrue(idleUntil(() -> "置顶成功".equals(ShadowToast.getTextOfLatestToast())));
		// Pinning sets the stored comment's top flag and shows the pin icon on its row.
		assertTrue(comment.getBooleanValue("top"));
		assertEquals(View.VISIBLE, row(detail, 1).findViewById(R.id.iv_top_image).getVisibility());
		detail.findViewById(R.id.tv_topic_delete).performClick();
		confirm();
		assertTrue(idleUntil(detail::isFinishing));
		// Deleting the post removes it from the content map, and the index drops it once the
		// result comes back.
		assertTrue(!server.store.content.containsKey(63L));
		shadowOf(index).receiveResult(postIntent, shadowOf(detail).getResultCode(), null);
		assertTrue(screenText(index), idleUntil(() -> !screenText(index).contains("加班时吃什么零食比较健康")));
	}

	private static String textOf(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	/** Puts a comment (or, with a parent, a reply) on post 61 into the stand-in's store. */
	private long seedComment(long memberId, String content, Long parentId) {
		// fastjson's JSONObject(true) keeps insertion order; a null parentId makes a top-level
		// comment, a parent id makes a reply.
		long id = server.store.nextId();
		server.store.comments.add(new JSONObject(true).fluentPut("id", id).fluentPut("memberId", memberId)
				.fluentPut("content", content).fluentPut("pubDate", "2016-03-05 10:00:00").fluentPut("oid", 61L)
				.fluentPut("type", "member").fluentPut("parentId", parentId));
		return id;
	}

	/** Long-presses reply row i of the comment detail list; returns the items its dialog offers. */
	private static String[] longPress(DetailActivity d, int i) {
		ListView lv = d.findViewById(R.id.listview);
		// The listener is called directly; position i + 1 skips the leading comment row, so i is
		// the reply index with 0 the newest.
		lv.getOnItemLongClickListener().onItemLongClick(lv, null, i + 1, 0);
		AlertDialog dlg = ShadowAlertDialog.getLatestAlertDialog();
		String[] items = new String[dlg.getListView().getCount()];
		for (int k = 0; k < items.length; k++)
			items[k] = String.valueOf(dlg.getListView().getItemAtPosition(k));
		return items;
	}

	@Test
	public void commentDetailRepliesReplyPraiseCopyDelete() {
		long c = seedComment(2, "跑步要循序渐进", null);
		for (String r : new String[] {"第一条", "第二条", "第三条"})
			seedComment(2, r, c);
		login("13800000000");
		DetailActivity post = openPost(openIndex(startMain()), 61);
		// With three replies the post shows a preview without the third, and tv_more opens the
		// full list.
		assertTrue(screenText(post).contains("老王:第二条") && !screenText(post).contains("第三条"));
		View more = row(post, 0).findViewById(R.id.tv_more);
		assertEquals(View.VISIBLE, more.getVisibility());
		more.performClick();
		DetailActivity detail = follow(post, DetailActivity.class);
		waitText(detail, "第三条");
		assertTrue(screenText(detail).contains("跑步要循序渐进") && screenText(detail).contains("老王"));
		sendAndWait(detail, "说得好");
		assertTrue(idleUntil(() -> screenText(detail).contains("说得好")));
		sendAndWait(detail, "再补充一句");
		assertTrue(idleUntil(() -> screenText(detail).contains("再补充一句")));
		// One comment, three seeded replies and two sent ones make 6; the last is a reply to c.
		assertEquals(6, server.store.comments.size());
		assertEquals(Long.valueOf(c), server.store.comments.get(5).getLong("parentId"));
		detail.findViewById(R.id.tv_ding).performClick();
		assertTrue(idleUntil(() -> "1".equals(((TextView) detail.findViewById(R.id.tv_ding)).getText().toString())));
		// Row 0 is the newest reply, the user's own, so copy is item 0 and delete item 1.
		assertEquals("[复制, 删除]", Arrays.toString(longPress(detail, 0)));
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		ClipboardManager cm = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals("再补充一句", cm.getPrimaryClip().getItemAt(0).getText().toString());
		longPress(detail, 0);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		assertTrue(idleUntil(() -> !screenText(detail).contains("再补充一句")));
		// Deleting the reply brings the store back to 5.
		assertEquals(5, server.store.comments.size());
	}

	@Test
	public void aReplyCancelledWithBackLeavesTheNextCommentOnTop() {
		seedComment(2, "跑步要循序渐进", null);
		login("13800000000");
		DetailActivity post = openPost(openIndex(startMain()), 61);
		ListView lv = post.findViewById(R.id.listview);
		// Tapping the comment row starts a reply to it; the back key cancels that, so the next
		// send must be a top-level comment without the name-colon prefix.
		lv.performItemClick(row(post, 0), lv.getHeaderViewsCount(), 0);
		post.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		sendAndWait(post, "我也在跑");
		assertTrue(screenText(post), screenText(row(post, 0)).contains("我也在跑") && !screenText(post).contains(":我也在跑"));
	}

	@Test
	public void aCommentsMarkupLinkOpensTheMembersHome() {
		// The href names member 2, so following the link must open that member's home with id 2.
		seedComment(2, "<a href=\"2.home\">@老王</a> 说得对", null);
		DetailActivity post = openPost(openIndex(startMain()), 61);
		TextView content = (TextView) findText(row(post, 0), "@老王 说得对");
		URLSpan[] links = ((Spanned) content.getText()).getSpans(0, content.length(), URLSpan.class);
		assertEquals(1, links.length);
		links[0].onClick(content);
		Intent home = shadowOf(post).getNextStartedActivity();
		assertEquals(2L, home.getBundleExtra(SimpleNoActionBarActivity.BUNDLE_KEY_ARGS_NAME).getLong("id"));
	}

	@Test
	public void myCommentsListMenuDeletesAndPostNameOpensPost() {
		login("13800000000");
		DetailActivity post = openPost(openIndex(startMain()), 61);
		sendAndWait(post, "我也在跑");
		assertTrue(idleUntil(() -> screenText(post).contains("我也在跑")));
		row(post, 0).findViewById(R.id.iv_comment_avatar).performClick();
		SimpleBackActivity home = follow(post, SimpleBackActivity.class);
		ViewPager pager = home.findViewById(R.id.pager);
		// Page 1 of the home pager lists the member's comments with the post's title.
		pager.setCurrentItem(1);
		waitText(home, "我也在跑");
		View row = findText(home.findViewById(android.R.id.content), "坚持跑步三个月瘦了十斤");
		row.performClick();
		Intent open = shadowOf(home).getNextStartedActivity();
		// Tapping the post name opens post 61.
		assertEquals(61L, open.getLongExtra("id", 0));
		((View) row.getParent()).findViewById(R.id.iv_more).performClick();
		menu(R.id.del);
		confirm();
		// Deleting from this menu removes the only stored comment.
		assertTrue(idleUntil(() -> server.store.comments.isEmpty()));
		assertTrue(idleUntil(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast())));
	}

	private SimpleBackActivity openCreate() {
		SimpleBackActivity list = openList(openIndex(startMain()));
		list.findViewById(R.id.ll_create_bbs).performClick();
		return Robolectric.buildActivity(SimpleBackActivity.class, started(list)).setup().get();
	}

	private JSONObject newPost() {
		for (JSONObject o : server.store.content.values())
			if ("晚饭后散步".equals(o.getString("title")))
				return o;
		// Null means no post with that title reached the server, which the bad-image check relies
		// on.
		return null;
	}

	@Test
	public void createPostChecksLoginTitleTextAndImages() throws Exception {
		SimpleBackActivity create = openCreate();
		create.mTitleSave.performClick();
		assertEquals("你还没有登录哦,请先登录", ShadowToast.getTextOfLatestToast());
		// Without login the save is refused and the login screen is started.
		assertEquals("com.zennorix.health.ui.LoginActivity", started(create).getComponent().getClassName());
		login("13800000000");
		type(create, R.id.et_topic_content, "每天走半小时");
		create.mTitleSave.performClick();
		assertEquals("你还没有写标题哦", ShadowToast.getTextOfLatestToast());
		type(create, R.id.et_topic_title, "晚饭后散步");
		// Clearing the content while a title is set checks the content rule on its own.
		type(create, R.id.et_topic_content, "");
		create.mTitleSave.performClick();
		assertEquals("内容也是要写的哦", ShadowToast.getTextOfLatestToast());
		type(create, R.id.et_topic_content, "每天走半小时");
		// A picked file that no longer decodes: reported on the UI thread, nothing sent.
		File bad = pickPhoto(create);
		java.nio.file.Files.write(bad.toPath(), new byte[] {1, 2, 3});
		// With invalid data disallowed, BitmapFactory cannot decode the three garbage bytes, so
		// compression fails; the flag is static and is restored after the check.
		ShadowBitmapFactory.setAllowInvalidImageData(false);
		create.mTitleSave.performClick();
		assertTrue(idleUntil(() -> "图片压缩失败".equals(ShadowToast.getTextOfLatestToast())));
		assertEquals(null, newPost());
		ShadowBitmapFactory.setAllowInvalidImageData(true);
		// A picked file gone by then is skipped; the post goes with the others.
		bad.delete();
		pickPhoto(create);
		create.mTitleSave.performClick();
		assertTrue(ShadowToast.getTextOfLatestToast(), idleUntil(create::isFinishing));
		assertEquals(1, newPost().getJSONArray("topicImgs").size());
	}

	@Test
	public void deleteOfferedOnlyOnOwnPostsAndRepliesAndARefusalClosesTheWait() {
		long c = seedComment(2, "跑步要循序渐进", null);
		seedComment(2, "他的回复", c);
		long mine = seedComment(1, "我的回复", c);
		login("13800000000");
		DetailActivity post = openPost(openIndex(startMain()), 61);
		// The post is not the user's, so its delete button is hidden and the comment menu lacks
		// delete.
		assertEquals(View.GONE, post.findViewById(R.id.tv_topic_delete).getVisibility());
		row(post, 0).findViewById(R.id.iv_more).performClick();
		assertEquals(Arrays.asList(R.id.detail, R.id.copy), menuIds());
		menu(R.id.detail);
		DetailActivity detail = follow(post, DetailActivity.class);
		waitText(detail, "我的回复");
		assertEquals("[复制]", Arrays.toString(longPress(detail, 0)));
		// Only reply 1, seeded with member 1, offers delete.
		assertEquals("[复制, 删除]", Arrays.toString(longPress(detail, 1)));
		// Removing the reply from the store first makes the delete fail on the server, which must
		// still close the wait dialog.
		server.store.comments.removeIf(o -> o.getLongValue("id") == mine);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		assertTrue(idleUntil(() -> "评论不存在".equals(ShadowToast.getTextOfLatestToast())));
		assertTrue(!ShadowDialog.getLatestDialog().isShowing());
	}

	/** Opens the detail of the post's first comment from its menu and waits for the text. */
	private DetailActivity openComment(DetailActivity post, String text) {
		// Uses the row menu's detail item rather than tv_more, so it works with comments that have
		// no replies.
		row(post, 0).findViewById(R.id.iv_more).performClick();
		menu(R.id.detail);
		DetailActivity detail = follow(post, DetailActivity.class);
		waitText(detail, text);
		return detail;
	}

	@Test
	public void aLoggedOutLongPressOnAReplyOffersCopyOnly() {
		seedComment(2, "他的回复", seedComment(2, "跑步要循序渐进", null));
		DetailActivity detail = openComment(openPost(openIndex(startMain()), 61), "他的回复");
		assertEquals("[复制]", Arrays.toString(longPress(detail, 0)));
	}

	@Test
	public void fontSizeFromTheCommentDetailsMoreMenuIsSaved() {
		seedComment(2, "跑步要循序渐进", null);
		DetailActivity detail = openComment(openPost(openIndex(startMain()), 61), "跑步要循序渐进");
		moreMenu(detail, R.id.font_size);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
		// Picking item 2 must store font size index 2 in WebViewUtils.
		assertEquals(2, WebViewUtils.getFontSizeIndex());
	}
}
