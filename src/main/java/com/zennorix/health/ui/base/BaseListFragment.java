/*
 * Base list fragment: it inflates a swipe-refresh list layout and binds its views, then builds the
 * adapter when none exists yet and, if shouldLoadOnStart allows, loads page data, reading a
 * per-page cache before asking the subclass to request from the network. Subclasses supply
 * createAdapter, requestData, getCacheKeyPrefix and the parse hooks. handleEntity and handleList
 * take parsed data: they clear the adapter on page 1, drop items whose ids are already listed and
 * set the footer list type. onCreate fills catalog, text and itemId from the arguments first and
 * then from the Activity intent extras.
 */
package com.zennorix.health.ui.base;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LayoutAnimationController;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zennorix.health.AppConfig;
import com.zennorix.health.R;
import com.zennorix.health.bean.ListEntity;
import com.zennorix.health.helper.ThemeColors;
import com.zennorix.health.ui.widget.EmptyLayout;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.norvivel.core.AppContext;
import com.norvivel.core.bean.Entity;
import com.norvivel.core.bean.Page;
import com.norvivel.core.bean.Result;
import com.norvivel.core.services.KJAsyncTask;
import com.norvivel.core.services.cache.CacheManager;
import com.norvivel.core.services.http.JsonResponseHandler;
import com.norvivel.core.utils.ImageLoaderUtils;
import com.norvivel.core.utils.NetworkUtils;
import com.norvivel.core.utils.StringUtils;
import com.norvivel.core.utils.TypeUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * fragment基类
 * <p/>
 * Fragment する基本クラス
 *
 * @param <T>
 */
@SuppressLint("NewApi")
public abstract class BaseListFragment<T extends Entity> extends BaseFragment
        implements SwipeRefreshLayout.OnRefreshListener, AdapterView.OnItemClickListener {

    /**
     * Intent extra read from the host Activity; when present it replaces any catalog taken from
     * the fragment arguments.
     */
    public static final String KEY_TYPE = "INTENT_KEY_TYPE";
    public static final String KEY_CATALOG = "BUNDLE_KEY_CATALOG";
    public static final String KEY_TEXT = "BUNDLE_KEY_TEXT";
    /**
     * KEY_ID is read from both the arguments and the Activity intent, and the intent value wins.
     */
    public static final String KEY_ID = "id";

    /**
     * All three views are optional in the binder, yet initView uses mSwipeRefreshLayout, mListView
     * and mErrorLayout without checks, so the layout from getLayoutId must contain each id.
     */
    @Nullable
    @Bind(R.id.swiperefreshlayout)
    protected SwipeRefreshLayout mSwipeRefreshLayout;
    @Nullable
    @Bind(R.id.listview)
    protected ListView mListView;
    @Nullable
    @Bind(R.id.error_layout)
    public EmptyLayout mErrorLayout;

    /**
     * Kept across view recreation: initView reuses a non-null adapter instead of building a new
     * one and reloading.
     */
    public BaseListAdapter adapter;
    // 分类
    // カテゴリ
    protected String catalog;
    protected String text;
    /**
     * -1 means no saved state; onDestroyView stores the error layout's state here and initView
     * reapplies it.
     */
    protected int savedErrorType = -1;
    /**
     * Boxed; stays null when there are no arguments and no KEY_ID intent extra.
     */
    public Long itemId;
    // 当前页码
    public int pageIndex = 1;
    // リクォスト後データアナリシースする対象です
    // 请求后解析数据的对象
    protected Result result;
    // リクックコールバック
    // 请求回调

    protected JsonResponseHandler requestCallback = new ListDataCallback(this, TypeUtils.getGenericType(this.getClass()));

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_pull_refresh_listview;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        this.inflater = inflater;
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come before initView, which uses the bound fields right away.
        ButterKnife.bind(this, view);
        initView(view);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            catalog = bundle.getString(KEY_CATALOG);
            text = bundle.getString(KEY_TEXT);
            // Bundle.getLong yields 0 when KEY_ID is absent, so any arguments bundle leaves itemId
            // non-null, at least 0.
            itemId = bundle.getLong(KEY_ID);
        }
        // Intent extras are applied second, so they override the arguments; an argument catalog
        // plus a KEY_TYPE extra leaves catalog equal to the extra.
        Intent intent = getActivity().getIntent();
        if (getActivity().getIntent().hasExtra(KEY_TYPE)) {
            catalog = intent.getStringExtra(KEY_TYPE);
        }
        if (intent.hasExtra(KEY_ID)) {
            itemId = intent.getLongExtra(KEY_ID, 0);
        }
    }

    /**
     * 创建动画控制器
     * 创建Animation Controller
     *
     * @return
     */
    protected LayoutAnimationController createListAnimation() {
        // Each row fades in while sliding down from one own height above its place, both over 300
        // ms; the 0.5 delay starts each row half of the set's 300 ms, i.e. 150 ms, after the
        // previous one, in list order.
        AnimationSet set = new AnimationSet(true);
        Animation animation = new AlphaAnimation(0.0f, 1.0f);
        animation.setDuration(300);
        set.addAnimation(animation);
        animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, -1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        animation.setDuration(300);
        set.addAnimation(animation);
        LayoutAnimationController controller = new LayoutAnimationController(
                set, 0.5f);
        controller.setOrder(LayoutAnimationController.ORDER_NORMAL);
        return controller;
    }

    @Override
    public void initView(View view) {
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.swiperefresh_color1,
                R.color.swiperefresh_color2, R.color.swiperefresh_color3,
                R.color.swiperefresh_color4);
        // Subclass hook runs after the swipe setup but before the error layout, list and adapter
        // are wired, so it can prepare extra views first.
        onInitView(view);

        mErrorLayout.setOnLayoutClickListener(new RetryClickListener(this));
        mListView.setOnItemClickListener(this);
        // An existing adapter means the fragment outlived its old view: the data is reused,
        // nothing is reloaded and the overlay is hidden.
        if (adapter != null) {
            mListView.setAdapter(adapter);
            mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
        } else {
            adapter = createAdapter();
            mListView.setAdapter(adapter);
            // mState is set to STATE_NORMAL before loadData(false), which tries the cache first
            // and then sets mState to 5 or STATE_LOADING.
            if (shouldLoadOnStart()) {
                mErrorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
                mState = STATE_NORMAL;
                loadData(false);
            } else {
                mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
            }
        }
        // A state saved by onDestroyView overrides whatever the branches above chose.
        if (savedErrorType != -1) {
            mErrorLayout.setErrorType(savedErrorType);
        }
        // The host Activity must be a BaseActivity whenever a title is returned, or the cast
        // fails.
        if (getActionTitle() != null) {
            ((BaseActivity) getActivity()).setActionBarTitle(getActionTitle());
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {

    }

    /**
     * Empty hook for subclasses, called from initView with the inflated root view.
     */
    protected void onInitView(View view) {
    }

    /**
     * 标题
     * タイトル
     *
     * @return
     */
    protected String getActionTitle() {
        return null;
    }

    @Override
    public void onDestroyView() {
        // Read before super.onDestroyView, while the error layout is still bound.
        savedErrorType = mErrorLayout.getErrorState();
        super.onDestroyView();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        ImageLoaderUtils.clearDisplayedImages();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Installed on every resume, replacing any earlier scroll listener on the list.
        setupScrollListener();
    }

    @Override
    public void onRefresh() {
        // A pull is ignored while a request is in flight (mState STATE_LOADING). finishRefresh
        // resets it to STATE_NORMAL.
        if (mState == STATE_LOADING) {
            return;
        }
        // Scrolls the list to the top, then disables the swipe layout so no second pull starts
        // until stopRefreshing.
        mListView.setSelection(0);
        startRefreshing();
        // Resetting to page 1 points getCacheKey at the first page and makes handleList or
        // handleEntity clear old items.
        pageIndex = 1;
        mState = STATE_LOADING;
        // load data
        loadData(true);
    }

    /**
     * 刷新 in the detail page's more-menu reloads the list as a pull does.
     */
    @Override
    public void loadData() {
        // Goes through onRefresh, so it is ignored while mState is STATE_LOADING and always skips
        // the cache.
        onRefresh();
    }

    /**
     * A cache hit is used only when not refreshing, and sets mState 5. Otherwise the network is
     * asked and mState becomes STATE_LOADING.
     */
    protected void loadData(boolean isRefresh) {
        // 先读缓存
        T entity = (T) cacheManager.readObject(getCacheKey());
        // The cache key includes pageIndex, so each page is cached separately; a refresh never
        // uses the cache even when an entry exists.
        if (null != entity && !isRefresh) {
            handleEntity(entity);
            finishRefresh();
            mState = 5;
        } else {
            // リクックデーター
            requestData();
            mState = STATE_LOADING;
        }
    }

    /**
     * 子类重写该方法，请求数据
     */
    protected void requestData() {
    }

    /**
     * 处理缓存中的实体
     *
     * @param t
     */
    protected void handleEntity(T t) {
        // A null entity takes the else branch like a successful one; only a non-null entity whose
        // OK() is false shows its reason and leaves the list untouched.
        if (t != null && !t.OK()) {
            AppContext.showToast(t.getReason());
        } else {
            mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
            if (pageIndex == 1) {
                adapter.clearItems();
            }
            mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
        }
    }

    protected void handleList(List<T> data) {
        // A null list is treated as an empty page.
        if (data == null) {
            data = new ArrayList<T>();
        }
        // A failed result shows its reason and notifies AppContext, but the data is still
        // processed below.
        if (result != null && !result.OK()) {
            AppContext.showToast(result.getReason());
            AppContext.getInstance().onResultFailed();
        }
        mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
        if (pageIndex == 1) {
            adapter.clearItems();
        }
        // Removes from data, in place, each item whose id is already in the adapter; i steps back
        // after a removal so the shifted next item is not skipped. Adapter ids 1,2 and data ids
        // 2,3 leave data as [3].
        for (int i = 0; i < data.size(); i++) {
            if (isDuplicate(adapter.getItems(), data.get(i))) {
                data.remove(i);
                i--;
            }
        }
        // 0 means nothing at all, TYPE_NO_MORE a short page (the last one), TYPE_LOADING_MORE a
        // full page where more may follow. With a page size of 20, 20 new items give
        // TYPE_LOADING_MORE and 7 give TYPE_NO_MORE.
        int state = 0;
        if (adapter.getCount() + data.size() == 0) {
            state = 0;
        } else if (data.size() == 0 || (data.size() < getPageSize())) {
            state = BaseListAdapter.TYPE_NO_MORE;
            adapter.notifyDataSetChanged();
        } else {
            state = BaseListAdapter.TYPE_LOADING_MORE;
        }
        adapter.setListType(state);
        adapter.addItems(data);
        // With exactly one adapter item after adding, shouldShowNoData chooses between the NODATA
        // overlay and resetting the list type to 0.
        if (adapter.getCount() == 1) {
            if (shouldShowNoData()) {
                mErrorLayout.setErrorType(EmptyLayout.NODATA);
            } else {
                adapter.setListType(0);
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 检查网络
     *
     * @param isRefresh
     * @return
     */
    protected boolean isNetworkOffline(boolean isRefresh) {
        getCacheKey();
        return !NetworkUtils.hasInternet();
    }

    /**
     * 检查缓存时间是否过期
     *
     * @return
     */
    protected boolean isCacheExpired() {
        // BasePageFragment stores this time with AppContext.setRefreshTime for page 1; the gap to
        // now is measured in seconds.
        String lastRefreshTime = AppContext.getRefreshTime(getCacheKey());
        long seconds = StringUtils.getSecondsBetween(lastRefreshTime, StringUtils.getCurrentTime());

        // Expired only when caching is on and more than getCacheTimeout() seconds have passed;
        // with caching off this is always false. 43201 seconds against the default 43200 (12
        // hours) counts as expired.
        if (isCacheEnabled() && seconds > getCacheTimeout()) {
            return true;
        }
        return false;
    }

    /**
     * 缓存时间
     *
     * @return
     */
    protected long getCacheTimeout() {
        return 43200L;
    }

    // ページ定数はここで返す
    protected int getDefaultPageSize() {
        return AppConfig.FIVE_MINUTES;
    }

    /**
     * Subclasses return false to keep a single-item list visible with list type 0 instead of the
     * NODATA overlay.
     */
    protected boolean shouldShowNoData() {
        return true;
    }

    /**
     * ロジック ここでdesign
     * 逻辑写在这里
     */
    protected void onPageStart() {
    }

    // 每页数据条数，可在子类中重新定义
    protected int getPageSize() {
        // handleList and handlePage compare a page's new item count with this to decide whether
        // more pages may follow.
        return 20;
    }

    /**
     * 数据加载错误
     */
    public void onLoadFailed(String errorMsg) {

        // Only a failed first page with no cached data for its key gets the full-screen error;
        // later pages and cached first pages keep the list and switch the footer to list type 5.
        if (pageIndex == 1 && !CacheManager.isExistDataCache(getActivity(), getCacheKey())) {
            mErrorLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
        } else {
            mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
            adapter.setListType(5);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Sets mState back to STATE_NORMAL so the next pull-to-refresh is accepted.
     */
    public void finishRefresh() {
        stopRefreshing();
        mState = STATE_NORMAL;
    }

    protected void startRefreshing() {
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(true);
            // Disabled during a refresh so the user cannot start another pull; the null check
            // allows layouts without a swipe layout.
            mSwipeRefreshLayout.setEnabled(false);
        }
    }

    private void stopRefreshing() {
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);
            mSwipeRefreshLayout.setEnabled(true);
        }
    }

    /**
     * リスナーを設置し、Scorll イベントを監視する
     */
    private void setupScrollListener() {
        assert (mListView != null);
        // PauseOnScrollListener pauses ImageLoader according to pauseOnScroll and pauseOnFling and
        // passes scroll events on to BaseListScrollListener.
        mListView.setOnScrollListener(
                new PauseOnScrollListener(
                        ImageLoader.getInstance(), pauseOnScroll, pauseOnFling,
                        new BaseListScrollListener(this)));
    }

    /**
     * 是否缓存
     *
     * @return
     */
    protected boolean isCacheEnabled() {
        // When false, isCacheExpired always returns false and BasePageFragment no longer records
        // refresh times.
        return true;
    }

    /**
     * 是否初始化加载数据
     *
     * @return
     */
    protected boolean shouldLoadOnStart() {
        // When false, initView builds the adapter but loads nothing and hides the overlay.
        return true;
    }


    /**
     * 　アナリシスに対応する対象を返してください/
     * 返回解析时对应的对象
     *
     * @param serializable
     * @return
     */
    protected T parseSerializable(Serializable serializable) {
        return (T) serializable;
    }

    /**
     * 　Jsonアナリシス　本当のｂｅａｎから対応
     * json解析之后真是对应的bean
     *
     * @param responseString
     * @throws Exception
     */
    protected T parseJsonEntity(String responseString) throws Exception {
        // Default returns null; subclasses that parse JSON responses override it, as with the
        // parse hooks below.
        return null;
    }

    /**
     * 　アナリシスに対応する対象を返してください/
     * 返回解析时对应的对象
     *
     * @param serializable
     * @return
     */
    protected Page<T> parsePage(Serializable serializable) {
        return null;
    }

    /**
     * 　Jsonアナリシス　本当のｂｅａｎから対応
     * json解析之后真是对应的bean
     *
     * @param responseString
     */
    protected Page<T> parsePageJson(String responseString) {
        return null;
    }

    /**
     * 　Jsonアナリシス　本当のｂｅａｎから対応
     * json解析之后真是对应的bean
     *
     * @param serializable
     * @return
     */
    protected ListEntity<T> parseList(Serializable serializable) {
        return null;
    }

    /**
     * 　Jsonアナリシス　本当のｂｅａｎから対応
     * json解析之后真是对应的bean
     *
     * @param responseString
     * @throws Exception
     */
    protected ListEntity<T> parseListJson(String responseString) throws Exception {
        return null;
    }

    /**
     * チャンネル　種類によってキャッシュを区分する/
     * 以频道下进行分页缓存
     *
     * @return
     */
    protected String getCacheKeyPrefix() {
        return null;
    }

    /**
     * /キャッシュContents達成
     *
     * @return
     */
    protected String getCacheKey() {
        // getCacheKeyPrefix must return non-null, since StringBuilder(String) throws on null.
        // Prefix "news" on page 2 gives "news_2".
        return new StringBuilder(getCacheKeyPrefix()).append("_")
                .append(pageIndex).toString();
    }

    /**
     * 重复
     *
     * @param list
     * @param entity
     * @return
     */
    protected boolean isDuplicate(List<? extends Entity> list, Entity entity) {
        // Matches on getId through Objects.equals, so two null ids also count as a match. A null
        // entity is never a duplicate, an empty list yields false, and each call scans the whole
        // list.
        int size = list.size();
        if (entity == null) {
            return false;
        }
        for (int i = 0; i < size; i++) {
            if (java.util.Objects.equals(entity.getId(), list.get(i).getId())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Public access to the current page's cache key.
     */
    public String getKey() {
        return getCacheKey();
    }

    /**
     * 创建 adapter
     *
     * @return
     */
    protected abstract BaseListAdapter createAdapter();


    protected void loadDetailAsync(View v, String _id, String catalog) {
        // The runnable gets this fragment, the id and the catalog and is handed to
        // KJAsyncTask.execute; the title recolor below does not depend on it.
        AppContextPutRunnable putRunnable = new AppContextPutRunnable(this, _id, catalog);
        KJAsyncTask.execute(putRunnable);
        // Rows without tv_news_title are left unchanged.
        TextView tv_news_title = (TextView) v.findViewById(R.id.tv_news_title);
        if (tv_news_title != null) {
            tv_news_title.setTextColor(AppContext.getInstance().getResources().getColor(ThemeColors.getInfoTextColor()));
        }
    }
}
