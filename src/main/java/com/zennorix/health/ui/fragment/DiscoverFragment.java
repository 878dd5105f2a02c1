/*
 * Shows the discover screen: weather and air quality for a city, a driving-restriction line, a
 * forum summary and a grid of guides. onCreateView inflates and binds the layout, initView wires
 * the grid, swipe refresh and search entry, and initData reads the saved city and calls loadData.
 * loadData shows the cached index if it has guides and otherwise asks the server through
 * fetchFromNetwork; refreshes always ask the server. The response is kept in indexData, and
 * bindIndex copies it into the views. mState, set in showRefreshing and hideRefreshing, keeps a
 * second refresh from starting while one is running.
 */
package com.zennorix.health.ui.fragment;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zennorix.health.AppConfig;
import com.zennorix.health.R;
import com.zennorix.health.helper.AppHelper;
import com.zennorix.health.bean.RespDisIndex;
import com.zennorix.health.bean.SimpleBackPage;
import com.zennorix.health.service.ServerApi;
import com.zennorix.health.ui.MainActivity;
import com.zennorix.health.ui.Navigator;
import com.zennorix.health.ui.SimpleBackActivity;
import com.zennorix.health.ui.adapter.GuideGridAdapter;
import com.zennorix.health.ui.base.BaseFragment;
import com.zennorix.health.ui.widget.CustomFontTextView;
import com.zennorix.health.ui.widget.EmptyLayout;
import com.zennorix.health.ui.widget.KJDragGridView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.norvivel.core.AppContext;
import com.norvivel.core.utils.AppLog;
import com.norvivel.core.utils.CollectionUtils;
import com.norvivel.core.utils.DeviceUtils;
import com.norvivel.core.utils.ImageLoaderUtils;
import com.norvivel.core.utils.ListUtils;
import com.norvivel.core.utils.StringUtils;

import java.util.Date;
import java.util.List;

public class DiscoverFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,
        AdapterView.OnItemClickListener {
    /**
     * Key under which cacheManager holds the last index response. loadData reads it on a
     * non-refresh load.
     */
    private static final String DIS_INDEX_CACHE_KEY = "dis_index";

    @Bind(R.id.txtSearch)
    TextView txtSearch;
    @Bind(R.id.frag_guide_list)
    KJDragGridView mGrid;
    @Bind(R.id.swiperefreshlayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @Bind(R.id.error_layout)
    EmptyLayout mEmptyLayout;
    @Bind(R.id.tv_city)
    TextView cityBtn;
    @Bind(R.id.tv_realyTmp)
    CustomFontTextView realyTemp;
    @Bind(R.id.tv_weather)
    TextView tvWeather;
    @Bind(R.id.tv_pm_level)
    TextView pmLevel;
    @Bind(R.id.tv_temp)
    TextView tvTemp;
    @Bind(R.id.iv_weather_icon)
    ImageView weatherIcon;
    @Bind(R.id.ll_bottom)
    LinearLayout bottomView;
    @Bind(R.id.tv_restrict)
    TextView tvLimit;
    @Bind(R.id.tv_bbs_desc)
    TextView bbsDesc;

    /**
     * Latest index response, from the cache or the network. bindIndex and the weather-detail click
     * read it, so it must be set before they run.
     */
    RespDisIndex indexData;
    GuideGridAdapter guideAdapter;

    /**
     * Kept so that a refresh or a city change can clear the current icon through ImageLoaderUtils
     * before the data is loaded again.
     */
    private String weatherIconUrl;

    /**
     * The same list instance is handed to GuideGridAdapter in initView, and updateEmptyState
     * checks it to decide whether the empty layout shows.
     */
    List<RespDisIndex.Guide> guides = ListUtils.newArrayList();

    private View rootView;
    private Activity activity;
    /**
     * Starts as the saved location preference and is replaced by the city search result. It is the
     * city sent to getDistrictIndex.
     */
    private String city;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets this fragment add items to the host activity's options menu.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View view = inflater.inflate(R.layout.fragment_discover, container,
                false);
        // Fields must be bound before initView and initData run, because both use the bound views
        // right away.
        ButterKnife.bind(this, view);
        activity = getActivity();

        rootView = view;

        // initView must come before initData: loadData may call guideAdapter.setGuides, and
        // guideAdapter is created in initView.
        initView(view);
        initData();

        return view;
    }

    @Override
    public void initData() {

        // When no city was saved, the label keeps its layout text and a null city goes to the
        // request.
        city = AppContext.getInstance().getProperty(AppConfig.PREF_LOCATION_CITY);
        if (StringUtils.isNotEmpty(city)) {
            cityBtn.setText(city);
        }

        loadData(false);
    }

    /**
     * Requires the host activity to be a MainActivity, because its searchButton gets a listener
     * here; any other host fails the cast.
     */
    @Override
    public void initView(View view) {
        guideAdapter = new GuideGridAdapter(activity, guides);
        mGrid.setAdapter(guideAdapter);
        mGrid.setOnItemClickListener(this);
        // Dragging is turned off and the selector is transparent, so the grid acts as a plain
        // tappable list of guides.
        mGrid.setDragEnable(false);
        mGrid.setSelector(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        mSwipeRefreshLayout.setOnTouchListener(new DiscoverTouchListener(this));
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.swiperefresh_color1,
                R.color.swiperefresh_color2, R.color.swiperefresh_color3,
                R.color.swiperefresh_color4);

        // Hides the empty layout at once when guide items are already present. Otherwise it stays
        // as laid out until loading changes it.
        if (!guides.isEmpty()) {
            mEmptyLayout.setVisibility(View.GONE);
        }

        ((MainActivity) getActivity()).searchButton.setOnClickListener(new DiscoverActivityClickListener(this));
        txtSearch.setOnClickListener(new DiscoverCommunityClickListener(this));
    }

    /**
     * Expects indexData and its weather to be non-null. It fills the temperature, range,
     * description, icon, air-quality label and city.
     */
    private void bindWeather() {

        RespDisIndex.Weather indexWeather = indexData.getWeather();
        realyTemp.setText(indexWeather.getTemp());
        // Builds the day's range from the low and high values, e.g. 12 and 20 give "12℃~20℃".
        tvTemp.setText(indexWeather.getLtmp() + "℃~" + indexWeather.getHtmp() + "℃");
        tvWeather.setText(indexWeather.getWeather());
        weatherIconUrl = indexWeather.getWeatherIcon();
        loadWeatherIcon(weatherIconUrl, weatherIcon);
        pmLevel.setText(indexWeather.getQualityFormat());
        setPmBackground(pmLevel, indexWeather.getQuality());
        cityBtn.setText(indexWeather.getCity());

        // 屏幕较窄时不显示限行信息
        if (!(DeviceUtils.getScreenWidth() <= 480.0F)) {
            // On screens 480 wide or narrower this block is skipped, and tvLimit keeps whatever
            // visibility it already had. A limit without a time hides the label. With numbers,
            // they are joined with commas after the fixed prefix, e.g. [3, 8] gives "3,8". An
            // empty list shows the no-restriction text.
            RespDisIndex.CityLimit cityLimit = indexData.getLimit();
            if (cityLimit == null || cityLimit.getTime() == null) {
                tvLimit.setVisibility(View.GONE);
            } else {
                tvLimit.setVisibility(View.VISIBLE);
                if(CollectionUtils.isNotEmpty(cityLimit.getNumber()))
                    tvLimit.setText("限行尾号"+ StringUtils.join(cityLimit.getNumber(), ","));
                else
                    tvLimit.setText("今日不限行");
            }
        }

    }

    private void resetWeather() {
    }

    /**
     * Picks the label background from the quality text.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void setPmBackground(TextView pmLevel, String quality) {

        // An empty quality hides the label, and any other quality shows it again.
        if (StringUtils.isEmpty(quality)) {
            pmLevel.setVisibility(View.GONE);
            return;
        }
        pmLevel.setVisibility(View.VISIBLE);
        // Each of the six known quality labels maps to its own drawable; any other non-empty text
        // falls to the default case.
        switch (quality) {
            case "优":
                pmLevel.setBackground(getResources().getDrawable(R.drawable.pm_excellent_bg));
                break;
            case "良":
                pmLevel.setBackground(getResources().getDrawable(R.drawable.pm_good_bg));
                break;
            case "轻度污染":
                pmLevel.setBackground(getResources().getDrawable(R.drawable.pm_light_bg));
                break;
            case "中度污染":
                pmLevel.setBackground(getResources().getDrawable(R.drawable.pm_medium_bg));
                break;
            case "重度污染":
                pmLevel.setBackground(getResources().getDrawable(R.drawable.pm_heavy_bg));
                break;
            case "严重污染":
                pmLevel.setBackground(getResources().getDrawable(R.drawable.pm_critical_bg));
                break;
            default:
                pmLevel.setBackgroundColor(getResources().getColor(R.color.black));
                break;

        }
    }

    /**
     * Repeated pulls are ignored while mState is STATE_LOADING. showRefreshing sets that state and
     * also disables the swipe gesture until hideRefreshing enables it again.
     */
    @Override
    public void onRefresh() {
        // 防止多次重复刷新
        if (mState != STATE_LOADING) {
            // Moves the grid back to its first item before new data arrives.
            mGrid.setSelection(0);
            showRefreshing();
            ImageLoaderUtils.removeDisplayedImage(weatherIconUrl);
            loadData(true);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // Grid cells whose guide has a total of 0 only log; they open nothing.
        RespDisIndex.Guide guide = (RespDisIndex.Guide) guideAdapter.getItem(position);
        if (guide.getTotal() == 0) {
            AppLog.e("这是一个空白的grid");
        } else {

            // The guide code "hello" only shows a toast and opens nothing. Every other code opens
            // the guide detail with its title, code and model.
            if (StringUtils.equals("hello", guide.getCode())) {
                AppContext.showToast("亲! 精彩内容,马上到来...");
                return;
            }

            Navigator.showGuideDetail(activity,
                    guide.getTitle(),
                    guide.getCode(),
                    guide.getModel()
            );
        }

    }

    @Override
    @OnClick({R.id.tv_city, R.id.iv_weather_detail, R.id.ll_bmitest, R.id.error_layout,R.id.ll_bbs,R.id.ll_koudaiTest})
    public void onClick(View view) {

        // Handles the six ids bound in the binder. The error layout retries with a network load,
        // and the city label opens the city search.
        switch (view .getId()) {
            case R.id.error_layout:
                loadData(true);
                break;

            case R.id.iv_weather_detail:

                // The color is picked before the null check, but it is used only when weather data
                // exists. Without it the tap does nothing.
                String color = AppHelper.isOutsidePromoPeriod() ? "50cedd" : "f51d2e";
                if (indexData == null || indexData.getWeather() == null) {
                    break;
                }
                // The color goes on with "&", so the weather URL is expected to already carry a
                // query string.
                Navigator.showBrowser(getActivity(), indexData.getWeather().getUrl() + "&color=" + color, true, true);

                break;

            case R.id.tv_city:
                Intent data = new Intent(getActivity(), SimpleBackActivity.class);
                data.putExtra("BUNDLE_KEY_PAGE", SimpleBackPage.CITY_SEARCH.getValue());
                // Request code 6 is the value onActivityResult checks to take the chosen city.
                startActivityForResult(data, 6);
                break;
            case R.id.ll_bmitest:
                Navigator.showSimpleBack(getActivity(), SimpleBackPage.BMI);
                break;
            case R.id.ll_koudaiTest:
                // The link carries the login uid and the current time in milliseconds as t.
                String url = "http://h.testportal.example/m/testindex?uid=" + AppContext.getInstance().getLoginUid() + "&t=" + new Date().getTime();
                Navigator.showBrowser(getActivity(), url , true, false);
                break;
            case R.id.ll_bbs:
                Navigator.showSimpleBack(getActivity(), SimpleBackPage.BBS_INDEX);
                break;
            default:
                break;
        }
    }

    /**
     * A first load (false) tries the cache and uses it only if the cached index has at least one
     * guide. A refresh (true), or a cache miss, goes to fetchFromNetwork.
     */
    public void loadData(boolean isRefresh) {

        if(!isRefresh) {

            // Whatever the cache holds, null included, replaces indexData before the check.
            indexData = (RespDisIndex) cacheManager.readObject(DIS_INDEX_CACHE_KEY);
            if (indexData != null && CollectionUtils.isNotEmpty(indexData.getGuides())) {
                guideAdapter.setGuides(indexData.getGuides());
                mEmptyLayout.setVisibility(View.GONE);
                bindIndex();
            } else {
                fetchFromNetwork(isRefresh);
            }
        }
        else{
            fetchFromNetwork(isRefresh);
        }

    }


    /**
     * Only a first load switches the empty layout to NETWORK_LOADING, so a pull-to-refresh leaves
     * the current content on screen.
     */
    private void fetchFromNetwork(boolean isRefresh)
    {
        // NETWORK_LOADING is set only on a first load, so a pull-to-refresh keeps the current
        // screen content.
        if (!isRefresh) {
            mEmptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        }
        // The response handling lives in DiscoverIndexCallback, which gets this fragment.
        ServerApi.getDistrictIndex(city, new DiscoverIndexCallback(this));

    }

    /**
     * Package-visible so that code in this package can bind a new indexData. bindWeather runs
     * first, then the forum summary.
     */
    final void bindIndex() {
        bindWeather();

        bbsDesc.setText(indexData.getBbsStr());
    }

    private void showRefreshing() {
        mState = STATE_LOADING;
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(true);
            mSwipeRefreshLayout.setEnabled(false);
        }
    }

    /**
     * Turns the spinner off and enables the swipe gesture again so a new pull can start.
     */
    final void hideRefreshing() {
        mState = 3;
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);
            mSwipeRefreshLayout.setEnabled(true);
        }
    }

    /**
     * A null or empty guide list shows the empty layout in NODATA state with a prompt to pull and
     * sync; otherwise the layout is hidden.
     */
    final void updateEmptyState(){
        if (guides == null || guides.isEmpty()) {
            mEmptyLayout.setVisibility(View.VISIBLE);
            mEmptyLayout.setErrorType(EmptyLayout.NODATA);
            mEmptyLayout.setNoDataContent("在给小汇一次机会吧，请下拉同步");
        } else {
            mEmptyLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only an OK result from the city search (request 6) changes the city. The old icon is
        // cleared and a network refresh is forced.
        if (requestCode == 6 &&
                resultCode == Activity.RESULT_OK) {

            city = data.getStringExtra("city");
            ImageLoaderUtils.removeDisplayedImage(weatherIconUrl);
            loadData(true);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * A null or empty URL does nothing, so the previous icon stays in place.
     */
    public void loadWeatherIcon(String url, ImageView imageView) {

        if (!StringUtils.isEmpty(url)) {

                    // The icon is cached in memory and on disk, follows EXIF orientation, and is
                    // decoded as RGB_565, which takes 2 bytes per pixel and has no alpha channel.
                    DisplayImageOptions options = new DisplayImageOptions.Builder()
                            .cacheInMemory(true)
                            .cacheOnDisk(true)
                            .considerExifParams(true)
                            .bitmapConfig(Bitmap.Config.RGB_565)
                            .build();

                    ImageLoader.getInstance().displayImage(url,
                            imageView,
                            options,
                            ImageLoaderUtils.getFadeListener());

        }
    }

}
