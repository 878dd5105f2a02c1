/*
 * Splits the user agent on slashes and checks its fields in order: channel, package, version,
 * platform, OS release, a digest of the sign string, and the uid stored under user.uid.
 */
package com.norvivel.core.services.http;

import static org.junit.Assert.assertEquals;

import android.os.Build;

import com.norvivel.core.AppContext;
import com.norvivel.core.utils.StringUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UserAgentTest {

	@Test
	public void agentCarriesChannelVersionSignatureAndTheLoggedInUser() throws Exception {
		AppContext app = AppContext.getInstance();
		app.setProperty("user.uid", "42");
		String[] f = UserAgent.getUserAgent(app).split("/");
		assertEquals("dev", f[0]);
		assertEquals("com.zennorix.health", f[1]);
		assertEquals("1.0_1", f[2]);
		assertEquals("Android", f[3]);
		assertEquals(Build.VERSION.RELEASE, f[4]);
		// Indexes 5 and 6 are left unchecked; index 7 must equal the digest of the fixed sign
		// string.
		assertEquals(StringUtils.digest("disIndex|SIGN_KEY_PLACEHOLDER|disIndex"), f[7]);
		assertEquals("42", f[8]);
	}
}
