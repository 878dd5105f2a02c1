// Stand-in for the app's backend: the endpoints under /api/<name>, each doing its work over the Store.
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Predicate;

/**
 * Business errors are HTTP 200 with ok=false and a reason (the app toasts it). The caller is the user of
 * the session cookie set by login, register and the open-id endpoints.
 */
class Api {

	static final List<String> NEWS_GROUPS = Arrays.asList("news", "joke", "meinv", "topic", "daily");
	static final Map<String, String> STATUS_PRO = new LinkedHashMap<>();
	static final Map<String, String> ORDER_TABS = new LinkedHashMap<>();

	static {
		STATUS_PRO.put("未支付", "请尽快完成支付");
		STATUS_PRO.put("待发货", "商家正在备货");
		STATUS_PRO.put("已发货", "商品已发出，请注意查收");
		STATUS_PRO.put("已完成", "交易完成");
		STATUS_PRO.put("已取消", "订单已取消");
		STATUS_PRO.put("退款已完成", "退款已完成");
		ORDER_TABS.put("submit", "未支付");
		ORDER_TABS.put("confirm", "待发货");
		ORDER_TABS.put("make", "已发货");
		ORDER_TABS.put("completed", "已完成");
	}

	private final Store s;

	Api(Store store) {
		this.s = store;
	}

	/** The reply for endpoint name, or null when there is no such endpoint. */
	Object call(String name, StubServer.Req r) throws Exception {
		JSONObject u = s.user(uid(r));
		if (needsLogin(name) && u == null) return fail("请先登录");
		switch (name) {
			// ---- account
			case "login": return login(r);
			case "phoneRegCode": return sendCode(r, false);
			case "phoneFindPass": return sendCode(r, true);
			case "register": return register(r);
			case "findAndModifyPass": return resetPass(r);
			case "openidLogin": return openidLogin(r);
			case "bindOpenId": return bindOpenId(r);
			case "action/api/openid_reg": return openidRegister(r);
			case "me": return me(u);
			case "updateUserInfo": return updateUserInfo(r, u);
			case "modifyPass": return modifyPass(r, u);
			case "upload/portrait": return uploadPortrait(r, u);
			case "getUserInfo": return userInfo(r);
			// ---- logs, feedback, versions, push
			case "uploadLog": return record(s.logs, r, u, "已上传");
			case "feedback": return record(s.feedbacks, r, u, "感谢您的反馈");
			case "check": return check(r);
			case "saveXgToken": return saveXgToken(r);
			// ---- home, discovery, news
			case "index": return index(r, u);
			case "disIndex": return disIndex(r);
			case "searchCity": return searchCity(r);
			case "disWiki": return disWiki(r);
			case "disDetail": return disDetail(r, u);
			case "dailyDetail": return dailyDetail(r, u);
			case "newsIndex": return page(sorted(kind("dailies", o -> true)), r, o -> daily(o, u));
			case "newsTypes": return newsTypes(r, u);
			case "saveHobby": return saveHobby(r, u);
			case "newsList": return newsList(r, u);
			case "newsDetail": return newsDetail(r, u);
			case "getSpecial": return special(r, u);
			case "hotkey": return hotkey();
			case "searchV2": return search(r);
			case "dislike": return dislike(r, u);
			case "addNewsChoice": return newsChoice(r, u);
			// ---- comments, praise, favourites, history, messages
			case "publishComment": return publishComment(r, u);
			case "getCommentList": return commentPage(r.getLong("oid"), r, u);
			case "getCommentDetailList": return commentDetail(r, u);
			case "deleteComment": return deleteComment(r, u);
			case "setCommentTop": return commentTop(r, u);
			case "praise": return praise(r, u);
			case "favorite": return favorite(r, u);
			case "getFavoriteList": return mine(s.favorites, r, u);
			case "getHistoryList": return mine(s.history, r, u);
			case "delHistory": return delHistory(r, u);
			case "getMessage": return messages(r, u);
			case "delMessage": return delMessage(r, u);
			// ---- forum
			case "bbsIndex": return bbsIndex(u);
			case "bbsList": return bbsList(r, u);
			case "bbsDetail": return bbsDetail(r, u);
			case "bbsCreate": return bbsCreate(r, u);
			case "bbsDelete": return bbsDelete(r, u);
			case "getMyPost": return myPosts(r, u);
			case "getBBSMyFollow": return page(byMember(r.getLong("uid")), r, c -> comment(c, u, true));
			// ---- shop
			case "ecIndex": return ecIndex(r, u);
			case "ecPackage": return ecPackage(r);
			case "getProduct": return product(r);
			case "addCart": return addCart(r, u);
			case "delCart": return delCart(r, u);
			case "getCartNum": return cartNum(u);
			case "getCart": return cart(u);
			case "getCostsAndReceivers": return costs(r, u);
			case "getReceiver": return ok(null).fluentPut("receivers", receivers(u));
			case "mergeReceiver": return mergeReceiver(r, u);
			case "delReceiver": return delReceiver(r, u);
			case "createOrder": return createOrder(r, u);
			case "getOrders": return orders(r, u);
			case "getOrdeCountdown": return orderStatus(r, u);
			case "cancelOrder": return cancelOrder(r, u);
			case "confirmReceipt": return confirmReceipt(r, u);
			case "gateway": return pay(r, u, false);
			case "gatewayWX": return pay(r, u, true);
			case "sns/oauth2/access_token": return wechatToken(r);
			default: return null;
		}
	}

	private static boolean needsLogin(String name) {
		return Arrays.asList("me", "updateUserInfo", "modifyPass", "upload/portrait", "addNewsChoice",
				"publishComment", "deleteComment", "setCommentTop", "praise", "favorite", "getFavoriteList",
				"getHistoryList", "delHistory", "getMessage", "delMessage", "bbsCreate", "bbsDelete", "addCart",
				"delCart", "getCartNum", "getCart", "getCostsAndReceivers", "getReceiver", "mergeReceiver",
				"delReceiver", "createOrder", "getOrders", "getOrdeCountdown", "cancelOrder", "confirmReceipt",
				"gateway", "gatewayWX").contains(name);
	}

	// ------------------------------------------------------------------ common

	static JSONObject ok(String reason) {
		return new JSONObject(true).fluentPut("ok", true).fluentPut("reason", reason);
	}

	static JSONObject fail(String reason) {
		return new JSONObject(true).fluentPut("ok", false).fluentPut("reason", reason);
	}

	static JSONObject attrs(JSONObject res, String key, String value) {
		return res.fluentPut("attrs", new JSONObject().fluentPut(key, value));
	}

	private Long uid(StubServer.Req r) {
		for (String c : r.cookies) {
			if (c.startsWith("JSESSIONID=")) {
				Long id = s.sessions.get(c.substring(11));
				if (id != null) return id;
			}
		}
		return null;
	}

	private static Long id(JSONObject u) {
		return u == null ? null : u.getLong("id");
	}

	/** The key for per-visitor data: the user, or the device's agent header when logged out. */
	private static String who(StubServer.Req r, JSONObject u) {
		return u != null ? String.valueOf(id(u)) : "agent:" + r.agent;
	}

	private static String text(String v) {
		return v == null ? "" : v.trim();
	}

	private static boolean isMobile(String v) {
		return v != null && v.matches("1\\d{10}");
	}

	/** One page of items (pageNo from 1, pageSize default 20) in the Page shape {ok, result, ...}. */
	static JSONObject page(List<JSONObject> all, StubServer.Req r, java.util.function.Function<JSONObject, Object> map) {
		int size = r.getInt("pageSize", 20);
		if (size <= 0) size = 20;
		int no = Math.max(1, r.getInt("pageNo", 1));
		List<Object> items = new ArrayList<>();
		for (int i = (no - 1) * size; i < Math.min(all.size(), no * size); i++) items.add(map.apply(all.get(i)));
		return ok(null).fluentPut("result", items).fluentPut("pageNo", no).fluentPut("pageSize", size)
				.fluentPut("totalCount", all.size());
	}

	/** Newest first by time, then by id. */
	static List<JSONObject> sorted(List<JSONObject> l) {
		l.sort(Comparator.comparing((JSONObject o) -> text(o.getString("createTime") != null
				? o.getString("createTime") : o.getString("pubDate"))).thenComparing(o -> o.getLongValue("id")).reversed());
		return l;
	}

	private List<JSONObject> kind(String kind, Predicate<JSONObject> p) {
		List<JSONObject> l = new ArrayList<>();
		for (JSONObject o : s.content.values()) if (kind.equals(o.getString("kind")) && p.test(o)) l.add(o);
		return l;
	}

	private JSONObject content(Long id, String kind) {
		JSONObject o = id == null ? null : s.content.get(id);
		return o != null && (kind == null || kind.equals(o.getString("kind"))) ? o : null;
	}

	/** Favourite/history group of a content object. */
	private static String group(JSONObject o) {
		switch (o.getString("kind")) {
			case "posts": return "bbs";
			case "wiki": return "discovery";
			case "specials": return "topic";
			case "dailies": return "daily";
			default: return "joke".equals(o.getString("type")) || "meinv".equals(o.getString("type")) ? o.getString("type") : "news";
		}
	}

	private static boolean inTab(String group, String tab) {
		return "news".equals(tab) ? NEWS_GROUPS.contains(group) : Objects.equals(group, tab);
	}

	private String avatar(Long uid) {
		JSONObject u = s.user(uid);
		return s.origin + "/api/user/avatar/" + uid + ".png" + (u != null && u.containsKey("portraitVersion")
				? "?v=" + u.getIntValue("portraitVersion") : "");
	}

	private String nickname(Long uid) {
		JSONObject u = s.user(uid);
		return u == null ? "" : u.getString("nickname");
	}

	private JSONObject user(JSONObject u) {
		return new JSONObject(true).fluentPut("id", id(u)).fluentPut("username", u.getString("username"))
				.fluentPut("nickname", u.getString("nickname")).fluentPut("signature", u.getString("signature"))
				.fluentPut("sex", u.getString("sex")).fluentPut("portraitUrl", avatar(id(u)));
	}

	/** The common praise and favourite fields of an object for the viewer. */
	private JSONObject social(JSONObject out, long id, JSONObject viewer) {
		List<String> ids = new ArrayList<>();
		for (Long p : s.praisers(id)) ids.add(0, String.valueOf(p));
		out.put("praise", ids.size());
		out.put("praised", viewer != null && s.praisers(id).contains(id(viewer)) ? 1 : 0);
		out.put("praisedIds", ids);
		out.put("praiseIds", ids);
		out.put("favorite", viewer != null && favoriteOf(id(viewer), id) != null ? 1 : 0);
		return out;
	}

	private void history(JSONObject u, JSONObject o) {
		if (u == null) return;
		s.history.removeIf(h -> h.getLong("memberId").equals(id(u)) && h.getLong("mId").equals(o.getLong("id")));
		s.history.add(0, new JSONObject(true).fluentPut("id", s.nextId()).fluentPut("memberId", id(u))
				.fluentPut("mId", o.getLong("id")).fluentPut("type", typeOf(o)).fluentPut("group", group(o))
				.fluentPut("title", o.getString("title")).fluentPut("createTime", Store.now()));
	}

	private static String typeOf(JSONObject o) {
		switch (o.getString("kind")) {
			case "wiki": return o.getString("guide");
			case "dailies": return "daily";
			case "specials": return "topic";
			default: return o.getString("type");
		}
	}

	private void view(JSONObject o) {
		o.put("viewCount", o.getIntValue("viewCount") + 1);
	}

	// ------------------------------------------------------------------ account

	private JSONObject logon(StubServer.Req r, JSONObject u, String reason) {
		r.setCookie = "JSESSIONID=" + s.newSession(id(u)) + "; Path=/; Max-Age=31536000";
		return ok(reason).fluentPut("verify", true).fluentPut("user", user(u));
	}

	private JSONObject login(StubServer.Req r) {
		JSONObject u = s.userByName(text(r.get("username")));
		if (u == null || u.getString("password") == null || !u.getString("password").equals(r.get("password"))) {
			return fail("用户名或密码错误");
		}
		return logon(r, u, "登录成功");
	}

	private JSONObject sendCode(StubServer.Req r, boolean mustExist) {
		String phone = text(r.get("username"));
		if (!isMobile(phone)) return fail("请输入正确的手机号");
		if (mustExist && s.userByName(phone) == null) return fail("该手机号尚未注册");
		if (!mustExist && s.userByName(phone) != null) return fail("该手机号已注册");
		s.newCode(phone);
		return ok("验证码已发送");
	}

	private String checkCode(String phone, String code, String pass) {
		if (!isMobile(phone)) return "请输入正确的手机号";
		if (code == null || !code.equals(s.smsCodes.get(phone))) return "验证码错误";
		if (pass == null || pass.length() < 6) return "密码不能少于6位";
		return null;
	}

	private JSONObject register(StubServer.Req r) {
		String phone = text(r.get("username"));
		String err = checkCode(phone, r.get("phoneCode"), r.get("password"));
		if (err != null) return fail(err);
		if (s.userByName(phone) != null) return fail("该手机号已注册");
		s.smsCodes.remove(phone);
		return logon(r, s.addUser(phone, r.get("password"), null), "注册成功");
	}

	private JSONObject resetPass(StubServer.Req r) {
		String phone = text(r.get("username"));
		JSONObject u = s.userByName(phone);
		if (u == null) return fail("该手机号尚未注册");
		String err = checkCode(phone, r.get("phoneCode"), r.get("newpass"));
		if (err != null) return fail(err);
		s.smsCodes.remove(phone);
		u.put("password", r.get("newpass"));
		return ok("密码已重置");
	}

	/** "catalog:openid" from openidInfo (WeChat: openid; Sina: openid, the renamed uid). */
	private static String openKey(StubServer.Req r) {
		JSONObject info;
		try {
			info = JSON.parseObject(r.get("openidInfo"));
		} catch (Exception e) {
			return null;
		}
		String id = info == null ? null : info.getString("openid");
		if (id == null && info != null) id = info.getString("uid");
		return id == null || r.get("catalog") == null ? null : r.get("catalog") + ":" + id;
	}

	private JSONObject openidLogin(StubServer.Req r) {
		String key = openKey(r);
		if (key == null) return fail("第三方账号信息无效");
		JSONObject u = s.user(s.openIds.get(key));
		return u == null ? fail("该账号尚未绑定") : logon(r, u, "登录成功");
	}

	private JSONObject bindOpenId(StubServer.Req r) {
		String key = openKey(r);
		if (key == null) return fail("第三方账号信息无效");
		JSONObject u = s.userByName(text(r.get("username")));
		if (u == null || u.getString("password") == null || !u.getString("password").equals(r.get("password"))) {
			return fail("用户名或密码错误");
		}
		Long bound = s.openIds.get(key);
		if (bound != null && !bound.equals(id(u))) return fail("该第三方账号已绑定其他用户");
		s.openIds.put(key, id(u));
		return logon(r, u, "绑定成功");
	}

	private JSONObject openidRegister(StubServer.Req r) {
		String key = openKey(r);
		if (key == null) return fail("第三方账号信息无效");
		if (s.openIds.containsKey(key)) return fail("该第三方账号已注册，请直接登录");
		JSONObject info = JSON.parseObject(r.get("openidInfo"));
		String nick = info.getString("nickname");
		if (nick == null) nick = info.getString("screen_name");
		if (nick == null) nick = info.getString("name");
		JSONObject u = s.addUser(key.replace(':', '_'), null, nick);
		s.openIds.put(key, id(u));
		return logon(r, u, "注册成功");
	}

	/** WeChat's code-for-token exchange, standing in for api.weixin.qq.com: the openid is made from the code. */
	private static JSONObject wechatToken(StubServer.Req r) {
		String code = text(r.get("code"));
		if (code.isEmpty()) return new JSONObject(true).fluentPut("errcode", 40029).fluentPut("errmsg", "invalid code");
		// WeChat's real endpoint also returns a refresh_token and accepts each code only once.
		// Here any non-empty code can be exchanged again and always gives the same openid and
		// token.
		return new JSONObject(true).fluentPut("access_token", "token-" + code).fluentPut("expires_in", 7200)
				.fluentPut("openid", "wx-" + code).fluentPut("scope", "snsapi_userinfo");
	}

	private JSONObject me(JSONObject u) {
		int[] n = new int[4];
		for (JSONObject o : s.orders) {
			if (!o.getLong("memberId").equals(id(u)) || o.getBooleanValue("hidden")) continue;
			int i = new ArrayList<>(ORDER_TABS.values()).indexOf(o.getString("status"));
			if (i >= 0) n[i]++;
		}
		JSONObject info = new JSONObject(true).fluentPut("unpaidCount", n[0]).fluentPut("toSendCount", n[1])
				.fluentPut("unreceivedCount", n[2]).fluentPut("unevaluatedCount", n[3]);
		return ok(null).fluentPut("user", user(u)).fluentPut("orderInfo", info);
	}

	private JSONObject updateUserInfo(StubServer.Req r, JSONObject u) {
		String nick = text(r.get("nickname"));
		String sign = text(r.get("signature"));
		if (nick.length() > 20 || sign.length() > 20) return fail("不能超过20个字");
		if (!nick.isEmpty()) u.put("nickname", nick);
		if (!sign.isEmpty()) u.put("signature", sign);
		return ok("修改成功");
	}

	private JSONObject modifyPass(StubServer.Req r, JSONObject u) {
		if (!Objects.equals(u.getString("password"), r.get("oldpass"))) return fail("原密码错误");
		if (r.get("newpass") == null || r.get("newpass").length() < 6) return fail("密码不能少于6位");
		u.put("password", r.get("newpass"));
		return ok("密码修改成功");
	}

	private JSONObject uploadPortrait(StubServer.Req r, JSONObject u) {
		List<byte[]> f = r.files.get("image");
		if (f == null || f.isEmpty() || f.get(0).length == 0) return fail("请选择头像图片");
		s.files.put("avatar/" + id(u), f.get(0));
		u.put("portraitVersion", u.getIntValue("portraitVersion") + 1);
		return ok("头像已更新");
	}

	private JSONObject userInfo(StubServer.Req r) throws Exception {
		JSONObject u = s.user(r.getLong("uid"));
		if (u == null) return fail("用户不存在");
		long since = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(u.getString("createTime")).getTime();
		return ok(null).fluentPut("portrait", avatar(id(u))).fluentPut("nickname", u.getString("nickname"))
				.fluentPut("days", (System.currentTimeMillis() - since) / 86400000L + 1);
	}

	// ------------------------------------------------------------------ logs, versions, push

	private JSONObject record(List<JSONObject> to, StubServer.Req r, JSONObject u, String reason) {
		if (text(r.get("content")).isEmpty()) return fail("内容不能为空");
		to.add(new JSONObject(true).fluentPutAll(r.params).fluentPut("memberId", id(u)).fluentPut("createTime", Store.now()));
		return ok(reason);
	}

	private JSONObject check(StubServer.Req r) {
		JSONObject latest = null;
		for (JSONObject v : s.list("versions")) {
			if (v.getString("packageName").equals(r.get("pn"))
					&& (latest == null || v.getIntValue("vcode") > latest.getIntValue("vcode"))) latest = v;
		}
		if (latest == null) return fail("没有该应用的版本信息");
		return ok(null).fluentPutAll(latest).fluentPut("open", true)
				.fluentPut("newVer", latest.getIntValue("vcode") > r.getInt("vcode", 0))
				.fluentPut("upurl", s.origin + "/files/" + latest.getString("packageName") + "-" + latest.getString("ver") + ".apk");
	}

	private JSONObject saveXgToken(StubServer.Req r) {
		if (text(r.get("xgtoken")).isEmpty()) return fail("token 为空");
		s.pushTokens.put(r.get("xgtoken"), r.get("uid"));
		return ok(null);
	}

	// ------------------------------------------------------------------ home, discovery

	/**
	 * The weather record of a city ("朝阳" finds 北京 through the city list), the first one when no city is
	 * named, null for a city without a record.
	 */
	private JSONObject weather(String city) {
		String c = text(city);
		for (Object full : s.seed.getJSONArray("cities")) {
			String[] parts = full.toString().split("\\.");
			if (parts.length > 1 && parts[0].equals(c)) c = parts[1];
		}
		List<JSONObject> all = s.list("weather");
		for (JSONObject w : all) if (w.getString("city").equals(c)) return w;
		return c.isEmpty() ? all.get(0) : null;
	}

	private JSONObject index(StubServer.Req r, JSONObject u) {
		JSONObject w = weather(r.get("city"));
		if (w == null) return fail("暂无" + r.get("city") + "的天气");
		List<Object> best = new ArrayList<>();
		for (JSONObject p : s.packages.values()) if (p.getBooleanValue("best")) best.add(pack(p, false));
		List<JSONObject> dailies = sorted(kind("dailies", o -> true));
		return ok(null).fluentPut("pageBanners", s.seed.getJSONArray("banners"))
				.fluentPut("weather", new JSONObject(true).fluentPutAll(w).fluentPut("url", weatherUrl(w)))
				.fluentPut("daily", dailies.isEmpty() ? null : daily(dailies.get(0), u))
				.fluentPut("pagePackages", ok(null).fluentPut("result", best));
	}

	private String weatherUrl(JSONObject w) {
		return s.origin + "/page/weather?city=" + java.net.URLEncoder.encode(w.getString("city"), java.nio.charset.StandardCharsets.UTF_8);
	}

	private JSONObject disIndex(StubServer.Req r) {
		JSONObject w = weather(r.get("city"));
		if (w == null) return fail("暂无" + r.get("city") + "的天气");
		JSONObject weather = new JSONObject(true);
		for (String k : new String[] {"temp", "ltmp", "htmp", "weather", "weatherIcon", "quality"}) weather.put(k, w.get(k));
		weather.put("city", text(r.get("city")).isEmpty() ? w.getString("city") : r.get("city"));
		weather.put("qualityFormat", w.getString("quality") + " " + w.getString("aqi"));
		weather.put("url", weatherUrl(w));
		List<JSONObject> guides = new ArrayList<>();
		for (JSONObject g : s.list("guides")) {
			String code = g.getString("code");
			guides.add(new JSONObject(true).fluentPutAll(g).fluentPut("subtypes", null)
					.fluentPut("total", kind("wiki", o -> code.equals(o.getString("guide"))).size()));
		}
		return ok(null).fluentPut("weather", weather).fluentPut("limit", w.get("limit")).fluentPut("guides", guides)
				.fluentPut("bbsStr", "已有" + kind("posts", o -> true).size() + "篇帖子，快来参与讨论");
	}

	private JSONObject searchCity(StubServer.Req r) {
		String key = text(r.get("key"));
		if (key.isEmpty()) return fail("请输入城市名");
		List<JSONObject> items = new ArrayList<>();
		for (Object c : s.seed.getJSONArray("cities")) {
			if (c.toString().contains(key)) items.add(new JSONObject().fluentPut("fullName", c));
		}
		return ok(null).fluentPut("items", items);
	}

	private JSONObject disWiki(StubServer.Req r) {
		JSONObject guide = null;
		for (JSONObject g : s.list("guides")) if (g.getString("code").equals(r.get("type"))) guide = g;
		if (guide == null) return fail("没有该指南");
		List<String> types = new ArrayList<>();
		List<String> icons = new ArrayList<>();
		for (Object o : guide.getJSONArray("subtypes")) {
			types.add(((JSONObject) o).getString("name"));
			icons.add(((JSONObject) o).getString("icon"));
		}
		boolean all = text(r.get("subtype")).isEmpty();
		String sub = all ? types.get(0) : r.get("subtype");
		List<JSONObject> entries = kind("wiki", o -> o.getString("guide").equals(r.get("type")) && o.getString("subtype").equals(sub));
		entries.sort(Comparator.comparing(o -> o.getLongValue("id")));
		Map<String, List<Object>> groups = new LinkedHashMap<>();
		for (JSONObject e : entries) groups.computeIfAbsent(e.getString("group"), k -> new ArrayList<>()).add(gdata(e));
		List<Object> gl = new ArrayList<>();
		for (Map.Entry<String, List<Object>> e : groups.entrySet()) {
			gl.add(new JSONObject(true).fluentPut("title", e.getKey()).fluentPut("datas", e.getValue()));
		}
		return ok(null).fluentPut("types", types).fluentPut("icons", icons).fluentPut("subtype", sub)
				.fluentPut("groups", gl).fluentPut("datas", page(all ? guideAll(r.get("type")) : entries, r, this::gdata).get("result"));
	}

	/** Every entry of a guide, by id: the paged list when no subtype is named. */
	private List<JSONObject> guideAll(String type) {
		List<JSONObject> l = kind("wiki", o -> o.getString("guide").equals(type));
		l.sort(Comparator.comparing(o -> o.getLongValue("id")));
		return l;
	}

	private Object gdata(JSONObject e) {
		return new JSONObject(true).fluentPut("id", e.getLong("id")).fluentPut("title", e.getString("title"))
				.fluentPut("flag", e.getIntValue("flag"));
	}

	private JSONObject disDetail(StubServer.Req r, JSONObject u) {
		JSONObject w = content(r.getLong("id"), "wiki");
		if (w == null) return fail("内容不存在");
		view(w);
		history(u, w);
		JSONObject res = new JSONObject(true);
		for (String k : new String[] {"id", "title", "pubDate", "author", "authorId", "body", "summary", "viewCount"}) res.put(k, w.get(k));
		res.put("url", s.origin + "/page/wiki/" + w.getLong("id"));
		res.put("commentCount", comments(w.getLong("id"), true).size());
		return ok(null).fluentPut("result", social(res, w.getLong("id"), u));
	}

	private JSONObject daily(JSONObject d, JSONObject u) {
		long id = d.getLongValue("id");
		JSONObject out = new JSONObject(true).fluentPutAll(d).fluentPut("kind", null).fluentPut("type", "daily")
				.fluentPut("url", s.origin + "/page/daily/" + id).fluentPut("imagePath", d.getString("image"))
				.fluentPut("creator", d.getString("author")).fluentPut("viewnum", d.getIntValue("viewCount"))
				.fluentPut("commentCount", comments(id, true).size());
		return social(out, id, u).fluentPut("ok", true);
	}

	private JSONObject dailyDetail(StubServer.Req r, JSONObject u) {
		JSONObject d = content(r.getLong("id"), "dailies");
		if (d == null) return fail("内容不存在");
		view(d);
		history(u, d);
		return daily(d, u);
	}

	// ------------------------------------------------------------------ news

	private List<String> hobby(StubServer.Req r, JSONObject u) {
		List<String> h = s.hobbies.get(who(r, u));
		if (h != null) return h;
		h = new ArrayList<>();
		for (JSONObject c : s.list("channels")) if (c.getBooleanValue("default")) h.add(c.getString("code"));
		return h;
	}

	private JSONObject newsTypes(StubServer.Req r, JSONObject u) {
		List<String> mine = hobby(r, u);
		List<JSONObject> channels = new ArrayList<>();
		List<JSONObject> others = new ArrayList<>();
		for (String code : mine) {
			for (JSONObject c : s.list("channels")) if (c.getString("code").equals(code)) channels.add(channel(c, 1, channels.size()));
		}
		for (JSONObject c : s.list("channels")) if (!mine.contains(c.getString("code"))) others.add(channel(c, 0, others.size()));
		return ok(null).fluentPut("channels", channels).fluentPut("sChannels", others);
	}

	private static JSONObject channel(JSONObject c, int selected, int order) {
		return new JSONObject(true).fluentPut("code", c.getString("code")).fluentPut("name", c.getString("name"))
				.fluentPut("type", c.getString("type")).fluentPut("orderId", order).fluentPut("selected", selected)
				.fluentPut("newFlag", c.getString("newFlag"));
	}

	private JSONObject saveHobby(StubServer.Req r, JSONObject u) {
		List<String> codes = new ArrayList<>();
		for (String code : text(r.get("hobbys")).split(",")) {
			for (JSONObject c : s.list("channels")) if (c.getString("code").equals(code.trim()) && !codes.contains(code.trim())) codes.add(code.trim());
		}
		if (codes.isEmpty()) return fail("请至少选择一个栏目");
		s.hobbies.put(who(r, u), codes);
		return ok("保存成功");
	}

	/** A news item, special or forum post as the lists and details show it. */
	private JSONObject post(JSONObject o, JSONObject u) {
		long id = o.getLongValue("id");
		JSONObject out = new JSONObject(true).fluentPutAll(o).fluentPut("kind", null);
		String kind = o.getString("kind");
		if ("specials".equals(kind)) out.fluentPut("type", "topic").fluentPut("topicImgs", o.get("imgs"))
				.fluentPut("uri", s.origin + "/page/special/" + id);
		if ("news".equals(kind) && o.getString("uri") == null) out.put("uri", s.origin + "/page/news/" + id);
		if ("posts".equals(kind)) out.put("type", o.getString("type") == null ? "member" : o.getString("type"));
		if (out.getString("pubDate") == null) out.put("pubDate", o.getString("createTime"));
		if (out.getString("createTime") == null) out.put("createTime", o.getString("pubDate"));
		if (!out.containsKey("disLikeTags")) out.put("disLikeTags", new ArrayList<>());
		JSONArray imgs = out.getJSONArray("topicImgs");
		out.put("singleImage", imgs == null || imgs.isEmpty() ? null : imgs.getString(0));
		out.put("creator", o.getLong("creatorId") == null ? o.getString("source") : nickname(o.getLong("creatorId")));
		out.put("answerCount", comments(id, false).size());
		out.put("mode", o.getBooleanValue("recommend") ? "置顶" : o.getBooleanValue("hot") ? "热"
				: o.getBooleanValue("best") ? "荐" : text(o.getString("mode")));
		return social(out, id, u);
	}

	private boolean disliked(StubServer.Req r, JSONObject u, long id) {
		for (JSONObject d : s.dislikes) if (d.getString("who").equals(who(r, u)) && d.getLongValue("id") == id) return true;
		return false;
	}

	private JSONObject newsList(StubServer.Req r, JSONObject u) {
		String code = r.get("code");
		List<JSONObject> l = kind("news", o -> Objects.equals(code, o.getString("channel")));
		l.addAll(kind("specials", o -> Objects.equals(code, o.getString("channel"))));
		l.removeIf(o -> o.getBooleanValue("deleted") || disliked(r, u, o.getLongValue("id")));
		return page(sorted(l), r, o -> post(o, u));
	}

	private JSONObject newsDetail(StubServer.Req r, JSONObject u) {
		JSONObject o = content(r.getLong("id"), null);
		if (o == null || !Arrays.asList("news", "specials").contains(o.getString("kind"))) return fail("内容不存在");
		if (o.getBooleanValue("deleted")) return fail("内容已删除");
		if (r.getInt("pageNo", 1) <= 1) {
			view(o);
			history(u, o);
		}
		return ok(null).fluentPut("post", post(o, u)).fluentPut("comments", commentPage(o.getLong("id"), r, u));
	}

	private JSONObject special(StubServer.Req r, JSONObject u) {
		JSONObject sp = content(r.getLong("id"), "specials");
		if (sp == null) return fail("专题不存在");
		if (r.getInt("pageNo", 1) <= 1) history(u, sp);
		List<JSONObject> news = sorted(kind("news", o -> sp.getLong("id").equals(o.getLong("specialId")) && !o.getBooleanValue("deleted")));
		JSONObject head = new JSONObject(true).fluentPut("id", sp.getLong("id")).fluentPut("title", sp.getString("title"))
				.fluentPut("summary", sp.getString("summary")).fluentPut("imgs", sp.get("imgs"))
				.fluentPut("uri", s.origin + "/page/special/" + sp.getLong("id"));
		return ok(null).fluentPut("special", head).fluentPut("news", page(news, r, o -> post(o, u)).get("result"));
	}

	private JSONObject hotkey() {
		return attrs(ok(null), "hotkey", s.seed.getJSONArray("hotkeys").toJSONString());
	}

	private JSONObject search(StubServer.Req r) {
		String key = text(r.get("key"));
		if (key.isEmpty()) return fail("请输入关键词");
		Map<String, String> channelNames = new LinkedHashMap<>();
		for (JSONObject c : s.list("channels")) channelNames.put(c.getString("code"), c.getString("name"));
		Predicate<JSONObject> hit = o -> text(o.getString("title")).contains(key) || text(o.getString("summary")).contains(key);
		List<JSONObject> found = sorted(kind("news", o -> !o.getBooleanValue("deleted") && hit.test(o)));
		if (!"news".equals(r.get("type"))) found.addAll(sorted(kind("posts", hit)));
		JSONObject res = page(found, r, o -> {
			boolean bbs = "posts".equals(o.getString("kind"));
			return new JSONObject(true).fluentPut("id", o.getLong("id")).fluentPut("title", o.getString("title"))
					.fluentPut("type", bbs ? "bbs" : "news").fluentPut("typeName", bbs ? "社区" : channelNames.get(o.getString("channel")))
					.fluentPut("topicImgs", o.get("topicImgs")).fluentPut("source", bbs ? nickname(o.getLong("creatorId")) : o.getString("source"))
					.fluentPut("answerCount", comments(o.getLong("id"), false).size())
					.fluentPut("createTime", o.getString("createTime") != null ? o.getString("createTime") : o.getString("pubDate"));
		});
		List<JSONObject> wiki = kind("wiki", hit);
		if (!"news".equals(r.get("type")) && !wiki.isEmpty() && r.getInt("pageNo", 1) <= 1) {
			List<Object> items = new ArrayList<>();
			for (JSONObject w : wiki) {
				items.add(new JSONObject(true).fluentPut("id", w.getLong("id")).fluentPut("title", w.getString("title"))
						.fluentPut("type", w.getString("guide")).fluentPut("typeName", w.getString("subtype")));
			}
			res.getJSONArray("result").add(0, new JSONObject(true).fluentPut("type", "wiki").fluentPut("title", "热门百科").fluentPut("wiki", items));
		}
		return ok(null).fluentPut("news", res).fluentPut("luceneKey", Arrays.asList(key));
	}

	private JSONObject dislike(StubServer.Req r, JSONObject u) {
		if (content(r.getLong("id"), "news") == null) return fail("内容不存在");
		s.dislikes.add(new JSONObject(true).fluentPut("who", who(r, u)).fluentPut("id", r.getLong("id"))
				.fluentPut("type", r.get("type")).fluentPut("source", r.get("source")).fluentPut("tags", r.get("tags"))
				.fluentPut("createTime", Store.now()));
		return ok("将减少此类内容的推荐");
	}

	private JSONObject newsChoice(StubServer.Req r, JSONObject u) {
		JSONObject o = content(r.getLong("id"), "news");
		if (o == null) return fail("内容不存在");
		if (!id(u).equals(o.getLong("creatorId"))) return fail("没有权限");
		String flag = r.get("type");
		if (!Arrays.asList("recommend", "best", "hot", "deleted").contains(flag)) return fail("未知操作");
		o.put(flag, !o.getBooleanValue(flag));
		return attrs(ok("设置成功"), "flag", String.valueOf(o.getBooleanValue(flag)));
	}

	// ------------------------------------------------------------------ comments, praise, favourites

	/** Comments on an object: top-level only, or all including replies. */
	private List<JSONObject> comments(Long oid, boolean topOnly) {
		List<JSONObject> l = new ArrayList<>();
		for (JSONObject c : s.comments) if (c.getLong("oid").equals(oid) && (!topOnly || c.get("parentId") == null)) l.add(c);
		return l;
	}

	private List<JSONObject> replies(Long rootId) {
		List<JSONObject> l = new ArrayList<>();
		for (JSONObject c : s.comments) if (rootId.equals(c.getLong("parentId"))) l.add(c);
		return l;
	}

	private List<JSONObject> byMember(Long uid) {
		List<JSONObject> l = new ArrayList<>();
		for (JSONObject c : s.comments) if (c.getLong("memberId").equals(uid)) l.add(0, c);
		return l;
	}

	private JSONObject comment(JSONObject c, JSONObject viewer, boolean withReplies) {
		long id = c.getLongValue("id");
		JSONObject target = s.content.get(c.getLong("oid"));
		List<JSONObject> reps = replies(id);
		JSONObject out = new JSONObject(true).fluentPut("id", id).fluentPut("type", c.getString("type"))
				.fluentPut("content", c.getString("content")).fluentPut("member", nickname(c.getLong("memberId")))
				.fluentPut("memberId", c.getLong("memberId")).fluentPut("portrait", avatar(c.getLong("memberId")))
				.fluentPut("pubDate", c.getString("pubDate")).fluentPut("commentNum", reps.size())
				.fluentPut("replyMember", c.getString("replyMember")).fluentPut("replyMemberId", c.getLong("replyMemberId"))
				.fluentPut("replyFlag", c.get("parentId") == null ? 0 : c.get("replyMemberId") == null ? 1 : 2)
				.fluentPut("top", c.getBooleanValue("top") ? 1 : 0).fluentPut("mid", c.getLong("oid"))
				.fluentPut("postTitle", target == null ? "" : target.getString("title"));
		List<Object> shown = new ArrayList<>();
		if (withReplies) for (int i = 0; i < Math.min(2, reps.size()); i++) shown.add(comment(reps.get(i), viewer, false));
		out.put("replys", shown);
		return social(out, id, viewer).fluentPut("favorite", null);
	}

	private JSONObject commentPage(Long oid, StubServer.Req r, JSONObject u) {
		List<JSONObject> l = comments(oid, true);
		l.sort(Comparator.comparing((JSONObject c) -> c.getBooleanValue("top")).thenComparing(c -> c.getLongValue("id")).reversed());
		return page(l, r, c -> comment(c, u, true));
	}

	/** The user who owns what a comment is on (the post's creator, the article's author). */
	private Long ownerOf(Long oid) {
		JSONObject o = s.content.get(oid);
		if (o == null) return null;
		return o.getLong("creatorId") != null ? o.getLong("creatorId") : o.getLong("authorId");
	}

	private JSONObject publishComment(StubServer.Req r, JSONObject u) {
		String text = text(r.get("content"));
		if (text.isEmpty()) return fail("评论内容不能为空");
		JSONObject c = new JSONObject(true).fluentPut("id", s.nextId()).fluentPut("memberId", id(u))
				.fluentPut("content", text).fluentPut("pubDate", Store.now());
		Long notify;
		if (r.getLong("replyId") != null) {
			JSONObject target = s.comment(r.getLong("replyId"));
			if (target == null) return fail("评论不存在");
			JSONObject root = target.get("parentId") == null ? target : s.comment(target.getLong("parentId"));
			c.fluentPut("oid", root.getLong("oid")).fluentPut("type", root.getString("type")).fluentPut("parentId", root.getLong("id"));
			if (target != root) c.fluentPut("replyMemberId", target.getLong("memberId")).fluentPut("replyMember", nickname(target.getLong("memberId")));
			notify = target.getLong("memberId");
		} else {
			if (content(r.getLong("oid"), null) == null) return fail("评论的内容不存在");
			c.fluentPut("oid", r.getLong("oid")).fluentPut("type", r.get("type"));
			notify = ownerOf(r.getLong("oid"));
		}
		s.comments.add(c);
		JSONObject on = s.content.get(c.getLong("oid"));
		if (notify != null && !notify.equals(id(u)) && s.user(notify) != null) {
			s.messages.add(new JSONObject(true).fluentPut("id", s.nextId()).fluentPut("memberId", notify)
					.fluentPut("type", "comment").fluentPut("group", group(on)).fluentPut("subType", c.getString("type"))
					.fluentPut("mId", on.getLong("id")).fluentPut("title", nickname(id(u)) + (c.get("parentId") == null ? " 评论了 " : " 回复了 ") + on.getString("title"))
					.fluentPut("content", text).fluentPut("username", nickname(id(u))).fluentPut("sendTime", Store.now())
					.fluentPut("groupName", group(on)).fluentPut("typeName", "评论").fluentPut("readed", false).fluentPut("deleted", false)
					.fluentPut("uri", s.origin + "/page/" + on.getString("kind") + "/" + on.getLong("id")));
		}
		return comment(c, u, true).fluentPut("ok", true).fluentPut("reason", "评论成功").fluentPut("replyFlag", r.getInt("replyFlag", 0));
	}

	private JSONObject commentDetail(StubServer.Req r, JSONObject u) {
		JSONObject c = s.comment(r.getLong("id"));
		if (c != null && c.get("parentId") != null) c = s.comment(c.getLong("parentId"));
		if (c == null) return fail("评论不存在");
		return ok(null).fluentPut("comment", comment(c, u, false))
				.fluentPut("replys", page(replies(c.getLong("id")), r, x -> comment(x, u, false)));
	}

	private JSONObject deleteComment(StubServer.Req r, JSONObject u) {
		JSONObject c = s.comment(r.getLong("oid"));
		if (c == null) return fail("评论不存在");
		if (!id(u).equals(c.getLong("memberId")) && !id(u).equals(ownerOf(c.getLong("oid")))) return fail("没有权限删除");
		s.comments.removeIf(x -> x == c || c.getLong("id").equals(x.getLong("parentId")));
		return ok("删除成功");
	}

	private JSONObject commentTop(StubServer.Req r, JSONObject u) {
		JSONObject c = s.comment(r.getLong("id"));
		if (c == null || c.get("parentId") != null) return fail("评论不存在");
		if (!id(u).equals(ownerOf(c.getLong("oid")))) return fail("只有作者可以置顶评论");
		c.put("top", !c.getBooleanValue("top"));
		return attrs(ok(c.getBooleanValue("top") ? "置顶成功" : "已取消置顶"), "top", c.getBooleanValue("top") ? "1" : "0");
	}

	private JSONObject praise(StubServer.Req r, JSONObject u) {
		Long id = r.getLong("mId");
		if (id == null || (s.comment(id) == null && s.content.get(id) == null)) return fail("点赞的对象不存在");
		boolean on = s.praisers(id).add(id(u));
		if (!on) s.praisers(id).remove(id(u));
		JSONObject res = social(new JSONObject(true), id, u);
		return ok(on ? "点赞成功" : "已取消点赞").fluentPut("praised", res.get("praised")).fluentPut("praise", res.get("praise"))
				.fluentPut("praiseIds", res.get("praiseIds"));
	}

	private JSONObject favoriteOf(Long uid, long mId) {
		for (JSONObject f : s.favorites) if (f.getLong("memberId").equals(uid) && f.getLongValue("mId") == mId) return f;
		return null;
	}

	private JSONObject favorite(StubServer.Req r, JSONObject u) {
		JSONObject o = content(r.getLong("mId"), null);
		if (o == null) return fail("收藏的内容不存在");
		JSONObject f = favoriteOf(id(u), o.getLongValue("id"));
		if (f != null) {
			s.favorites.remove(f);
			return attrs(ok("取消收藏成功"), "fav", "0");
		}
		String typeStr = "";
		for (JSONObject g : s.list("guides")) if (g.getString("code").equals(o.getString("guide"))) typeStr = g.getString("title");
		s.favorites.add(0, new JSONObject(true).fluentPut("id", s.nextId()).fluentPut("memberId", id(u))
				.fluentPut("mId", o.getLong("id")).fluentPut("title", o.getString("title")).fluentPut("group", group(o))
				.fluentPut("type", r.get("type") != null ? r.get("type") : typeOf(o)).fluentPut("typeStr", typeStr)
				.fluentPut("createTime", Store.now()));
		return attrs(ok("收藏成功"), "fav", "1");
	}

	/** The user's favourites or history of one tab (news, bbs, discovery), newest first. */
	private JSONObject mine(List<JSONObject> from, StubServer.Req r, JSONObject u) {
		List<JSONObject> l = new ArrayList<>();
		for (JSONObject f : from) if (f.getLong("memberId").equals(id(u)) && inTab(f.getString("group"), r.get("type"))) l.add(f);
		return page(l, r, f -> f);
	}

	private JSONObject delHistory(StubServer.Req r, JSONObject u) {
		boolean removed = s.history.removeIf(h -> h.getLong("memberId").equals(id(u)) && h.getLong("mId").equals(r.getLong("mid")));
		return removed ? ok("删除成功") : fail("浏览记录不存在");
	}

	/** The user's messages of a type, newest first; each reaches its user as it is sent (acceptTimes). */
	private JSONObject messages(StubServer.Req r, JSONObject u) {
		List<JSONObject> l = new ArrayList<>();
		for (JSONObject m : s.messages) if (m.getLong("memberId").equals(id(u)) && m.getString("type").equals(r.get("type"))) l.add(0, m);
		JSONObject res = page(l, r, m -> new JSONObject(true).fluentPutAll(m).fluentPut("acceptTimes", m.get("sendTime")));
		for (JSONObject m : l) m.put("readed", true);
		return res;
	}

	private JSONObject delMessage(StubServer.Req r, JSONObject u) {
		boolean removed = s.messages.removeIf(m -> m.getLong("memberId").equals(id(u)) && m.getLong("id").equals(r.getLong("id")));
		return removed ? ok("删除成功") : fail("消息不存在");
	}

	// ------------------------------------------------------------------ forum

	private JSONObject bbsIndex(JSONObject u) {
		List<JSONObject> hots = new ArrayList<>();
		for (JSONObject p : kind("posts", o -> true)) hots.add(post(p, u));
		hots.sort(Comparator.comparing((JSONObject p) -> p.getIntValue("answerCount") + p.getIntValue("praise") + p.getIntValue("viewCount")).reversed());
		return ok(null).fluentPut("hots", hots.subList(0, Math.min(20, hots.size())));
	}

	private JSONObject bbsList(StubServer.Req r, JSONObject u) {
		String board = text(r.get("title"));
		List<JSONObject> posts = sorted(kind("posts", o -> board.equals(o.getString("subType"))));
		JSONObject catalog = new JSONObject(true).fluentPut("title", board).fluentPut("image", s.origin + "/files/seed/board.png").fluentPut("body", "");
		for (JSONObject b : s.list("boards")) if (b.getString("title").equals(board)) catalog.putAll(b);
		List<Object> topn = new ArrayList<>();
		for (JSONObject p : posts) if (p.getBooleanValue("top") && topn.size() < 3) topn.add(post(p, u));
		return ok(null).fluentPut("bbsListHeader", new JSONObject(true).fluentPut("catalog", catalog).fluentPut("topn", topn))
				.fluentPut("page", page(posts, r, p -> post(p, u)));
	}

	private JSONObject bbsDetail(StubServer.Req r, JSONObject u) {
		JSONObject p = content(r.getLong("postId"), "posts");
		if (p == null) return fail("帖子不存在或已删除");
		if (r.getInt("pageNo", 1) <= 1) {
			view(p);
			history(u, p);
		}
		return ok(null).fluentPut("post", post(p, u)).fluentPut("comments", commentPage(p.getLong("id"), r, u));
	}

	private JSONObject bbsCreate(StubServer.Req r, JSONObject u) {
		String title = text(r.get("title"));
		String body = text(r.get("content"));
		if (title.isEmpty()) return fail("标题不能为空");
		if (body.isEmpty()) return fail("内容不能为空");
		long id = s.nextId();
		List<String> imgs = new ArrayList<>();
		List<byte[]> files = r.files.getOrDefault("images", new ArrayList<>());
		for (int i = 0; i < files.size(); i++) {
			s.files.put("post/" + id + "_" + i + ".jpg", files.get(i));
			imgs.add(s.origin + "/files/post/" + id + "_" + i + ".jpg");
		}
		s.content.put(id, new JSONObject(true).fluentPut("id", id).fluentPut("kind", "posts")
				.fluentPut("type", r.get("type") == null ? "member" : r.get("type")).fluentPut("subType", text(r.get("subType")))
				.fluentPut("title", title).fluentPut("summary", body).fluentPut("creatorId", id(u))
				.fluentPut("pubDate", Store.now()).fluentPut("topicImgs", imgs).fluentPut("viewCount", 0));
		return ok("发表成功");
	}

	private JSONObject bbsDelete(StubServer.Req r, JSONObject u) {
		JSONObject p = content(r.getLong("id"), "posts");
		if (p == null) return fail("帖子不存在");
		if (!id(u).equals(p.getLong("creatorId"))) return fail("只能删除自己的帖子");
		s.content.remove(p.getLong("id"));
		s.comments.removeIf(c -> c.getLong("oid").equals(p.getLong("id")));
		return ok("删除成功");
	}

	/** type "publish": the posts of uid (or of the caller); type "comment": the comments of that user. */
	private JSONObject myPosts(StubServer.Req r, JSONObject u) {
		Long who = r.getLong("uid") != null ? r.getLong("uid") : id(u);
		if (who == null) return fail("请先登录");
		if ("comment".equals(r.get("type"))) return page(byMember(who), r, c -> comment(c, u, true));
		return page(sorted(kind("posts", p -> who.equals(p.getLong("creatorId")))), r, p -> post(p, u));
	}

	// ------------------------------------------------------------------ shop

	private static BigDecimal money(Object v) {
		return new BigDecimal(String.valueOf(v)).setScale(2, RoundingMode.HALF_UP);
	}

	private JSONObject pack(JSONObject p, boolean full) {
		List<Object> prods = new ArrayList<>();
		for (Object o : p.getJSONArray("products")) {
			JSONObject ref = (JSONObject) o;
			JSONObject pr = s.products.get(ref.getLong("id"));
			prods.add(new JSONObject(true).fluentPut("id", ref.getLong("id")).fluentPut("name", pr.getString("name"))
					.fluentPut("num", ref.getIntValue("num")).fluentPut("images", pr.get("images")));
		}
		JSONObject out = new JSONObject(true).fluentPutAll(p).fluentPut("products", prods).fluentPut("price", money(p.get("price")))
				.fluentPut("portrait", avatar(p.getLong("creatorId"))).fluentPut("creator", nickname(p.getLong("creatorId")));
		if (!full) out.remove("description");
		return out;
	}

	private JSONObject ecIndex(StubServer.Req r, JSONObject u) {
		List<JSONObject> cats = s.list("categories");
		JSONObject cat = cats.get(0);
		for (JSONObject c : cats) if (c.getString("name").equals(r.get("type"))) cat = c;
		List<String> types = new ArrayList<>();
		List<String> imgs = new ArrayList<>();
		for (JSONObject c : cats) {
			types.add(c.getString("name"));
			imgs.add(c.getString("image"));
		}
		List<Object> posts = new ArrayList<>();
		for (Object id : cat.getJSONArray("posts")) {
			JSONObject p = content(Long.valueOf(id.toString()), "posts");
			if (p != null) posts.add(new JSONObject(true).fluentPut("id", p.getLong("id")).fluentPut("title", p.getString("title")));
		}
		List<Object> packs = new ArrayList<>();
		for (JSONObject p : s.packages.values()) if (p.getString("category").equals(cat.getString("name"))) packs.add(pack(p, false));
		JSONObject result = new JSONObject(true).fluentPut("subTitle", cat.getString("subTitle")).fluentPut("posts", posts).fluentPut("packages", packs);
		return ok(null).fluentPut("types", types).fluentPut("typesImgs", imgs).fluentPut("type", cat.getString("name"))
				.fluentPut("result", result).fluentPut("cartNum", u == null ? 0 : cartCount(u));
	}

	private JSONObject ecPackage(StubServer.Req r) {
		JSONObject p = s.packages.get(r.getLong("id"));
		if (p == null) return fail("套餐不存在");
		p.put("viewNum", p.getIntValue("viewNum") + 1);
		return pack(p, true).fluentPut("ok", true);
	}

	private JSONObject product(StubServer.Req r) {
		JSONObject p = s.products.get(r.getLong("id"));
		return p == null ? fail("商品不存在") : ok(null).fluentPutAll(p);
	}

	private int cartCount(JSONObject u) {
		int n = 0;
		for (int q : s.cart(id(u)).values()) n += q;
		return n;
	}

	private JSONObject addCart(StubServer.Req r, JSONObject u) {
		Long pid = r.getLong("pid");
		if (pid == null || !s.packages.containsKey(pid)) return fail("套餐不存在");
		int q = s.cart(id(u)).getOrDefault(pid, 0) + r.getInt("quantity", 1);
		if (q < 1) return fail("数量不能少于1");
		s.cart(id(u)).put(pid, q);
		return ok("已加入购物车");
	}

	private JSONObject delCart(StubServer.Req r, JSONObject u) {
		return s.cart(id(u)).remove(r.getLong("pid")) != null ? ok("已删除") : fail("购物车中没有该套餐");
	}

	private JSONObject cartNum(JSONObject u) {
		return attrs(ok(null), "num", String.valueOf(cartCount(u)));
	}

	private JSONObject cart(JSONObject u) {
		List<Object> items = new ArrayList<>();
		for (Map.Entry<Long, Integer> e : s.cart(id(u)).entrySet()) {
			JSONObject p = s.packages.get(e.getKey());
			items.add(new JSONObject(true).fluentPut("id", e.getKey()).fluentPut("pack", pack(p, false))
					.fluentPut("quantity", e.getValue()).fluentPut("cost", money(p.get("price")).multiply(new BigDecimal(e.getValue()))));
		}
		return ok(null).fluentPut("items", items);
	}

	/** Order lines from the app's item JSON: [{id (package), quantity}] or [{pack:{id}, quantity}]; null if invalid. */
	private List<Object[]> lines(String json) {
		List<Object[]> l = new ArrayList<>();
		JSONArray a;
		try {
			a = JSON.parseArray(json);
		} catch (Exception e) {
			return null;
		}
		if (a == null || a.isEmpty()) return null;
		for (int i = 0; i < a.size(); i++) {
			JSONObject el = a.getJSONObject(i);
			Long pid = el.getLong("id");
			if (el.getJSONObject("pack") != null) pid = el.getJSONObject("pack").getLong("id");
			JSONObject p = s.packages.get(pid);
			int q = el.getIntValue("quantity");
			if (p == null || q < 1) return null;
			l.add(new Object[] {p, q});
		}
		return l;
	}

	private static BigDecimal total(List<Object[]> lines) {
		BigDecimal t = BigDecimal.ZERO;
		for (Object[] l : lines) t = t.add(money(((JSONObject) l[0]).get("price")).multiply(new BigDecimal((int) l[1])));
		return t;
	}

	private int fee(BigDecimal total) {
		return total.compareTo(new BigDecimal(s.config.getString("freeShipping"))) >= 0 ? 0 : s.config.getIntValue("deliveryFee");
	}

	private List<JSONObject> receivers(JSONObject u) {
		List<JSONObject> l = new ArrayList<>();
		for (JSONObject x : s.receivers) {
			if (x.getLong("memberId").equals(id(u))) l.add(new JSONObject(true).fluentPutAll(x).fluentPut("memberId", null));
		}
		return l;
	}

	private JSONObject costs(StubServer.Req r, JSONObject u) {
		List<Object[]> lines = lines(r.get("json"));
		if (lines == null) return fail("请选择要购买的套餐");
		return ok(null).fluentPut("cost", fee(total(lines))).fluentPut("receivers", receivers(u));
	}

	private JSONObject receiver(Long id, JSONObject u) {
		for (JSONObject x : s.receivers) if (x.getLong("id").equals(id) && x.getLong("memberId").equals(id(u))) return x;
		return null;
	}

	private JSONObject mergeReceiver(StubServer.Req r, JSONObject u) {
		JSONObject in;
		try {
			in = JSON.parseObject(r.get("json"));
		} catch (Exception e) {
			in = null;
		}
		if (in == null) return fail("地址信息无效");
		for (String k : new String[] {"name", "phone", "address"}) if (text(in.getString(k)).isEmpty()) return fail("请填写完整的收货信息");
		JSONObject x = in.getLong("id") == null ? null : receiver(in.getLong("id"), u);
		if (in.getLong("id") != null && x == null) return fail("地址不存在");
		if (x == null) {
			x = new JSONObject(true).fluentPut("id", s.nextId()).fluentPut("memberId", id(u));
			s.receivers.add(0, x);
		}
		for (String k : new String[] {"name", "phone", "address", "sex"}) x.put(k, text(in.getString(k)));
		return ok("保存成功");
	}

	private JSONObject delReceiver(StubServer.Req r, JSONObject u) {
		JSONObject x = receiver(r.getLong("rid"), u);
		if (x == null) return fail("地址不存在");
		s.receivers.remove(x);
		return ok("删除成功");
	}

	private JSONObject createOrder(StubServer.Req r, JSONObject u) {
		JSONObject to = receiver(r.getLong("rid"), u);
		if (to == null) return fail("请选择收货地址");
		List<Object[]> lines = lines(r.get("json"));
		if (lines == null) return fail("请选择要购买的套餐");
		long id = s.nextId();
		String now = Store.now();
		List<Object> items = new ArrayList<>();
		int count = 0;
		for (Object[] l : lines) {
			JSONObject p = (JSONObject) l[0];
			JSONObject it = pack(p, false);
			List<String> names = new ArrayList<>();
			List<String> nums = new ArrayList<>();
			for (Object o : it.getJSONArray("products")) {
				names.add(((JSONObject) o).getString("name"));
				nums.add(((JSONObject) o).getString("num"));
			}
			items.add(new JSONObject(true).fluentPut("id", p.getLong("id")).fluentPut("title", p.getString("title"))
					.fluentPut("image", p.getString("image")).fluentPut("price", it.get("price")).fluentPut("quantity", l[1])
					.fluentPut("productStrs", names).fluentPut("nums", nums));
			count += (int) l[1];
			s.cart(id(u)).remove(p.getLong("id"));
		}
		BigDecimal total = total(lines);
		int fee = fee(total);
		JSONObject o = new JSONObject(true).fluentPut("id", id)
				.fluentPut("orderSn", now.replaceAll("\\D", "") + id).fluentPut("createTime", now).fluentPut("status", "未支付")
				.fluentPut("memberId", id(u)).fluentPut("productTotalPrice", total).fluentPut("productTotalQuantity", count)
				.fluentPut("deliveryFee", money(fee)).fluentPut("totalAmount", total.add(money(fee))).fluentPut("memo", r.get("memo"))
				.fluentPut("shipName", to.getString("name")).fluentPut("shipMobile", to.getString("phone"))
				.fluentPut("shipPhone", to.getString("phone")).fluentPut("shipAddress", to.getString("address"))
				.fluentPut("shipSex", to.getString("sex")).fluentPut("orderItemSet", items);
		s.orders.add(o);
		return ok("订单已提交").fluentPut("orderId", id).fluentPut("orderSn", o.getString("orderSn"))
				.fluentPut("createTime", now).fluentPut("orderStatus", "未支付");
	}

	private JSONObject myOrder(StubServer.Req r, JSONObject u, String key) {
		JSONObject o = s.order(r.getLong(key));
		return o != null && o.getLong("memberId").equals(id(u)) && !o.getBooleanValue("hidden") ? o : null;
	}

	private JSONObject orders(StubServer.Req r, JSONObject u) {
		String status = ORDER_TABS.get(text(r.get("status")));
		List<JSONObject> l = new ArrayList<>();
		for (JSONObject o : s.orders) {
			if (o.getLong("memberId").equals(id(u)) && !o.getBooleanValue("hidden") && (status == null || status.equals(o.getString("status")))) l.add(0, o);
		}
		return page(l, r, o -> new JSONObject(true).fluentPutAll(o).fluentPut("statusPro", STATUS_PRO.get(o.getString("status"))));
	}

	private JSONObject orderStatus(StubServer.Req r, JSONObject u) {
		JSONObject o = myOrder(r, u, "id");
		return o == null ? fail("订单不存在") : ok(null).fluentPut("status", o.getString("status"));
	}

	private JSONObject cancelOrder(StubServer.Req r, JSONObject u) {
		JSONObject o = myOrder(r, u, "id");
		if (o == null) return fail("订单不存在");
		String st = o.getString("status");
		if ("未支付".equals(st)) {
			o.put("status", "已取消");
			return ok("订单已取消");
		}
		if (Arrays.asList("已取消", "已完成", "退款已完成").contains(st)) {
			o.put("hidden", true);
			return ok("订单已删除");
		}
		return fail("该订单不能取消");
	}

	private JSONObject confirmReceipt(StubServer.Req r, JSONObject u) {
		JSONObject o = myOrder(r, u, "id");
		if (o == null) return fail("订单不存在");
		if (!"已发货".equals(o.getString("status"))) return fail("订单尚未发货");
		o.put("status", "已完成");
		return ok("已确认收货");
	}

	/** Records the payment request; the order stays unpaid (no payment gateway behind the stand-in). */
	private JSONObject pay(StubServer.Req r, JSONObject u, boolean wx) throws Exception {
		JSONObject o = myOrder(r, u, "orderId");
		if (o == null) return fail("订单不存在");
		if (!"未支付".equals(o.getString("status"))) return fail("订单不是待支付状态");
		String sn = "P" + o.getString("orderSn") + (s.payments.size() + 1);
		s.payments.add(new JSONObject(true).fluentPut("id", s.nextId()).fluentPut("paymentSn", sn).fluentPut("orderId", o.getLong("id"))
				.fluentPut("memberId", id(u)).fluentPut("paymentName", r.get("paymentName")).fluentPut("amount", r.get("online"))
				.fluentPut("from", r.get("from")).fluentPut("status", "未支付").fluentPut("createTime", Store.now()));
		JSONObject res = ok(null).fluentPut("paymentSn", sn);
		if (!wx) return res;
		String nonce = Long.toHexString(System.nanoTime());
		// WeChat Pay issues the prepay_id from its unified-order API. Here it is built from the
		// payment number, so no WeChat Pay order exists behind it.
		String prepay = "wx" + sn;
		String sign = md5("appid=" + s.config.getString("wxAppId") + "&mch_id=" + s.config.getString("mchId")
				+ "&nonce_str=" + nonce + "&prepay_id=" + prepay);
		return res.fluentPut("weixinUnified", new JSONObject(true).fluentPut("return_code", "SUCCESS").fluentPut("return_msg", "OK")
				.fluentPut("appid", s.config.getString("wxAppId")).fluentPut("mch_id", s.config.getString("mchId"))
				.fluentPut("nonce_str", nonce).fluentPut("prepay_id", prepay).fluentPut("sign", sign)
				.fluentPut("result_code", "SUCCESS").fluentPut("trade_type", "APP").fluentPut("packages", "Sign=WXPay"));
	}

	private static String md5(String v) throws Exception {
		StringBuilder sb = new StringBuilder();
		for (byte b : MessageDigest.getInstance("MD5").digest(v.getBytes("UTF-8"))) sb.append(String.format("%02X", b));
		return sb.toString();
	}

	// ------------------------------------------------------------------ pages loaded in the WebView

	/** HTML for /page/news|special|dailies|wiki|posts/ID, /page/weather?city=, /page/welcome. */
	String page(String path, StubServer.Req r) {
		if (path.equals("weather")) {
			JSONObject w = weather(r.get("city"));
			if (w == null) return null;
			return html(w.getString("city") + "天气", "<p>" + w.getString("weather") + " " + w.getString("ltmp") + "~"
					+ w.getString("htmp") + "℃ " + w.getString("ws") + "</p><p>空气质量 " + w.getString("quality") + " " + w.getString("aqi") + "</p>");
		}
		if (path.equals("welcome")) return html("欢迎", "<p>欢迎使用</p>");
		String[] p = path.split("/");
		JSONObject o;
		try {
			o = p.length == 2 ? s.content.get(Long.valueOf(p[1])) : null;
		} catch (NumberFormatException e) {
			o = null;
		}
		if (o == null) return null;
		String body = o.getString("body") != null ? o.getString("body") : "<p>" + text(o.getString("summary")) + "</p>";
		return html(o.getString("title"), body);
	}

	private static String html(String title, String body) {
		return "<!DOCTYPE html><html><head><meta charset='utf-8'><title>" + title + "</title></head><body><h1>"
				+ title + "</h1>" + body + "</body></html>";
	}
}
