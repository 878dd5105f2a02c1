/*
 * Hosts the main screen: a bottom tab bar built from the MainTab values, a custom action bar whose
 * buttons change with the selected tab, and a navigation drawer wired through
 * NavigationDrawerFragment. onCreate applies the theme, binds the tab host and then calls onShow,
 * which builds the tabs, registers the broadcast receiver, fills the action bar, schedules the
 * startup check and may start push. onDestroy unregisters that receiver. Tab changes flow through
 * onTabChanged into updateActionBarForTab, and a touch on the already selected tab asks its
 * fragment to refresh. The location service runs between onStart and onStop.
 */
package com.zennorix.health.ui;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TabHost.TabSpec;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.location.BDLocationListener;
import com.zennorix.health.AppConfig;
import com.zennorix.health.R;
import com.zennorix.health.bean.Notice;
import com.zennorix.health.helper.AppHelper;
import com.zennorix.health.service.interf.Refreshable;
import com.zennorix.health.service.interf.VisibilityListener;
import com.zennorix.health.ui.widget.BadgeView;
import com.zennorix.health.ui.widget.MyFragmentTabHost;
import com.norvivel.core.AppContext;
import com.norvivel.core.AppManager;
import com.norvivel.core.services.location.LocationService;
import com.norvivel.core.services.cache.NetworkSettings;
import com.norvivel.core.utils.StringUtils;
import com.umeng.analytics.MobclickAgent;

/**
 * The TargetApi annotation covers the setShowDividers call in onShow, which is only reached when
 * the SDK level is above 10.
 */
@SuppressLint("InflateParams")
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class MainActivity extends AppCompatActivity implements View.OnClickListener, View.OnTouchListener,
        TabHost.OnTabChangeListener,
        VisibilityListener, NavigationDrawerFragment.NavigationDrawerCallbacks {

    /**
     * Filled by the generated view binder in onCreate, and it must be bound before onShow calls
     * setup on it.
     */
    @Bind(android.R.id.tabhost)
    public MyFragmentTabHost mTabHost;

    /**
     * Activity title captured in onShow and put back by restoreActionBar.
     */
    private CharSequence title;
    /**
     * Created in onShow; the back key is routed to it when double-click exit is enabled.
     */
    private ExitHandler exitHandler;

    /**
     * Receives the widget update, logout and shopping cart actions registered in onShow, and is
     * set to null after it is unregistered in onDestroy.
     */
    private BroadcastReceiver actionReceiver = new MainBroadcastReceiver(this);
    public static Notice notice;
    /**
     * Static handle to the live tab host, set in onCreate. onDestroy clears it only while it still
     * points to this activity's host, so a value set by a newer instance is kept.
     */
    public static MyFragmentTabHost currentTabHost;

    /**
     * 标题
     */
    public TextView titleView;
    /**
     * These action bar views are looked up in setupActionBar, and they stay null when there is no
     * support action bar.
     */
    public TextView searchView;
    public ImageButton searchButton;
    public ImageButton settingsButton;
    public ImageButton refreshButton;
    public RelativeLayout cartLayout;
    public TextView cartTotalView;
    public RelativeLayout indexTitleLayout;
    /**
     * 消息数
     */
    BadgeView meBadge;


    /**
     * Shared location service from the app context, started and stopped with the activity's
     * visible lifetime.
     */
    LocationService locationClient;
    /**
     * Registered in onStart and unregistered in onStop, so it is attached only while the activity
     * is started.
     */
    BDLocationListener locationListener = new MainLocationListener(MainActivity.this);

    /**
     * Read by scheduleStartupCheck to decide whether the startup check runs.
     */
    private NetworkSettings settingStore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme work comes before super.onCreate and setContentView, because after that point
        // a theme change no longer affects the inflated layout.
        AppHelper.applyTheme(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        AppManager.getInstance().addActivity(this);
        locationClient = AppContext.getInstance().getLocationService();

        // Must be assigned before onShow, whose startup check reads it.
        settingStore = NetworkSettings.get(this);

        // 绑定注解
        ButterKnife.bind(this);

        // onShow calls setup on the tab host, so it has to run after ButterKnife.bind.
        onShow();

        // The drawer fragment is found by id in the layout and given the DrawerLayout. setUp reads
        // the support action bar, which setupActionBar has already customised inside onShow.
        MainActivity.currentTabHost = mTabHost;
        ((NavigationDrawerFragment) getSupportFragmentManager().findFragmentById(R.id.navigation_drawer))
                .setUp(R.id.navigation_drawer, (DrawerLayout) findViewById(R.id.drawer_layout));
        // Intents are handled only when no saved state is passed, so a restored activity does not
        // act on its launch intent a second time.
        if (savedInstanceState == null)
            handleIntent(getIntent());
    }

    /**
     * Reached when the running activity receives a new intent, which goes through the same routing
     * as at launch.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent);
    }

    /**
     * A VIEW action opens its data string in the in-app browser and stops there. Otherwise a true
     * NOTICE extra leads to the notice screen. A null intent, a missing action or no extra does
     * nothing.
     */
    private void handleIntent(Intent intent) {
        if (intent != null) {
                String action = intent.getAction();
                if (action != null && action.equals(Intent.ACTION_VIEW)) {
                        Navigator.showBrowser(this, intent.getDataString());
                        return;
                }
                boolean hasNotice = intent.getBooleanExtra("NOTICE", false);
                if (hasNotice) {
                        handleNoticeIntent(intent);
                }
        }
    }

    /**
     * Checks the NOTICE extra again itself, so it also works when called without handleIntent's
     * check; with the extra set it starts SimpleBackActivity with no extras.
     */
    private void handleNoticeIntent(Intent intent) {
        if (intent != null) {
                boolean hasNotice = intent.getBooleanExtra("NOTICE", false);
                if (hasNotice)
                        startActivity(new Intent(this, SimpleBackActivity.class));
        }
    }

    /**
     * Part of VisibilityListener. Here it is called once from onCreate and does the whole screen
     * setup, and each call registers actionReceiver again.
     */
    @Override
    public void onShow() {
        exitHandler = new ExitHandler(this);
        title = getTitle();
        // 底部菜单
        mTabHost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);
        // Tab dividers are switched off only from API 11, where setShowDividers exists.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1)
                mTabHost.getTabWidget().setShowDividers(LinearLayout.SHOW_DIVIDER_NONE);
        setupTabs();

        // Tab 0 is selected before the change listener is attached, so onTabChanged does not run
        // for this first selection. The action bar keeps the index look that setupActionBar gives
        // it.
        mTabHost.setCurrentTab(0);
        mTabHost.setOnTabChangedListener(this);
        // One receiver handles the widget update, logout and shopping cart broadcasts.
        IntentFilter filter = new IntentFilter("com.zennorix.health.action.APPWIDGET_UPDATE");
        filter.addAction("com.zennorix.health.action.LOGOUT");
        filter.addAction("com.zennorix.health.action.MAIN_SHOOPING_CART");
        registerReceiver(actionReceiver, filter);

        setupActionBar(getSupportActionBar());

        scheduleStartupCheck();

        // 启用推送
        if (AppContext.get(
                "KEY_NOTIFICATION", true)) {
                // Push starts when KEY_NOTIFICATION is true or was never set, since true is the
                // default.
                AppHelper.startPush(this);
        }
    }

    /**
     * 设置自定义标题与搜索框
     */
    private boolean setupActionBar(ActionBar actionBar) {
        // With no support action bar nothing is built and false is returned. onShow ignores the
        // result, so the view fields stay null.
        if (actionBar == null)
            return false;
        // This mask shows only the custom view and clears the title and home display options.
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setDisplayShowCustomEnabled(true);
        // The custom layout fills the whole bar, and every later lookup in this method reads from
        // it.
        actionBar.setCustomView(getLayoutInflater().inflate(
                R.layout.action_bar, null), new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT,
                ActionBar.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        if (getSupportActionBar() != null) {
                getSupportActionBar().setTitle(""); // 取消默认标题
        }
        titleView = (TextView) actionBar.getCustomView()
                .findViewById(R.id.tv_tbb_title);
        // Starts with the index tab's look: the text title is hidden and the index title layout is
        // shown instead, matching tab 0, which onShow selects.
        titleView.setText("健康汇");
        titleView.setVisibility(View.GONE);
        indexTitleLayout = (RelativeLayout) actionBar.getCustomView()
                .findViewById(R.id.tit_index);
        indexTitleLayout.setVisibility(View.VISIBLE);
        searchView = (TextView) actionBar.getCustomView()
                .findViewById(R.id.txtSearch);
        // The search box click goes to NewsClickListener, the cart icon to CartClickListener and
        // the settings button to HelpClickListener; the search and refresh buttons get no listener
        // here.
        searchView.setOnClickListener(new NewsClickListener(this));
        actionBar.getCustomView().findViewById(R.id.iv_tbb_back)
                .setVisibility(View.GONE); // 取消返回按钮
        cartTotalView = (TextView) actionBar.getCustomView()
                .findViewById(R.id.buytotal_textview);
        cartLayout = (RelativeLayout) actionBar.getCustomView()
                .findViewById(R.id.tit_cart);
        actionBar.getCustomView().findViewById(R.id.shoppingcart_imageview)
                .setOnClickListener(new CartClickListener(this));
        searchButton = (ImageButton) actionBar.getCustomView().findViewById(R.id.tit_search);
        settingsButton = (ImageButton) actionBar.getCustomView()
                .findViewById(R.id.tit_setings);
        settingsButton.setOnClickListener(new HelpClickListener(this));
        refreshButton = (ImageButton) actionBar.getCustomView()
                .findViewById(R.id.tit_refresh);
        return true;
    }

    /**
     * 启动时检测
     */
    private void scheduleStartupCheck() {
        // Skipped while PREF_INIT_CHECK_UPDATE is set (a cancel within the last day). Otherwise it
        // runs 2000 ms later on the thread that created the Handler, the main thread here.
        if (StringUtils.isNotEmpty(settingStore
                .getValue(AppConfig.PREF_INIT_CHECK_UPDATE))) {
                return;
        }
        // 延迟2秒
        new Handler().postDelayed(new SyncRunnable(this), 2000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 解除广播
        unregisterReceiver(this.actionReceiver);
        // Drops the reference after unregistering, so the receiver is not held after destruction.
        this.actionReceiver = null;
        if (MainActivity.currentTabHost == mTabHost)
            MainActivity.currentTabHost = null;
    }

    @Override
    public void onHide() {
    }

    /**
     * Builds one tab per MainTab value in declaration order, so widget child i matches
     * mainTabs[i]; the enum's idx field is not read.
     */
    private void setupTabs() {
        int resIconIdx = 0;
        int resIdx = R.layout.tab_indicator;
        // Inside the promo period the red indicator layout and the second icon of each pair are
        // used, otherwise the normal layout and the first icon. For example, DISCOVER shows
        // tab_icon_discover_red during the period.
        if (!AppHelper.isOutsidePromoPeriod()) {
                resIconIdx = 1;
                resIdx = R.layout.tab_indicator_red;
        }
        MainTab[] mainTabs = MainTab.values();
        for (int i = 0; i < mainTabs.length; i++) {
                MainTab mainTab = mainTabs[i];
                // The tab tag is the localized tab name. updateActionBarForTab compares tab ids
                // against it, and getCurrentFragment uses it as the fragment tag.
                TabSpec tab = mTabHost.newTabSpec(getString(mainTab
                        .getResName()));
                View indicator = LayoutInflater.from(getApplicationContext())
                        .inflate(resIdx, null);
                TextView title = (TextView) indicator
                        .findViewById(R.id.tab_title);
                Drawable drawable = this.getResources().getDrawable(
                        mainTab.getResIcon()[resIconIdx]);
                title.setCompoundDrawablesWithIntrinsicBounds(null, drawable,
                        null, null);
                title.setText(getString(mainTab.getResName()));
                tab.setIndicator(indicator);
                // The fragment shown for the tab is the class passed to addTab on the next line.
                tab.setContent(new TabViewFactory(this));
                mTabHost.addTab(tab, mainTab.getClz(), null);
                // Only the ME tab gets a message badge, anchored at the top right of its tab_mes
                // view.
                if (mainTab.equals(MainTab.ME)) {
                        View tabMes = indicator.findViewById(R.id.tab_mes);
                        meBadge = new BadgeView(this, tabMes);
                        meBadge.setBadgePosition(BadgeView.POSITION_TOP_RIGHT);
                        meBadge.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                        meBadge.setBackgroundResource(R.drawable.notification_bg);
                        meBadge.setGravity(Gravity.CENTER);
                }
                // Each tab view gets this activity as its touch listener, so a tap on the selected
                // tab reaches onTouch.
                mTabHost.getTabWidget().getChildAt(i)
                        .setOnTouchListener(this);
        }
    }

    @Override
    public void onNavigationDrawerItemSelected(int position) {
    }

    /**
     * Puts back a standard action bar that shows the title saved in onShow.
     */
    public void restoreActionBar() {
        ActionBar actionBar = getSupportActionBar();
        actionBar
                .setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setTitle(title);
    }

    /**
     * Marks only the current tab view as selected, then rebuilds the action bar for the new tab
     * and asks for the options menu to be rebuilt.
     */
    @Override
    public void onTabChanged(String tabId) {
        int widgetTbCount = mTabHost.getTabWidget().getTabCount();
        for (int i = 0; i < widgetTbCount; i++) {
                View widgetView = mTabHost.getTabWidget().getChildAt(i);
                if (i == mTabHost.getCurrentTab()) {
                        widgetView.setSelected(true);
                } else {
                        widgetView.setSelected(false);
                }

        }
        updateActionBarForTab(tabId);
        supportInvalidateOptionsMenu(); // 动态加载menu菜单
    }

    /**
     * Hides every action bar button first, then each tab shows only what it needs. A tabId
     * matching none of the tabs leaves them all hidden.
     */
    private void updateActionBarForTab(String tabId) {
        // hide
        cartLayout.setVisibility(View.GONE);
        searchButton.setVisibility(View.GONE);
        settingsButton.setVisibility(View.GONE);
        refreshButton.setVisibility(View.GONE);
        // index
        if (tabId.equals(getString(MainTab.INDEX.getResName()))) {
                // 首页标题
                new Handler().postDelayed(new ShowTabViewRunnable(this), 50);
                // ShowTabViewRunnable runs 50 ms later on this thread's Handler. Unlike the other
                // branches, this one does not hide indexTitleLayout.
                titleView.setVisibility(View.GONE);
                titleView.setText("健康汇");
        } else if (tabId.equals(getString(MainTab.DISCOVER.getResName()))) {
                // The non-index tabs hide the index title layout and show a text title instead.
                indexTitleLayout.setVisibility(View.GONE);
                titleView.setText("发现");
                titleView.setVisibility(View.VISIBLE);
                searchButton.setVisibility(View.GONE);
        } else if (tabId.equals(getString(MainTab.ME.getResName()))) {
                // Opening the ME tab clears and hides its message badge, and only this tab shows
                // the settings button.
                meBadge.setText("");
                meBadge.hide();
                indexTitleLayout.setVisibility(View.GONE);
                titleView.setText("我");
                titleView.setVisibility(View.VISIBLE);
                settingsButton.setVisibility(View.VISIBLE);
        } else if (tabId.equals(getString(MainTab.HOME.getResName()))
                || tabId.equals(getString(MainTab.PACKAGE.getResName()))) {
                // 精选与套餐：搜索按钮，套餐页另有购物车
                indexTitleLayout.setVisibility(View.GONE);
                // The title is the tab id itself, which is the localized tab name set in
                // setupTabs.
                titleView.setText(tabId);
                titleView.setVisibility(View.VISIBLE);
                searchButton.setVisibility(View.VISIBLE);
                // Only PACKAGE also shows the cart; HOME, for example, gets the search button
                // alone.
                if (tabId.equals(getString(MainTab.PACKAGE.getResName())))
                        cartLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouch(View v, MotionEvent event) {
        super.onTouchEvent(event);
        int action = event.getAction();
        // On ACTION_DOWN over the tab that is already selected, a current fragment that implements
        // Refreshable is refreshed and the touch is consumed, so the tab host does not process it.
        // Every other touch returns false and is handled as usual.
        if (action == MotionEvent.ACTION_DOWN) {
                if (v.equals(mTabHost.getCurrentTabView())) {
                        Fragment fragment = getCurrentFragment();
                        if (fragment != null
                                && fragment instanceof Refreshable) {
                                ((Refreshable) fragment)
                                        .refresh();
                                return true;
                        }
                }
        }
        return false;
    }

    /**
     * Looks up the fragment by the current tab's tag, the localized name given to newTabSpec.
     * Returns null when no fragment is attached under that tag.
     */
    final Fragment getCurrentFragment() {
        return getSupportFragmentManager().findFragmentByTag(
                mTabHost.getCurrentTabTag());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key goes to exitHandler when KEY_DOUBLE_CLICK_EXIT is true or unset. When it is
        // false, the back key gets the default handling, as do all other keys.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
                boolean isDoubleClickExit = AppContext.get(
                        "KEY_DOUBLE_CLICK_EXIT", true);
                if (isDoubleClickExit) {
                        return exitHandler.onKeyDown(keyCode,
                                event);
                } else {
                        return super.onKeyDown(keyCode, event);
                }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onSaveInstanceState(Bundle outstate) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Page tracking under the 首页 name starts here and ends in onPause, paired with the session
        // resume and pause calls.
        MobclickAgent.onPageStart("首页");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("首页");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onStop() {
        // Reverses onStart: the listener is removed first, then the service stops.
        locationClient.unregisterListener(locationListener);
        locationClient.stop();
        super.onStop();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The listener is registered before the service starts.
        locationClient.registerListener(locationListener);
        locationClient.start();
    }
}
