/*
 * Static wrappers for the app's server endpoints, grouped by feature: accounts, logs and feedback,
 * updates, profile, discovery content, comments, forum, home, shop, personal lists, history and
 * news. Each method packs its arguments into a loopj RequestParams under the field names the
 * server expects. It then passes them, with the caller's handler, to ApiClient through get,
 * getWithParams, post or postWithParams, together with an endpoint name. The class keeps no state;
 * package info, the login uid and the device id are read from AppContext and NetworkUtils at the
 * moment of the call. No method inspects a response, so all parsing, error handling and UI work
 * belongs to the handler the caller supplies. Crash and event reports share uploadLog, and replies
 * share the publishComment endpoint with new comments.
 */
package com.zennorix.health.service;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.os.Build;

import com.alibaba.fastjson.JSON;
import com.zennorix.health.bean.Receiver;
import com.zennorix.health.bean.RespCart;
import com.zennorix.health.bean.RespOrderConfim;
import com.zennorix.health.bean.RespOrderCountdown;
import com.zennorix.health.bean.RespOrderSubmit;
import com.zennorix.health.bean.RespPackage;
import com.zennorix.health.bean.RespPayment;
import com.zennorix.health.bean.RespProduct;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.norvivel.core.AppContext;
import com.norvivel.core.bean.Result;
import com.norvivel.core.bean.User;
import com.norvivel.core.services.http.ApiClient;
import com.norvivel.core.services.http.JsonResponseHandler;
import com.norvivel.core.utils.AppLog;
import com.norvivel.core.utils.NetworkUtils;
import com.norvivel.core.utils.StringUtils;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * 封装常用的网络请求。
 */
public class ServerApi {

	// -------------------------------------- 登录/注册
	// --------------------------------------
	/**
	 * 用户登录
	 * 
	 * @param username
	 *            用户名
	 * @param password
	 *            密码
	 * @param handler
	 *            异步回调函数
	 */
	public static void login(String username, String password,
			AsyncHttpResponseHandler handler) {
		// keep_login is hard-coded to 1, so callers of this method cannot ask for any other value.
		RequestParams params = new RequestParams();
		params.put("username", username);
		params.put("password", password);
		params.put("keep_login", 1);
		ApiClient.postWithParams("login", params, handler);
	}

	/**
	 * 重置密码
	 * 
	 * @param mobile
	 *            手机号
	 * @param newpass
	 *            新密码
	 * @param phoneCode
	 *            验证码
	 */
	public static void resetPassword(String mobile, String newpass,
			String phoneCode, AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		// The mobile number goes under the username key, the same key register and postUserAction
		// use for it.
		params.put("username", mobile);
		params.put("newpass", newpass);
		params.put("phoneCode", phoneCode);
		ApiClient.postWithParams("findAndModifyPass", params, handler);
	}

	/**
	 * 以用户名请求指定接口
	 * 
	 * @param mobile
	 *            手机号码
	 * @param serverUrl
	 *            接口名
	 */
	public static void postUserAction(String mobile, String serverUrl,
			AsyncHttpResponseHandler handler) {
		// The endpoint comes from the caller, so any action that needs only the username field can
		// reuse this method.
		RequestParams params = new RequestParams();
		params.put("username", mobile);
		ApiClient.postWithParams(serverUrl, params, handler);
	}

	/**
	 * 用户注冊
	 * 
	 * @param mobile
	 * @param passWord
	 * @param phoneCode
	 * @param handler
	 */
	public static void register(String mobile, String passWord,
			String phoneCode, AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		params.put("username", mobile);
		params.put("password", passWord);
		params.put("phoneCode", phoneCode);
		ApiClient.postWithParams("register", params, handler);
	}

	/**
	 * openId登录
	 * 
	 * @param catalog
	 *            账号类型
	 * @param openidInfo
	 *            用户标识
	 * @param handler
	 *            异步回调函数
	 */
	public static void openIdLogin(String catalog, String openidInfo,
			AsyncHttpResponseHandler handler) {
		// The openId calls all send catalog and openidInfo; bindOpenId adds username and password
		// on top of them.
		RequestParams params = new RequestParams();
		params.put("catalog", catalog);
		params.put("openidInfo", openidInfo);
		ApiClient.postWithParams("openidLogin", params, handler);
	}

	/**
	 * 绑定 openId
	 * 
	 * @param catalog
	 *            账号类型
	 * @param openidInfo
	 *            用户标识
	 * @param username
	 *            用户名
	 * @param password
	 *            密码
	 * @param handler
	 *            异步回调函数
	 */
	public static void bindOpenId(String catalog, String openidInfo,
			String username, String password, AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		params.put("catalog", catalog);
		params.put("openidInfo", openidInfo);
		params.put("username", username);
		params.put("password", password);
		ApiClient.postWithParams("bindOpenId", params, handler);
	}

	/**
	 * 注册 openId
	 * 
	 * @param catalog
	 *            账号类型
	 * @param openidInfo
	 *            用户标识
	 * @param handler
	 *            异步回调函数
	 */
	public static void registerOpenId(String catalog, String openidInfo,
			AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		params.put("catalog", catalog);
		params.put("openidInfo", openidInfo);
		// Unlike the other account calls, this one passes a slash-separated path rather than a
		// bare endpoint name.
		ApiClient.postWithParams("action/api/openid_reg", params, handler);
	}

	// -------------------------------------- 日志 --------------------------------------

	/**
	 * 上报日志（类型 1）
	 * 
	 * @param report
	 *            日志内容
	 * @param handler
	 *            异步回调函数
	 */
	public static void reportCrash(String report,
			AsyncHttpResponseHandler handler) {
		// Type "1" separates crash reports from events, which use type "2" on the same uploadLog
		// endpoint.
		uploadLog(report, "1", handler);
	}

	/**
	 * 上报日志（类型 2）
	 * 
	 * @param report
	 *            日志内容
	 * @param handler
	 *            异步回调函数
	 */
	public static void reportEvent(String report,
			AsyncHttpResponseHandler handler) {
		uploadLog(report, "2", handler);
	}

	/**
	 * 提交用户反馈
	 * 
	 * @param activity
	 *            调用者的Activity对象
	 * @param content
	 *            反馈内容
	 * @param contact
	 *            联系方式
	 * @param handler
	 *            异步回调函数
	 */
	public static void submitFeedback(Activity activity, String content,
			String contact, AsyncHttpResponseHandler handler) {
		// AppContext must already hold package info; its name and a version string such as
		// versionName 2.1 with versionCode 21 giving "2.1_21" tag the feedback.
		PackageInfo pi = AppContext.getInstance().getPackageInfo();
		RequestParams params = new RequestParams();
		params.put("content", content);
		params.put("pn", pi.packageName);
		params.put("ver", pi.versionName + "_" + pi.versionCode);
		params.put("mver", Build.VERSION.RELEASE);
		params.put("m", Build.MODEL);
		// Screen size is sent as width x height; for example, 1080 and 1920 give "1080x1920".
		params.put("pix", NetworkUtils.getScreenWidth() + "x" + NetworkUtils.getScreenHeight());
		// The device id goes under "user", and account details are added below only when someone
		// is logged in.
		params.put("user", NetworkUtils.getDeviceId());
		params.put("contact", contact);
		params.put("type", "android");
		params.put("ftype", "来自android");
		User user = AppContext.getInstance().getLoginUser();
		// Without a login user the name and login fields are left out entirely rather than sent
		// empty.
		if (user != null) {
			params.put("name", user.getNickname());
			params.put("login", user.getUsername());
		}
		ApiClient.postWithParams("feedback", params, handler);
	}

	/**
	 * Shared by reportCrash and reportEvent; the "report" field always holds the literal
	 * "android", while the log text itself travels in "content".
	 */
	private static void uploadLog(String report, String logType,
			AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		params.put("report", "android");
		params.put("type", logType);
		params.put("content", report);
		ApiClient.postWithParams("uploadLog", params, handler);
	}

	// -------------------------------------- 应用版本检查
	// --------------------------------------

	/**
	 * 检查是否有新版本
	 * 
	 * @param handler
	 *            异步回调函数
	 */
	public static void checkUpdate(AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		params.put("pn", AppContext.getInstance().getPackageInfo().packageName);
		// The installed version code and package name go out with the language hard-coded as
		// zh_CN, whatever the device locale.
		params.put("vcode", NetworkUtils.getCurrentVersionCode());
		params.put("lang", "zh_CN");
		ApiClient.postWithParams("check", params, handler);
	}

	// -------------------------------------- 获取个人信息
	// --------------------------------------
	/**
	 * 获取个人信息
	 */
	public static void getCurrentUser(AsyncHttpResponseHandler handler) {
		// Sends no parameters, so which user's details come back is not decided in this method.
		ApiClient.get("me", handler);

	}

	/**
	 * 上传新的头像
	 * 
	 * @param portraitFile
	 *            新头像文件
	 * @param handler
	 *            异步回调函数
	 * @throws FileNotFoundException
	 *             如果头像文件不存在
	 */
	public static void uploadPortrait(File portraitFile,
			AsyncHttpResponseHandler handler) throws FileNotFoundException {
		RequestParams params = new RequestParams();
		// RequestParams.put with a File throws FileNotFoundException when the file is missing,
		// which is why this method declares it; the request is then never sent.
		params.put("image", portraitFile);
		// The upload is tagged with the current login uid, read at call time.
		params.put("uid", AppContext.getInstance().getLoginUid());
		ApiClient.postWithParams("upload/portrait", params, handler);
	}

	/**
	 * Posts nickname and signature together to updateUserInfo; no user id is sent, unlike
	 * uploadPortrait, which adds the login uid.
	 */
	public static void updateUserInfo(String nickname, String signature,
			AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		params.put("nickname", nickname);
		params.put("signature", signature);
		ApiClient.postWithParams("updateUserInfo", params, handler);
	}

	/**
	 * 修改密码
	 * 
	 * @param oldpass
	 *            原密码
	 * @param newpass
	 *            新密码
	 * @param handler
	 *            异步回调函数
	 */
	public static void modifyPassword(String oldpass, String newpass,
			AsyncHttpResponseHandler handler) {
		// The old password goes with the new one here, whereas resetPassword sends a phone
		// verification code instead.
		RequestParams params = new RequestParams();
		params.put("oldpass", oldpass);
		params.put("newpass", newpass);
		ApiClient.postWithParams("modifyPass", params, handler);
	}

	// -------------------------------------- 获取大健康数据

	public static void getDistrictIndex(String city,
			AsyncHttpResponseHandler handler) {
		// Read-only lookups in this section use GET with query parameters, while most calls
		// elsewhere post form fields.
		ApiClient.getWithParams("disIndex", new RequestParams("city", city),
				handler);

	}
	
	public static void searchCity(String key,
			AsyncHttpResponseHandler handler) {
		ApiClient.getWithParams("searchCity", new RequestParams("key", key),
				handler);

	}

	public static void getWikiList(String type, String subtype, int pageNo,
			AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		params.put("type", type);
		params.put("subtype", subtype);
		// Only pageNo is sent for paging; no pageSize, unlike getCommentList.
		params.put("pageNo", pageNo);
		ApiClient.getWithParams("disWiki", params, handler);
	}

	public static void getDiscoverDetail(Long id, String type,
			AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		params.put("id", id);
		params.put("type", type);
		ApiClient.getWithParams("disDetail", params, handler);
	}
	
	public static void getDailyDetail(Long id,AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		params.put("id", id);
		// dailyDetail is keyed by id alone, without the type that disDetail needs.
		ApiClient.getWithParams("dailyDetail", params, handler);
	}
	/**
	 * Favoriting and praising go out as GET requests, with the item id as mId and its type in the
	 * query.
	 */
	public static void addFavorite(Long mId, String type,AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		params.put("mId", mId);
		params.put("type", type);
		ApiClient.getWithParams("favorite", params, handler);
	}
	

	public static void praise(Long mId, String type,AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		params.put("mId", mId);
		params.put("type", type);
		ApiClient.getWithParams("praise", params, handler);
	}

	/**
	 * 发表评论
	 * @param type
	 *            类型
	 * @param oid
	 *            评论数据对象id
	 * @param content
	 *            评论内容
	 * @param images
	 *            附件文件
	 * @param replyFlag
	 *            回复标记
	 * @param isPostToMyZone
	 *            是否转播到空间
	 * @param handler
	 *            异步回调函数
	 * @throws FileNotFoundException
	 *             附件文件不存在
	 */
	public static void publishComment(String type, Long oid, String content,
			File[] images, int replyFlag, int isPostToMyZone,
			AsyncHttpResponseHandler handler) throws FileNotFoundException {
		RequestParams params = new RequestParams();
		// type and oid name the object being commented on; replyFlag tells it apart from a reply.
		params.put("type", type);
		params.put("oid", oid);
		params.put("replyFlag", replyFlag);
		// A null images array leaves the field out, so a text-only comment sends no images key.
		if (images != null) {
			// A missing file makes RequestParams.put throw FileNotFoundException here, before
			// anything is posted.
			params.put("images", images);
		}
		params.put("content", content);
		params.put("isPostToMyZone", isPostToMyZone);
		ApiClient.postWithParams("publishComment", params, handler);
	}
	/**
	 * 发表评论,默认replyFlag为0
	 * @param type
	 *            类型
	 * @param oid
	 *            评论数据对象id
	 * @param content
	 *            评论内容
	 * @param images
	 *            附件文件
	 * @param isPostToMyZone
	 *            是否转播到空间
	 * @param handler
	 *            异步回调函数
	 * @throws FileNotFoundException
	 *             附件文件不存在
	 */
	public static void publishCommentDefaultFlag(String type, Long oid, String content, File[] images, int isPostToMyZone, AsyncHttpResponseHandler handler)throws FileNotFoundException 
	{
		// Same request as publishComment, with replyFlag set to 0.
		publishComment(type, oid, content, images, 0, isPostToMyZone, handler);
	}
	

	/**
	 * 回复评论
	 * @param type
	 *            类型
	 * @param oid
	 *            评论数据对象id
	 * @param content
	 *            回复内容
	 * @param replyId
	 *            评论id
	 * @param images
	 *            附件文件
	 * @param replyFlag
	 *            回复标记
	 * @param replyType
	 *            回复类型（未提交）
	 * @param handler
	 *            异步回调函数
	 * @throws FileNotFoundException
	 *             附件文件不存在
	 */
	public static void publishReply(String type, Long oid, String content,
			Long replyId, File[] images, int replyFlag, int replyType,
			AsyncHttpResponseHandler handler) throws FileNotFoundException {
		// Replies go to the same publishComment endpoint as new comments; replyId links the reply
		// to an existing comment, and isPostToMyZone is not sent.
		RequestParams params = new RequestParams();
		params.put("type", type);
		params.put("oid", oid);
		params.put("replyId", replyId);
		params.put("replyFlag", replyFlag);
		if (images != null) {
			params.put("images", images);
		}
		params.put("content", content);
		ApiClient.postWithParams("publishComment", params, handler);
	}

	/**
	 * 
	 * @param oid
	 *            评论对象id
	 * @param type
	 *            类型
	 * @param pageNo
	 *            页码
	 * @param handler
	 *            异步回调函数
	 */
	public static void getCommentList(Long oid, String type, int pageNo,
			AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		params.put("type", type);
		params.put("oid", oid);
		params.put("pageNo", pageNo);
		// Page size is hard-coded to 20 for comment lists; callers choose only the page number.
		params.put("pageSize", 20);
		ApiClient.getWithParams("getCommentList", params, handler);
	}

	public static void getCommentDetailList(Long id, int pageNo,
			AsyncHttpResponseHandler handler) {
		// Unlike getCommentList this posts rather than gets, and it keys the thread by id without
		// a type.
		RequestParams params = new RequestParams();
		params.put("id", id);
		params.put("pageNo", pageNo);
		params.put("pageSize", 20);
		ApiClient.postWithParams("getCommentDetailList", params, handler);
	}
	

	/**
	 * 删除评论
	 * 
	 * @param id
	 *            评论id
	 * @param type
	 *            评论类型
	 */
	public static void deleteComment(Long id, String type,
			AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		// The comment id goes under the oid key, the same key publishComment uses for the
		// commented object.
		params.put("oid", id);//评论ID
		params.put("type", type);//评论类型

		ApiClient.postWithParams("deleteComment", params, handler);
	}
	
	
	/**
	 * 设置置顶
	 * @param id
	 * @param handler 
	 */
	public static void setCommentTop(Long id,AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		// Only the comment id is sent; no type goes with it, unlike deleteComment.
		params.put("id", id);

		ApiClient.postWithParams("setCommentTop", params, handler);
	}

	// -------------------------------------- 论坛相关
	// --------------------------------------

	public static void getBbsIndex(AsyncHttpResponseHandler handler) {
		// The forum index is fetched with a bare post that carries no parameters.
		ApiClient.post("bbsIndex", handler);
	}

	/**
	 * 根据 标题、页码 获取论坛帖子
	 * 
	 * @param strSub
	 *            帖子标题
	 * @param pageNumber
	 * @param handler
	 */
	public static void getBbsList(String strSub, int pageNumber,
			AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		// The search text goes out as title, and together with pageNo it pages through the
		// matching posts.
		params.put("title", strSub);
		params.put("pageNo", pageNumber);
		ApiClient.postWithParams("bbsList", params, handler);
	}

	public static void getBbsDetail(Long id, int PageNo,
			AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		// The post id travels as postId here but as id in deleteBbsPost.
		params.put("postId", id);
		params.put("pageNo", PageNo);
		ApiClient.postWithParams("bbsDetail", params, handler);
	}

	public static void createBbsPost(AsyncHttpResponseHandler handler,Long uid,
			String title, String content, File[] images,String type,
			String subType) throws FileNotFoundException {
		// Images are optional, as in publishComment, and the author uid comes from the caller
		// rather than from AppContext.
		RequestParams params = new RequestParams();
		params.put("title", title);
		params.put("content", content);
		if (images != null) {
			params.put("images", images);
		}
		params.put("type", type);
		params.put("subType", subType);
		params.put("uid", uid);
		ApiClient.postWithParams("bbsCreate", params, handler);
	}

	public static void deleteBbsPost(Long post_id,
			AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		params.put("id", post_id);
		ApiClient.postWithParams("bbsDelete", params, handler);
	}

	public static void getMyPosts(Long uid, int pageNumber,
			AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		params.put("pageNo", pageNumber);
		// Sends the literal type "publish" plus the caller's uid; getMyPostList posts to the same
		// getMyPost endpoint with a caller-chosen type and no uid.
		params.put("type", "publish");
		params.put("uid", uid);
		ApiClient.postWithParams("getMyPost", params, handler);
	}

	public static void getBbsFollowList(Long uid, int pageNumber,
			AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		params.put("pageNo", pageNumber);
		// Two ids are sent: the caller's uid, and the current login uid under EQL_creatorId.
		params.put("uid", uid);
		// 当前登录用户的id
		params.put("EQL_creatorId",AppContext.getInstance().getLoginUid());
		ApiClient.postWithParams("getBBSMyFollow", params, handler);
	}

	/**
	 * 获取某用户信息
	 * 
	 * @param uid
	 *            用户id
	 * @param handler
	 */
	public static void getUserInfo(AsyncHttpResponseHandler handler, Long uid) {
		RequestParams params = new RequestParams();
		// This is a GET, while most user and forum calls post.
		params.put("uid", uid);
		ApiClient.getWithParams("getUserInfo", params, handler);
	}

	// -------------------------------------- 首页
	// --------------------------------------
	/**
	 * 获取首页数据
	 * 
	 * @param city
	 *            城市
	 */
	public static void getHomeIndex(String city,
			AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		params.put("city", city);
		ApiClient.postWithParams("index", params, handler);
	}

	// -------------------------------------- E超市 --------------------------------------
	public static void getEcIndex(String type, AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		// type is added only when StringUtils.isNotEmpty accepts it; otherwise the request carries
		// no parameters at all.
		if (StringUtils.isNotEmpty(type)) {
			params.put("type", type);
		}
		ApiClient.postWithParams("ecIndex", params, handler);
	}

	/**
	 * From here on the shop calls take a typed JsonResponseHandler, which ties each endpoint to
	 * its response bean, here RespPackage.
	 */
	public static void getPackage(Long id, JsonResponseHandler<RespPackage> handler) {
		RequestParams params = new RequestParams();
		params.put("id", id);
		ApiClient.postWithParams("ecPackage", params, handler);
	}

	public static void addToCart(Long id, JsonResponseHandler<Result> handler,
			int quantity) {
		RequestParams params = new RequestParams();
		// The product id is sent as pid, the key removeFromCart also uses, and quantity is passed
		// through as given.
		params.put("pid", id);
		params.put("quantity", quantity);
		ApiClient.postWithParams("addCart", params, handler);
	}

	public static void removeFromCart(Long pid, JsonResponseHandler<Result> handler) {
		RequestParams params = new RequestParams();
		params.put("pid", pid);
		ApiClient.postWithParams("delCart", params, handler);
	}

	public static void getCartCount(JsonResponseHandler<Result> handler) {
		// An empty RequestParams is posted instead of calling ApiClient.post, unlike getBbsIndex.
		ApiClient.postWithParams("getCartNum", new RequestParams(), handler);
	}
	
	public static void getCart (JsonResponseHandler<RespCart> handler) {
		ApiClient.postWithParams("getCart", new RequestParams(), handler);
	}

	public static void getOrderCostsAndReceivers(JsonResponseHandler<RespOrderConfim> handler,String jsonStr) {
		RequestParams params = new RequestParams();
		// jsonStr is sent unchanged as the json field, so the caller must serialize the order data
		// itself.
		params.put("json", jsonStr);
		ApiClient.postWithParams("getCostsAndReceivers", params, handler);
	}

	public static void getReceivers(JsonResponseHandler<RespOrderConfim> handler) {
		ApiClient.postWithParams("getReceiver", new RequestParams(), handler);
	}

	public static void saveReceiver(Receiver receiver,
			JsonResponseHandler<Result> handler) {
		RequestParams params = new RequestParams();
		// The receiver bean is serialized with fastjson, so the whole address travels in a single
		// json field.
		params.put("json", JSON.toJSONString(receiver));
		ApiClient.postWithParams("mergeReceiver", params, handler);
	}

	public static void createOrder(Receiver r, String jsonStr, String memo,
			JsonResponseHandler<RespOrderSubmit> handler) {
		RequestParams params = new RequestParams();
		params.put("json", jsonStr);
		// r must not be null, because its id is read here and sent as rid; deleteReceiver relies
		// on the same.
		params.put("rid", r.getId());
		params.put("memo", memo);
		ApiClient.postWithParams("createOrder", params, handler);
	}

	public static void deleteReceiver(Receiver r, JsonResponseHandler<Result> handler) {
		RequestParams params = new RequestParams();
		params.put("rid", r.getId());
		ApiClient.postWithParams("delReceiver", params, handler);
	}

	public static void getOrders(String status, int pageNo,
			AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		// status and pageNo come straight from the caller, and no page size is set.
		params.put("status", status);
		params.put("pageNo", pageNo);
		ApiClient.postWithParams("getOrders", params, handler);
	}

	public static void getProduct(Long id, JsonResponseHandler<RespProduct> handler) {
		RequestParams params = new RequestParams();
		params.put("id", id);
		ApiClient.postWithParams("getProduct", params, handler);
	}

	public static void getOrderCountdown(JsonResponseHandler<RespOrderCountdown> handler, Long id) {
		RequestParams params = new RequestParams();
		params.put("id", id);
		ApiClient.postWithParams("getOrdeCountdown", params, handler);
		
	}

	public static void cancelOrder(JsonResponseHandler<Result> handler, Long id) {
		RequestParams params = new RequestParams();
		// The order id is sent as id for cancelOrder, confirmReceipt and getOrderCountdown alike.
		params.put("id", id);
		ApiClient.postWithParams("cancelOrder", params, handler);
	}

	public static void confirmReceipt(JsonResponseHandler<Result> handler, Long id) {
		RequestParams params = new RequestParams();
		params.put("id", id);
		ApiClient.postWithParams("confirmReceipt", params, handler);
		
	}

	// -------------------------------------- 我的帖子
	// --------------------------------------
	/**
	 * 
	 * @param type
	 *            我的帖子类别
	 * @param pageNo
	 * @param handler
	 */
	public static void getMyPostList(String type, int pageNo, JsonResponseHandler handler) {
		RequestParams params = new RequestParams();
		// Posts to the getMyPost endpoint shared with getMyPosts, but without a uid.
		params.put("type", type);
		params.put("pageNo", pageNo);
		ApiClient.postWithParams("getMyPost", params, handler);
	}
	
	
	public static void getFavoriteList(String type, int pageNo, JsonResponseHandler handler) {
		RequestParams params = new RequestParams();
		params.put("type", type);
		params.put("pageNo", pageNo);
		// Paging here, as in getMessages and getHistoryList, uses type and pageNo only.
		ApiClient.postWithParams("getFavoriteList", params, handler);
		
	}

	public static void getMessages(String type, int pageNo, JsonResponseHandler handler) {
		RequestParams params = new RequestParams();
		params.put("type" , type);
		params.put("pageNo", pageNo);
		ApiClient.postWithParams("getMessage", params, handler);
		
	}

	public static void deleteMessage(Long id, JsonResponseHandler handler) {
		RequestParams params = new RequestParams();
		params.put("id", id);
		// A message is removed by id alone.
		ApiClient.postWithParams("delMessage", params, handler);
		
	}
	// -------------------------------------- 浏览记录 --------------------------------------
	
	public static void getHistoryList(String type, int pageNo, JsonResponseHandler handler) {
		RequestParams params  = new RequestParams();
		params.put("type", type);
		params.put("pageNo", pageNo);
		ApiClient.postWithParams("getHistoryList", params, handler);
		
	}

	public static void deleteHistory(Long id, String type, JsonResponseHandler handler) {
		RequestParams params  = new RequestParams();
		params.put("type", type);
		// The history entry's id is sent as mid, together with its type.
		params.put("mid", id);
		ApiClient.postWithParams("delHistory", params, handler);
	}
	
	// -------------------------------------- 新闻 --------------------------------------
	/**
	 * 获取资讯首页
	 *@param page  页码
	 */
	
	public static void getNewsIndex(int page, JsonResponseHandler handler) {
		RequestParams params = new RequestParams();
		// Only the page number is sent; getNewsList adds a category code and an explicit page
		// size.
		params.put("pageNo", page);
		ApiClient.postWithParams("newsIndex", params, handler);
	}
	public static void getPaymentGateway(JsonResponseHandler<RespPayment> handler,Long orderId,String paymentName,String type){
		// The endpoint is chosen by payment name: "微信支付" switches to gatewayWX, and any other name
		// stays on gateway.
		String methodName="gateway";
		if(StringUtils.equals("微信支付",paymentName)){
			methodName="gatewayWX";
		}
		RequestParams params = new RequestParams();
		// from is always "android", and the type argument is sent under the online key.
		params.put("from", "android");
		params.put("orderId", orderId);
		params.put("online", type);
		params.put("paymentName", paymentName);
		ApiClient.postWithParams(methodName, params, handler);
	}
	public static void getNewsTypes(JsonResponseHandler handler) {
		ApiClient.post("newsTypes", handler);
	}
	
	/**
	 * 保存爱好
	 * @param hobbys  爱好标签
	 */
	public static void saveHobby(String hobbys,
			AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		// sex and age are always sent as empty strings; only hobbys carries caller data.
		params.put("sex", "");
		params.put("age", "");
		//爱好标签
		params.put("hobbys", hobbys);
		
		ApiClient.postWithParams("saveHobby", params, handler);
	}
	
	
	
	public static void getNewsList(String type, int pageNo, int pageSize, AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		// The category argument is named type but is sent under the key code.
		params.put("code", type);
		params.put("pageNo", pageNo);
		params.put("pageSize", pageSize);
		ApiClient.postWithParams("newsList", params, handler);
		
	}
	/**
	 * 特殊专题
	 * @param id
	 * @param pageNo
	 * @param pageSize
	 * @param handler
	 */
	public static void getSpecialList(Long id, int pageNo, int pageSize, AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		params.put("id", id);
		params.put("pageNo", pageNo);
		// pageSize comes from the caller here, as in getNewsList, rather than being hard-coded as
		// in the comment lists.
		params.put("pageSize", pageSize);
		ApiClient.postWithParams("getSpecial", params, handler);
		
	}

	public static void getNewsDetail(Long id,int pageNo,String type,  AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		params.put("id", id);
		params.put("pageNo", pageNo);
		// Besides the id, newsDetail receives a page number and a type.
		params.put("type", type);
		ApiClient.postWithParams("newsDetail", params, handler);
	}
	
	public static void getHotKeywords(AsyncHttpResponseHandler handler) {
		// Hot keywords are fetched with a bare post that carries no parameters.
		ApiClient.post("hotkey",handler);
	}


	public static void dislikeNews(Long id, String type, String source,
			String tags, AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		// The item's id, type, source and tags are all sent together to dislike.
		params.put("id", id);
		params.put("type", type);
		params.put("source", source);
		params.put("tags", tags);
		ApiClient.postWithParams("dislike", params, handler);
		
	}

	public static void search(String key,String type,int pageSize,int pageNo,AsyncHttpResponseHandler handler){
		RequestParams params = new RequestParams();
		params.put("key", key);
		params.put("type", type);
		params.put("pageSize", pageSize);
		params.put("pageNo", pageNo);
		// Posts to searchV2, with the page size and page number both chosen by the caller.
		ApiClient.postWithParams("searchV2", params, handler);
	}
	
	public static void saveXgToken(String xgToken,AsyncHttpResponseHandler handler){
		Long uid = AppContext.getInstance().getLoginUid();
		RequestParams params = new RequestParams();
		// With a logged-in uid of 42 this sends "42"; with no login uid it falls back to
		// NetworkUtils.getDeviceId().
		params.put("uid", uid!=null ?(""+uid):NetworkUtils.getDeviceId());
		params.put("xgtoken", xgToken);
		// The assembled params are written to AppLog before the request is sent.
		AppLog.log("saveXgToken-->"+params);
		ApiClient.postWithParams("saveXgToken", params, handler);
	}
	/**
	 * 收藏
	 * @param id 数据ID
	 * @param type 类型
	 * @param handler 网络回调
	 */
public static void addNewsChoice(Long id,String type,AsyncHttpResponseHandler handler){
	RequestParams params = new RequestParams();
	// Sends id and type to addNewsChoice by post, whereas addFavorite sends mId by GET.
	params.put("id", id);
	params.put("type", type);
	ApiClient.postWithParams("addNewsChoice", params, handler);
}
	
	
}
