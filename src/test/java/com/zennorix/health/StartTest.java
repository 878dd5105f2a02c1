package com.zennorix.health;

import static org.junit.Assert.assertTrue;

import com.norvivel.core.AppContext;
import com.zennorix.health.ui.AppWizardActivity;
import com.zennorix.health.ui.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class StartTest extends AppTestCase {

	@Test
	public void startOpensMainScreenWithItsTabs() {
		AppContext.setFirstLaunch(false);
		AppStart start = Robolectric.buildActivity(AppStart.class).setup().get();
		MainActivity main = follow(start, MainActivity.class);
		idleUntil(() -> false);
		String text = screenText(main.getWindow().getDecorView());
		System.out.println(text);
		assertTrue(text, text.contains("首页") && text.contains("发现") && text.contains("我"));
	}
}
