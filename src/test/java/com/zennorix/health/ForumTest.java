package com.zennorix.health;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;

import com.norvivel.core.AppContext;
import com.norvivel.core.services.http.JsonResponseHandler;
import com.zennorix.health.bean.RespLogon;
import com.zennorix.health.service.ServerApi;
import com.zennorix.health.ui.MainActivity;
import com.zennorix.health.ui.SimpleBackActivity;
import com.alibaba.fastjson.JSONObject;
import com.norvivel.core.ui.MultiImageSelectorActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/** Forum jobs F1–F4: index, topic list, create post, post detail, comment detail. */
public class ForumTest extends AppTestCase {

	/** Logs in as LoginActivity does: ServerApi.login, then saveLoginInfo. */
	private void login(String phone) {
		final boolean[] done = {false};
		ServerApi.login(phone, "123456", new JsonResponseHandler<RespLogon>() {
			@Override
			public void onSuccessData(int statusCode, RespLogon bean) {
				if (bean.OK())
					AppContext.getInstance().saveLoginInfo(bean.getUser());
				done[0] = true;
			}
		});
		assertTrue(idleUntil(() -> done[0]) && AppContext.getInstance().isLogin());
	}

	private MainActivity start() {
		AppContext.setFirstLaunch(false);
		AppStart start = Robolectric.buildActivity(AppStart.class).setup().get();
		return follow(start, MainActivity.class);
	}

	private static String text(Activity a) {
		return screenText(a.getWindow().getDecorView());
	}

	/** Opens the forum index from the Discover tab. */
	private SimpleBackActivity openIndex(MainActivity main) {
		main.mTabHost.setCurrentTab(1);
		idleUntil(() -> main.findViewById(R.id.ll_bbs) != null);
		main.findViewById(R.id.ll_bbs).performClick();
		SimpleBackActivity index = follow(main, SimpleBackActivity.class);
		assertTrue(text(index), idleUntil(() -> text(index).contains("坚持跑步三个月瘦了十斤")));
		return index;
	}

	@Test
	public void forumIndexAndTopicList() {
		SimpleBackActivity index = openIndex(start());
		index.findViewById(R.id.ll_slimming).performClick();
		SimpleBackActivity list = follow(index, SimpleBackActivity.class);
		assertTrue(text(list), idleUntil(() -> text(list).contains("一起瘦下来")));
		String s = text(list);
		assertTrue(s, s.contains("减肥瘦身") && s.contains("坚持跑步三个月瘦了十斤") && s.contains("每天五公里"));
		assertTrue(s, !s.contains("大家晚上几点睡"));
	}

	/** Opens the 减肥瘦身 topic list from the forum index. */
	private SimpleBackActivity openList(SimpleBackActivity index) {
		index.findViewById(R.id.ll_slimming).performClick();
		SimpleBackActivity list = follow(index, SimpleBackActivity.class);
		assertTrue(text(list), idleUntil(() -> text(list).contains("一起瘦下来")));
		return list;
	}

	/** Starts what the activity launched last and returns its intent, kept for the result. */
	private static Intent started(Activity from) {
		return shadowOf(from).getNextStartedActivity();
	}

	/** Adds a photo through the picker's camera entry; the run plays the camera and writes the file. */
	private File pickPhoto(SimpleBackActivity create) {
		AdapterView<?> grid = create.findViewById(R.id.gv_topic_images);
		grid.performItemClick(null, grid.getAdapter().getCount() - 1, 0);
		Intent pick = started(create);
		MultiImageSelectorActivity selector = Robolectric.buildActivity(MultiImageSelectorActivity.class, pick).setup().get();
		findList(selector).performItemClick(null, 0, 0);
		Intent camera = started(selector);
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		File photo = new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
		try (FileOutputStream out = new FileOutputStream(photo)) {
			Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		} catch (Exception e) {
			throw new AssertionError(e);
		}
		shadowOf(selector).receiveResult(camera, Activity.RESULT_OK, new Intent());
		assertTrue(selector.isFinishing());
		shadowOf(create).receiveResult(pick, shadowOf(selector).getResultCode(), shadowOf(selector).getResultIntent());
		return photo;
	}

	private static AdapterView<?> findList(Activity a) {
		ViewGroup content = a.findViewById(android.R.id.content);
		return (AdapterView<?>) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
	}

	private static void type(Activity a, int id, String s) {
		((EditText) a.findViewById(id)).setText(s);
	}

	@Test
	public void createPostWithPhotoShowsInTopicList() {
		login("13800000000");
		SimpleBackActivity list = openList(openIndex(start()));
		list.findViewById(R.id.ll_create_bbs).performClick();
		Intent createIntent = started(list);
		SimpleBackActivity create = Robolectric.buildActivity(SimpleBackActivity.class, createIntent).setup().get();
		pickPhoto(create);
		type(create, R.id.et_topic_title, "晚饭后散步");
		type(create, R.id.et_topic_content, "每天走半小时");
		create.mTitleSave.performClick();
		assertTrue(ShadowToast.getTextOfLatestToast(), idleUntil(create::isFinishing));
		JSONObject post = null;
		for (JSONObject o : server.store.content.values())
			if ("晚饭后散步".equals(o.getString("title")))
				post = o;
		assertEquals("每天走半小时", post.getString("summary"));
		assertEquals("减肥瘦身", post.getString("subType"));
		assertEquals(1, post.getJSONArray("topicImgs").size());
		shadowOf(list).receiveResult(createIntent, shadowOf(create).getResultCode(), null);
		assertTrue(text(list), idleUntil(() -> text(list).contains("晚饭后散步")));
	}
}
