/*
 * Checks how JsonResponseHandler turns a JSON body into its type argument and which callback gets
 * it. A parsed body goes to onSuccessData, or to onSuccessWithArgs when constructor arguments are
 * given, and a null body or a failure goes to onError. Each overridden callback appends to the
 * shared seen list, so the assertions read results by position, in call order.
 */
package com.norvivel.core.services.http;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.norvivel.core.bean.Result;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class JsonResponseHandlerTest {

	private final List<Object> seen = new ArrayList<>();

	@Test
	public void bodyIsParsedIntoTheTypeArgumentAndReachesTheTypedCallbacks() {
		// No Class is passed here, so the target type must come from the anonymous subclass's type
		// argument alone.
		new JsonResponseHandler<Result>() {
			@Override
			public void onSuccessData(int statusCode, Result data) {
				seen.add(data);
			}
		}.onSuccess(200, null, "{\"ok\":true,\"reason\":\"done\"}");
		// Index 0 is the Result from this first handler; the second handler's args land at index
		// 1.
		Result r = (Result) seen.get(0);
		assertTrue(r.OK());
		assertEquals("done", r.getReason());

		new JsonResponseHandler<Result>(Result.class, "a", 7) {
			@Override
			public void onSuccessWithArgs(int statusCode, Result data, Object... args) {
				seen.add(args);
			}
		}.onSuccess(200, null, "{\"ok\":false}");
		// The args array holds the Result.class given to the constructor, followed by the extra
		// arguments "a" and 7, so the class travels along with them.
		assertArrayEquals(new Object[] { Result.class, "a", 7 }, (Object[]) seen.get(1));
	}

	@Test
	public void emptyBodyAndFailureGoToOnError() {
		JsonResponseHandler<Result> handler = new JsonResponseHandler<Result>(Result.class) {
			@Override
			public void onSuccessData(int statusCode, Result data) {
				seen.add(data);
			}

			@Override
			public void onError(String msg) {
				seen.add("error:" + msg);
			}
		};
		// The literal body null parses to no object, which the handler reports through onError
		// rather than onSuccessData.
		handler.onSuccess(200, null, "null");
		handler.onFailure(500, null, "", new RuntimeException("boom"));
		assertEquals("error:返回对象为空.", seen.get(0));
		assertEquals("error:boom", seen.get(1));
		// Exactly two entries means onSuccessData never ran for the null body.
		assertEquals(2, seen.size());
	}
}
