/*
 * Static helpers that build intents for the app's screens and start them. Most go through start,
 * which adds FLAG_ACTIVITY_NEW_TASK when the context is not an Activity. Generic pages run inside
 * SimpleBackActivity, or SimpleNoActionBarActivity for the browser, chosen by a SimpleBackPage
 * value plus an optional args Bundle; detail screens share DetailActivity through detailIntent. It
 * also clears caches, broadcasts cart changes, and sets up WebViews, where initWebView,
 * attachWebView and formatHtmlBody together make images in the page open a preview when tapped.
 */
package com.zennorix.health.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.zennorix.health.bean.RespPackage;
import com.zennorix.health.bean.SimpleBackPage;
import com.zennorix.health.ui.fragment.BrowserFragment;
import com.zennorix.health.ui.widget.previewImages.ImagePagerActivity;
import com.norvivel.core.services.cache.CacheManager;
import com.norvivel.core.utils.ImageLoaderUtils;
import com.norvivel.core.utils.StorageUtils;
import com.zennorix.health.bean.Post;

import java.io.File;
import java.util.ArrayList;

/**
 * 界面跳转工具类
 */
public class Navigator {

    /** 支付完成的页面返回码 */
    public static final int RESULT_PAY_COMPLETE = Activity.RESULT_FIRST_USER + 1;
    /** 帖子详情的请求码，列表在返回RESULT_OK时刷新 */
    public static final int REQUEST_POST_DETAIL = 4;

    /**
     * Compared in showGuideDetail; any other model value opens GuideTypeActivity.
     */
    public static final String GUIDE_MODEL_LIST = "list";
    public static final String GUIDE_MODEL_PAGE = "page";

    /** 非Activity的上下文（如推送）需要新任务 */
    private static void start(Context context, Intent intent) {
        // Android needs FLAG_ACTIVITY_NEW_TASK to start an activity from a non-Activity context;
        // without it, startActivity can throw.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void showLogin(Context context) {
        start(context, new Intent(context, LoginActivity.class));
    }

    public static void showSimpleBack(Context context, SimpleBackPage page) {
        showSimpleBack(context, page, null);
    }

    public static void showSimpleBack(Context context, SimpleBackPage page, Bundle args) {
        start(context, simpleBackIntent(context, page, args));
    }

    public static void showSimpleBackForResult(Activity activity, SimpleBackPage page,
                                               Bundle args, int requestCode) {
        // Calls the Activity directly instead of start, because only an Activity can receive a
        // result.
        activity.startActivityForResult(simpleBackIntent(activity, page, args), requestCode);
    }

    private static Intent simpleBackIntent(Context context, SimpleBackPage page, Bundle args) {
        Intent intent = new Intent(context, SimpleBackActivity.class);
        // The host activity looks up the page by this value; args are added only when non-null, so
        // callers without args leave the extra absent.
        intent.putExtra(SimpleNoActionBarActivity.BUNDLE_KEY_PAGE_NAME, page.getValue());
        if (args != null) {
            intent.putExtra(SimpleNoActionBarActivity.BUNDLE_KEY_ARGS_NAME, args);
        }
        return intent;
    }

    public static void showSettings(Context context) {
        showSimpleBack(context, SimpleBackPage.SETTING);
    }

    public static void showAbout(Context context) {
        showSimpleBack(context, SimpleBackPage.ABOUT_ZENNORIX);
    }

    public static void showShoppingCart(Context context) {
        showSimpleBack(context, SimpleBackPage.ShoppingCart);
    }

    /** 系统中本应用的设置页，可管理通知 */
    public static void showNotificationSettings(Context context) {
        // Builds a "package:" URI with this app's package name, so the system opens this app's
        // details screen.
        start(context, new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null)));
    }

    /** 按栏目打开搜索页 */
    public static void showSearch(Context context, String catalog) {
        Bundle args = new Bundle();
        args.putString("BUNDLE_KEY_CATALOG", catalog);
        showSimpleBack(context, SimpleBackPage.SEARCH, args);
    }

    public static void openSearch(Context context, String catalog, String key, String source) {
        Bundle args = new Bundle();
        args.putString("BUNDLE_KEY_CATALOG", catalog);
        args.putString("search_key", key);
        args.putString("search_source", source);
        showSimpleBack(context, SimpleBackPage.SEARCHRESULT, args);
    }

    /** 回到主界面的某个标签页，如"index" */
    public static void showMainTab(Context context, String tab) {
        Intent intent = new Intent(context, MainActivity.class);
        // CLEAR_TOP with SINGLE_TOP reuses an existing MainActivity and closes the activities
        // above it instead of stacking a new copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        start(context, intent);
        if (MainActivity.currentTabHost != null) {
            // The tab name is upper-cased and looked up in MainTab, so "index" maps to INDEX; an
            // unknown name makes valueOf throw IllegalArgumentException.
            MainActivity.currentTabHost.setCurrentTab(MainTab.valueOf(tab.toUpperCase()).getIdx());
        }
    }

    public static void showMemberHome(Context context, long uid) {
        Bundle args = new Bundle();
        args.putLong("id", uid);
        showSimpleBack(context, SimpleBackPage.MYHOME, args);
    }

    /** 专题 */
    public static void showTopicDetail(Context context, Long id) {
        Bundle args = new Bundle();
        args.putLong("id", id);
        // The same id is also passed as a string under the catalog key.
        args.putString("BUNDLE_KEY_CATALOG", String.valueOf(id));
        showSimpleBack(context, SimpleBackPage.TOPIC_LIST, args);
    }

    private static Intent detailIntent(Context context, String displayType, String title,
                                       Long id, String type) {
        Intent intent = new Intent(context, DetailActivity.class);
        intent.putExtra("BUNDLE_KEY_DISPLAY_TYPE", displayType);
        intent.putExtra("title", title);
        // A null id is sent as 0.
        intent.putExtra("id", id == null ? 0L : id.longValue());
        if (type != null) {
            intent.putExtra("INTENT_KEY_TYPE", type);
        }
        return intent;
    }

    /** 按展示类型打开详情页（每日一文、百科等） */
    public static void showDetail(Context context, String title, Long id, String type) {
        // Here type becomes the display type, and INTENT_KEY_TYPE is left unset.
        start(context, detailIntent(context, type, title, id, null));
    }

    public static void showNewsDetail(Context context, Post post) {
        showNewsDetail(context, post.getId(), post.getType());
    }

    public static void showNewsDetail(Context context, Long id, String type) {
        start(context, detailIntent(context, DetailActivity.TYPE_NEWS_DETAIL, null, id, type));
    }

    public static void showPostDetail(Context context, Post post) {
        showPostDetail(context, post.getId());
    }

    public static void showPostDetail(Context context, Long id) {
        Intent intent = detailIntent(context, DetailActivity.TYPE_BBS_DETAIL, null, id, null);
        // Started for result only from an Activity, so that screen can refresh on RESULT_OK; from
        // other contexts no result comes back.
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, REQUEST_POST_DETAIL);
        } else {
            start(context, intent);
        }
    }

    /** 评论列表 */
    public static void showComment(Context context, Long id, Long authorId, String type) {
        Intent intent = detailIntent(context, DetailActivity.TYPE_COMMENT, null, id, type);
        // A null author id is sent as 0.
        intent.putExtra("author_id", authorId == null ? 0L : authorId.longValue());
        start(context, intent);
    }

    /** 评论详情（回复列表） */
    public static void showCommentDetail(Context context, long id) {
        start(context, detailIntent(context, DetailActivity.TYPE_BBS_COMMENTS, null, id, null));
    }

    /** 百科指南，按展示方式打开 */
    public static void showGuideDetail(Context context, String title, String code, String model) {
        // Calling equals on the constant makes a null model safe; for example, "page" opens
        // GuideTypePageActivity, while null or "grid" opens GuideTypeActivity.
        Class<?> clz = GUIDE_MODEL_LIST.equals(model) ? GuideTypeListActivity.class
                : GUIDE_MODEL_PAGE.equals(model) ? GuideTypePageActivity.class : GuideTypeActivity.class;
        Intent intent = new Intent(context, clz);
        intent.putExtra("title", title);
        intent.putExtra("guideType", code);
        start(context, intent);
    }

    /** 百科指南的全部文章列表 */
    public static void showGuidePage(Context context, String guideType, String title) {
        showGuideDetail(context, title, guideType, GUIDE_MODEL_PAGE);
    }

    public static void showPackageDetail(Context context, RespPackage packageInfo) {
        Intent intent = new Intent(context, PackageDetailActivity.class);
        intent.putExtra("package", packageInfo);
        start(context, intent);
    }

    /** 购物车变化通知 */
    public static void notifyCartChange(Context context, boolean added) {
        // Receivers must register for exactly this action string; "isAdd" tells them whether an
        // item was added.
        Intent intent = new Intent("com.zennorix.health.action.MAIN_SHOOPING_CART");
        intent.putExtra("isAdd", added);
        context.sendBroadcast(intent);
    }

    public static void showImagePreview(Context context, String url) {
        ArrayList<String> urls = new ArrayList<String>();
        urls.add(url);
        // A one-item list, opened at index 0.
        ImagePagerActivity.start(context, 0, urls);
    }

    public static void showBrowser(Context context, String url) {
        showBrowser(context, url, false, false, null);
    }

    public static void showBrowser(Context context, String url, boolean hideBar, boolean share) {
        showBrowser(context, url, hideBar, share, null);
    }

    /**
     * 内置浏览器
     *
     * @param js 页面开始加载时执行的脚本，可为空
     */
    public static void showBrowser(Context context, String url, boolean hideBar, boolean share,
                                   String js) {
        Bundle args = new Bundle();
        args.putString(BrowserFragment.EXTRA_URL, url);
        args.putBoolean(BrowserFragment.EXTRA_HIDE_BAR, hideBar);
        args.putBoolean(BrowserFragment.EXTRA_OPEN_SHARE, share);
        if (js != null) {
            args.putString(BrowserFragment.EXTRA_JS, js);
        }
        Intent intent = new Intent(context, SimpleNoActionBarActivity.class);
        intent.putExtra(SimpleNoActionBarActivity.BUNDLE_KEY_PAGE_NAME, SimpleBackPage.BROWSER.getValue());
        intent.putExtra(SimpleNoActionBarActivity.BUNDLE_KEY_ARGS_NAME, args);
        start(context, intent);
    }

    /** 清除数据缓存、图片缓存和缓存目录 */
    public static void clearAppCache(Context context) {
        CacheManager.getInstance(context).clear();
        ImageLoaderUtils.clearAllImageCaches();
        deleteChildren(context.getCacheDir());
        // The external cache directory can be null, for example when storage is unavailable;
        // deleteChildren returns early on null.
        deleteChildren(StorageUtils.getExternalCacheDir(context));
    }

    private static void deleteChildren(File dir) {
        // listFiles returns null for a plain file or on an I/O error, which ends the recursion;
        // the top directory itself is kept.
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            deleteChildren(f);
            // Children go first because File.delete fails on a non-empty directory, and its result
            // is ignored; for cache/a/b.txt, b.txt is deleted, then a.
            f.delete();
        }
    }

    /** 详情页WebView的设置：页面加载完成后才加载图片 */
    @SuppressLint("SetJavaScriptEnabled")
    public static void initWebView(WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setSupportZoom(false);
        // With both switches set, no image loads until other code turns them back on.
        settings.setLoadsImagesAutomatically(false);
        settings.setBlockNetworkImage(true);
    }

    /** 页面中的图片点击后预览，见formatHtmlBody */
    @SuppressLint({"AddJavascriptInterface", "JavascriptInterface"})
    public static void attachWebView(Activity activity, WebView webView) {
        // Exposed to page scripts as window.ImageListener; this name must match the onclick text
        // written by formatHtmlBody, and JavaScript must be enabled as initWebView does.
        webView.addJavascriptInterface(new ImageClickListener(activity), "ImageListener");
    }

    /** 正文图片适应屏幕宽度，点击时预览 */
    public static String formatHtmlBody(String body) {
        if (body == null) {
            return "";
        }
        // "<img" has no regex special characters, so each tag gets the attributes inserted; for
        // example, <img src="a.png"> becomes <img style=... onclick=... src="a.png">. The
        // window.ImageListener&& guard means a tap does nothing when attachWebView was not called.
        return body.replaceAll("<img", "<img style=\"max-width:100%;height:auto\""
                + " onclick=\"window.ImageListener&&ImageListener.openImage(this.src)\"");
    }

    static class ImageClickListener {
        final Activity activity;

        ImageClickListener(Activity activity) {
            this.activity = activity;
        }

        @JavascriptInterface
        public void openImage(String url) {
            showImagePreview(activity, url);
        }
    }
}
