package com.zennorix.health;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.norvivel.core.AppContext;
import com.norvivel.core.services.http.JsonResponseHandler;
import com.zennorix.health.bean.RespLogon;
import com.zennorix.health.service.ServerApi;
import com.zennorix.health.ui.MainActivity;
import com.zennorix.health.ui.SimpleBackActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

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
}
