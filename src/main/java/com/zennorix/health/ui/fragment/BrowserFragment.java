/*
 * Shows a web page inside the app. It reads the URL and display options from the host activity's
 * intent, inflates a blue or white top bar from a view stub, sets up the WebView and loads the
 * page. onCreateView binds the views, then initData reads the options before initView uses them,
 * so this order must stay. While pages load, the web client sends tel: links to the phone app,
 * gives the stored cookie only to two known hosts, records the current URL for sharing and the
 * system-browser button, and shows a spinner. A double tap slides the bottom bar out or back in,
 * and back presses walk the page history before closing the activity.
 */
package com.zennorix.health.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.CookieManager;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zennorix.health.R;
import com.zennorix.health.ui.ShareDialog;
import com.zennorix.health.ui.base.BaseFragment;
import com.pnikosis.materialishprogress.ProgressWheel;
import com.norvivel.core.AppContext;
import com.norvivel.core.services.http.ApiClient;
import com.norvivel.core.services.http.UserAgent;
import com.norvivel.core.utils.AppLog;
import com.norvivel.core.utils.StringUtils;

@SuppressLint("NewApi")

public class BrowserFragment extends BaseFragment {

    /**
     * These keys are read from the "BUNDLE_KEY_ARGS" bundle of the host activity's intent.
     */
    public static final String EXTRA_URL = "browser_url";
    public static final String EXTRA_HIDE_BAR = "browser_hide_bar";
    public static final String EXTRA_OPEN_SHARE = "browser_open_share";
    public static final String EXTRA_JS = "browser_js";

    /**
     * This is the start page when no arguments arrive, and its host is one of the two that receive
     * the cookie.
     */
    public static final String DEFAULT_URL = "http://www.site.example/";

    public static final String THEME_WHITE = "white";


    /**
     * ViewStub.inflate works once per stub, so this runs once per view creation. Any theme other
     * than "blue" gets the white bar.
     */
    private void initTopBar() {
        if (StringUtils.equals(theme, "blue")) {
            topBarView = vsBlue.inflate();
        } else {
            topBarView = vsWhite.inflate();
        }
        backButton = (ImageView) topBarView.findViewById(R.id.iv_back);
        titleView = (TextView) topBarView.findViewById(R.id.tv_title);
        shareButton = (ImageView) topBarView.findViewById(R.id.tit_share);
    }

    @Bind(R.id.vs_top_blue)
    ViewStub vsBlue;
    @Bind(R.id.vs_top_white)
    ViewStub vsWhite;

    @Bind(R.id.webview)
    WebView mWebView;

    @Bind(R.id.browser_forward)
    ImageView mImgForward;
    @Bind(R.id.browser_refresh)
    ImageView mImgRefresh;

    @Bind(R.id.browser_system_browser)
    ImageView mImgSystemBrowser;
    @Bind(R.id.browser_bottom)
    LinearLayout mLayoutBottom;
    @Bind(R.id.progress)
    ProgressWheel mProgress;


    private View topBarView;
    TextView titleView;
    ImageView backButton;
    ImageView shareButton;
    private Animation showAnimation;
    private Animation hideAnimation;
    /**
     * Parity picks the next animation: an odd value hides the bottom bar and an even value shows
     * it.
     */
    private int clickCount = 1;
    /**
     * The intent argument replaces it, and so does each URL the WebView navigates to or finishes
     * loading, so share and the system-browser button use the page in view.
     */
    private String url = DEFAULT_URL;
    private String jsCode;
    /**
     * When true, the bottom bar is removed and no double-tap detector is built.
     */
    boolean hideBar = false;
    /**
     * This default holds only when the intent has no argument bundle; with a bundle, a missing
     * boolean key reads as false.
     */
    private boolean showShare = true;
    private String theme = THEME_WHITE;
    private Activity activity;
    private CookieManager cookieManager;
    GestureDetector gestureDetector;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.browser_back:

                mWebView.goBack();
                break;
            case R.id.browser_forward:
                mWebView.goForward();
                break;
            case R.id.browser_refresh:
                // This reloads whatever page is showing, not the starting url.
                mWebView.loadUrl(mWebView.getUrl());
                break;
            case R.id.browser_system_browser:
                // Opens the current url in another app; a parse or start failure becomes a toast
                // instead of a crash.
                try {
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    activity.startActivity(intent);
                } catch (Exception e) {
                    AppContext.showToast("网页地址错误");
                }
                break;
            case R.id.iv_back:
                getActivity().finish();
                break;
        }
    }

    @Override
    public void initView(View view) {
        initTopBar();
        setupWebView();
        initAnimations();

        backButton.setOnClickListener(this);
        mImgForward.setOnClickListener(this);
        mImgRefresh.setOnClickListener(this);
        mImgSystemBrowser.setOnClickListener(this);

        // The page is loaded after setupWebView, so the first request already uses the settings,
        // user agent and clients.
        mWebView.loadUrl(url);
        AppLog.log(url);

        if (hideBar) {
            mLayoutBottom.setVisibility(View.GONE);
        } else {
            // The detector is built only when the bottom bar stays, since double taps toggle that
            // bar.
            gestureDetector = new GestureDetector(activity, new DoubleTapListener());
            mWebView.setOnTouchListener(new BrowserTouchListener(this));
        }
        // With sharing off, the share button keeps whatever visibility the layout gives it.
        if (showShare) {
            shareButton.setVisibility(View.VISIBLE);
            shareButton.setOnClickListener(new BrowserClickListener(this));
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Passing resume and pause on lets the WebView restart and stop its work along with the
        // fragment.
        mWebView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mWebView.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The WebView must not be used after destroy.
        mWebView.destroy();
    }

    @Override
    public void initData() {

        Bundle args = getActivity().getIntent().getBundleExtra("BUNDLE_KEY_ARGS");
        if (args != null) {
            // getString returns null when the URL key is missing, and that null replaces the
            // default URL.
            url = args.getString(EXTRA_URL);
            hideBar = args.getBoolean(EXTRA_HIDE_BAR);
            showShare = args.getBoolean(EXTRA_OPEN_SHARE);
            if (args.containsKey(theme)) {
                theme = args.getString(THEME_WHITE);
            }
            if (args.containsKey(EXTRA_JS)) {
            	jsCode = args.getString(EXTRA_JS);
            }
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View root = inflater.inflate(R.layout.fragment_browser, container, false);
        activity = getActivity();
        ButterKnife.bind(this, root);
        // initData must come before initView, because initView reads url, hideBar, showShare and
        // theme.
        initData();
        initView(root);

        return root;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public boolean onBackPressed() {
        // Returns true when the page history handled the press; otherwise it finishes the activity
        // and returns false.
        boolean ret = false;
        if (mWebView.canGoBack()) {
            mWebView.goBack();
            ret = true;
        } else {
            getActivity().finish();
        }
        return ret;
    }

    private class DoubleTapListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            // For example, clickCount 1 starts the hide animation and becomes 2, then the next
            // double tap starts the show animation and makes it 3.
            if (clickCount % 2 == 0) {
                clickCount++;
                mLayoutBottom.startAnimation(showAnimation);
            } else {
                clickCount++;
                mLayoutBottom.startAnimation(hideAnimation);
            }
            return super.onDoubleTap(e);
        }

    }

    private void initAnimations() {
        showAnimation = AnimationUtils.loadAnimation(activity, R.anim.anim_bottom_in);
        hideAnimation = AnimationUtils.loadAnimation(activity, R.anim.anim_bottom_out);

        // These listeners are set once here and stay attached for every later double tap.
        showAnimation.setAnimationListener(new SlideInAnimationListener(this));

        hideAnimation.setAnimationListener(new SlideOutAnimationListener(this));
    }

    final void showShareDialog() {
        ShareDialog dialog = new ShareDialog(getActivity());
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setTitle(R.string.share_to);
        // The page title fills both the title and the share text, together with the last recorded
        // url.
        dialog.setShareInfo(getPageTitle(), getShareTitle(), url);
        dialog.show();
    }

    protected void onPageLoadStart(WebView view, String url) {
        mProgress.setVisibility(View.VISIBLE);
        // The session cookie goes to the app's own site and server only.
        String host = Uri.parse(url).getHost();
        // The host must match exactly, so a subdomain of either host gets no cookie.
        if (StringUtils.equals(host, Uri.parse(DEFAULT_URL).getHost())
                || StringUtils.equals(host, Uri.parse(ApiClient.getBaseUrl()).getHost())) {
            // The value comes from the app's stored "cookie" property and is set for the URL about
            // to load.
            cookieManager.setCookie(url, AppContext.getInstance().getProperty("cookie"));
        }
    }

    protected void onPageLoadFinish(WebView view, String url) {
        // Stores the URL that actually finished loading, which can differ from the one requested.
        this.url = url;
        mProgress.setVisibility(View.GONE);
    }

    protected void onTitleReceived(WebView view, String title) {
        // Takes the title from the WebView rather than the argument, and skips the update once the
        // activity or WebView field is gone.
        if (activity != null && mWebView != null)
            titleView.setText(mWebView.getTitle());

    }

    protected void onIconReceived(WebView view, Bitmap icon) {

    }

    private void setupWebView() {
        cookieManager = CookieManager.getInstance();
        WebSettings settings = mWebView.getSettings();

        settings.setJavaScriptEnabled(true);
        // Cached copies are used whenever present, even if expired; the network is used otherwise.
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        settings.setAllowFileAccess(true);
        settings.setBuiltInZoomControls(true);
        settings.setGeolocationEnabled(true);
        settings.setDomStorageEnabled(true);

        // Plugin state and the on-screen zoom buttons need API 11. Pinch zoom stays on while the
        // buttons are hidden.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            settings.setPluginState(WebSettings.PluginState.ON);
            settings.setDisplayZoomControls(false);
        }
        // The app's own agent string is appended to the WebView's default one after "; ".
        settings.setUserAgentString(settings.getUserAgentString() + "; " + UserAgent.getUserAgent(getAppContext()));

        mWebView.setWebViewClient(new BrowserWebViewClient());
        mWebView.setWebChromeClient(new BrowserChromeClient());
        mWebView.setDownloadListener(new BrowserDownloadListener(this));
    }

    private String getPageTitle() {
        String title = mWebView.getTitle();

        return title;
    }

    private String getShareTitle() {
        String title = mWebView.getTitle();

        return title;
    }

    private class BrowserChromeClient extends WebChromeClient {

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            onTitleReceived(view, title);
        }

        @Override
        public void onReceivedIcon(WebView view, Bitmap icon) {
            super.onReceivedIcon(view, icon);
            onIconReceived(view, icon);
        }

        @Override
        public void onProgressChanged(WebView view, int progress) {
            super.onProgressChanged(view, progress);
            // The spinner hides once progress passes 90, which can happen before onPageFinished.
            if (progress > 90) {
                mProgress.setVisibility(View.GONE);
            }
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
            super.onGeolocationPermissionsShowPrompt(origin, callback);

            // The dialog cannot be dismissed by back or an outside tap, so the page gets its
            // answer only through the two buttons.
            new AlertDialog.Builder(activity)
                    .setMessage(origin + " 请求获取您的位置信息")
                    .setCancelable(false)
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The false third argument means the choice is not remembered, so the
                            // origin asks again next time.
                            callback.invoke(origin, true, false);
                        }
                    })
                    .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            callback.invoke(origin, false, false);
                        }
                    })
                    .show();
        }
    }

    private class BrowserWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            boolean ret = false;
            // tel: links go to the phone app, and returning true keeps the WebView from loading
            // them itself.
            if (url.startsWith("tel:")) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(intent);
                ret = true;
            } else {
                onPageLoadStart(view, url);
                // Other links first go through onPageLoadStart for the spinner and the cookie.
                // They then load in this WebView and become the current url.
                ret = super.shouldOverrideUrlLoading(view, url);
                BrowserFragment.this.url = url;
            }
            return ret;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            onPageLoadFinish(view, url);
            // With jsCode set, the page becomes visible only once loading has finished.
            if(StringUtils.isNotEmpty(jsCode)) {
            	mWebView.setVisibility(View.VISIBLE);
            }
          
        }
        
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
        	// While jsCode is set, the page is hidden and jsCode is passed to loadUrl at the start
        	// of every page load.
        	if(StringUtils.isNotEmpty(jsCode)) {
        		mWebView.setVisibility(View.INVISIBLE);
        		view.loadUrl(jsCode);
        	}
        	super.onPageStarted(view, url, favicon);
        }
        
    }

}
