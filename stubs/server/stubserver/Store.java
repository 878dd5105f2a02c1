// Stand-in for the app's backend: the in-memory store of the stand-in server (seed data from seed.json).
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Everything the server holds. Records are plain JSONObjects; tests may read (and set, e.g. an order's
 * status) any of the public fields. One id counter serves all records, so an id names one object.
 */
public class Store {

	public final String origin;
	public final JSONObject seed;
	public final JSONObject config;
	public final List<JSONObject> users = new ArrayList<>();
	/** session token (cookie JSESSIONID) to user id */
	public final Map<String, Long> sessions = new LinkedHashMap<>();
	/** phone to the last code sent by "SMS" */
	public final Map<String, String> smsCodes = new LinkedHashMap<>();
	/** "catalog:openid" to user id */
	public final Map<String, Long> openIds = new LinkedHashMap<>();
	/** news, specials, dailies, wiki entries and forum posts, by id; field "kind" tells which */
	public final Map<Long, JSONObject> content = new LinkedHashMap<>();
	public final Map<Long, JSONObject> packages = new LinkedHashMap<>();
	public final Map<Long, JSONObject> products = new LinkedHashMap<>();
	public final List<JSONObject> comments = new ArrayList<>();
	/** object id (content or comment) to the ids of users who praised it, in order */
	public final Map<Long, LinkedHashSet<Long>> praises = new LinkedHashMap<>();
	public final List<JSONObject> favorites = new ArrayList<>();
	public final List<JSONObject> history = new ArrayList<>();
	public final List<JSONObject> messages = new ArrayList<>();
	public final List<JSONObject> dislikes = new ArrayList<>();
	/** user id (or "agent:" + Kyh-Agent when logged out) to channel codes */
	public final Map<String, List<String>> hobbies = new LinkedHashMap<>();
	/** user id to package id to quantity */
	public final Map<Long, LinkedHashMap<Long, Integer>> carts = new LinkedHashMap<>();
	public final List<JSONObject> receivers = new ArrayList<>();
	public final List<JSONObject> orders = new ArrayList<>();
	public final List<JSONObject> payments = new ArrayList<>();
	public final List<JSONObject> feedbacks = new ArrayList<>();
	public final List<JSONObject> logs = new ArrayList<>();
	/** push token to user id or device id */
	public final Map<String, String> pushTokens = new LinkedHashMap<>();
	/** uploaded files by path under /files/ */
	public final Map<String, byte[]> files = new LinkedHashMap<>();

	private final AtomicLong ids = new AtomicLong(1000);
	private final Random random = new Random();

	Store(String origin) {
		this.origin = origin;
		seed = JSON.parseObject(readSeed().replace("${base}", origin));
		config = seed.getJSONObject("config");
		for (JSONObject u : list("users")) {
			users.add(u);
			messages.add(welcome(u));
		}
		for (String kind : new String[] {"news", "specials", "dailies", "wiki", "posts"}) {
			for (JSONObject o : list(kind)) {
				o.put("kind", kind);
				content.put(o.getLong("id"), o);
			}
		}
		for (JSONObject p : list("packages")) packages.put(p.getLong("id"), p);
		for (JSONObject p : list("products")) products.put(p.getLong("id"), p);
	}

	private static String readSeed() {
		try (InputStream in = Store.class.getResourceAsStream("/stubserver/seed.json")) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			in.transferTo(out);
			return out.toString(StandardCharsets.UTF_8);
		} catch (Exception e) {
			throw new IllegalStateException("seed /stubserver/seed.json not on the class path", e);
		}
	}

	public List<JSONObject> list(String seedKey) {
		JSONArray a = seed.getJSONArray(seedKey);
		List<JSONObject> l = new ArrayList<>();
		if (a != null) for (int i = 0; i < a.size(); i++) l.add(a.getJSONObject(i));
		return l;
	}

	public long nextId() {
		return ids.incrementAndGet();
	}

	public static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

	/** The code last sent to this phone, as a test would read it from an SMS. */
	public String smsCode(String phone) {
		return smsCodes.get(phone);
	}

	public String newCode(String phone) {
		String code = String.format("%06d", random.nextInt(1000000));
		smsCodes.put(phone, code);
		return code;
	}

	public String newSession(long uid) {
		String token = Long.toHexString(random.nextLong()) + Long.toHexString(System.nanoTime());
		sessions.put(token, uid);
		return token;
	}

	public JSONObject user(Long id) {
		if (id == null) return null;
		for (JSONObject u : users) if (id.equals(u.getLong("id"))) return u;
		return null;
	}

	public JSONObject userByName(String name) {
		if (name == null) return null;
		for (JSONObject u : users) {
			if (name.equals(u.getString("username")) || name.equals(u.getString("email"))) return u;
		}
		return null;
	}

	public JSONObject addUser(String username, String password, String nickname) {
		JSONObject u = new JSONObject();
		long id = nextId();
		u.put("id", id);
		u.put("username", username);
		u.put("password", password);
		u.put("nickname", nickname != null ? nickname : "健康" + id);
		u.put("sex", "男");
		u.put("signature", "");
		u.put("createTime", now());
		users.add(u);
		messages.add(welcome(u));
		return u;
	}

	private JSONObject welcome(JSONObject u) {
		JSONObject m = new JSONObject();
		m.put("id", nextId());
		m.put("memberId", u.getLong("id"));
		m.put("type", "system");
		m.put("group", "system");
		m.put("groupName", "系统消息");
		m.put("typeName", "通知");
		m.put("title", "欢迎加入");
		m.put("content", "欢迎您，" + u.getString("nickname") + "！");
		m.put("uri", origin + "/page/welcome");
		m.put("sendTime", u.getString("createTime"));
		m.put("readed", false);
		m.put("deleted", false);
		return m;
	}

	public JSONObject comment(Long id) {
		if (id == null) return null;
		for (JSONObject c : comments) if (id.equals(c.getLong("id"))) return c;
		return null;
	}

	public JSONObject order(Long id) {
		if (id == null) return null;
		for (JSONObject o : orders) if (id.equals(o.getLong("id"))) return o;
		return null;
	}

	public Set<Long> praisers(long id) {
		return praises.computeIfAbsent(id, k -> new LinkedHashSet<>());
	}

	public LinkedHashMap<Long, Integer> cart(long uid) {
		return carts.computeIfAbsent(uid, k -> new LinkedHashMap<>());
	}
}
