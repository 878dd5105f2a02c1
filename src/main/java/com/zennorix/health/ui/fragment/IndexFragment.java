/*
 * Builds the home tab. On every resume and on pull-to-refresh, it requests the home index for the
 * current city through dataCallback. bindBanner, bindWeather and bindDaily read the inherited
 * result field, so they work only after a response has set it. They also store weatherUrl and
 * daily, which onClick reads later. Tile clicks open the weather page, the daily list or detail,
 * or switch MainActivity to the package tab, and grid items open a package detail.
 */
package com.zennorix.health.ui.fragment;

import android.annotation.TargetApi;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.zennorix.health.R;
import com.zennorix.health.bean.RespIndex;
import com.zennorix.health.bean.RespPackage;
import com.zennorix.health.bean.SimpleBackPage;
import com.zennorix.health.service.ServerApi;
import com.zennorix.health.ui.MainActivity;
import com.zennorix.health.ui.MainTab;
import com.zennorix.health.ui.Navigator;
import com.zennorix.health.ui.adapter.PackageGridAdapter;
import com.zennorix.health.ui.base.BaseRefreshFragment;
import com.zennorix.health.ui.widget.NoScrollGridView;
import com.zennorix.health.ui.widget.banner.BannerConfig;
import com.zennorix.health.ui.widget.banner.BannerItem;
import com.flyco.banner.widget.Banner.base.BaseBanner;
import com.zennorix.health.ui.widget.banner.SimpleImageBanner;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.norvivel.core.services.http.JsonResponseHandler;
import com.norvivel.core.utils.CollectionUtils;
import com.norvivel.core.utils.ImageLoaderUtils;
import com.norvivel.core.utils.ListUtils;
import com.norvivel.core.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页
 */
public class IndexFragment extends BaseRefreshFragment<RespIndex> implements SwipeRefreshLayout.OnRefreshListener, AdapterView.OnItemClickListener {
    @Bind(R.id.index_banner)
    SimpleImageBanner banner;
    @Bind(R.id.tv_daily_title)
    TextView mDialyTitle;
    @Bind(R.id.tv_daily_content)
    TextView mDialyContent;
    @Bind(R.id.tv_previews)
    TextView mDialyPreviews;
    @Bind(R.id.tv_author)
    TextView mDialyAuthor;
    @Bind(R.id.iv_daily_image)
    ImageView mDailyImage;
    @Bind(R.id.gv_best_package)
    NoScrollGridView mGrid;
    @Bind(R.id.iv_weather_icon)
    ImageView mWeatherIcon;
    @Bind(R.id.tv_temperature)
    TextView mTemperature;
    @Bind(R.id.tv_weather)
    TextView mWeather;
    @Bind(R.id.tv_pm)
    TextView mPm;
    @Bind(R.id.tv_city)
    TextView mCity;
    @Bind(R.id.tv_realyTmp)
    TextView mRealyTmp;
    @Bind(R.id.tv_restrictions)
    TextView mRestrictions;
    /**
     * Set by bindWeather; while it is null or empty, the weather icon click does nothing.
     */
    private String weatherUrl;
    /**
     * Set by bindDaily, possibly to null; the daily detail click is ignored while it is null.
     */
    private RespIndex.Daily daily;
    /**
     * initGrid hands this list to the adapter, so it is the grid's backing data.
     */
    List<RespPackage> packages = ListUtils.newArrayList();
    /**
     * City sent with every index request and shown in the weather block; nothing in this class
     * changes it.
     */
    private String city = "北京";
    private PackageGridAdapter gridAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_index;
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh is ignored while loadState is STATE_LOADING. Otherwise the spinner shows
        // before the forced reload.
        if (mState != STATE_LOADING) {
            showRefreshing();
            loadData(true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The scroll listener is reinstalled on every resume, replacing the previous one, before
        // the data request goes out.
        setupScrollListener();
        // A plain resume reloads as well, so returning to the tab always fetches fresh data.
        loadData(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the image loader's record of displayed images once the fragment is destroyed.
        ImageLoaderUtils.clearDisplayedImages();
    }

    @Override
    public void initView(View containerView) {

        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.swiperefresh_color1, R.color.swiperefresh_color2, R.color.swiperefresh_color3, R.color.swiperefresh_color4);
        ((MainActivity) getActivity()).searchButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Navigator.showSearch(getActivity(), SearchFragment.TYPE_COMMON);

            }
        });
    }

    /**
     * Holds this fragment, so results of getHomeIndex are delivered back to it.
     */
    private JsonResponseHandler<RespIndex> dataCallback = new IndexDataCallback(this);

    public void loadData(boolean isRefresh) {
        // Sends the current city; the result arrives at dataCallback.
        ServerApi.getHomeIndex(city, dataCallback);
    }


    public void bindBanner() {
        // Nothing is bound when the converted list is empty, which leaves any earlier banner as it
        // was.
        final ArrayList<BannerItem> images = BannerConfig.fromPageBanners(result.getPageBanners());
        if(CollectionUtils.isNotEmpty(images)){
            banner.setSource(images).startScroll();
            banner.setOnItemClickL(new BaseBanner.OnItemClickL() {
                @Override
                public void onItemClick(int position) {
                    // position indexes the same list that was passed to setSource.
                    BannerItem item = images.get(position);
                    Navigator.showDetail(getActivity(), item.getTitle(), item.getId(), item.getType());
                }
            });
            // Settles conflicts between the banner's horizontal paging and its vertically
            // scrolling parent.
            banner.getViewPager().setOnTouchListener(new View.OnTouchListener() {
                int lastX = -1;
                int lastY = -1;//上次事件位置
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    int x = (int) event.getX();
                    int y = (int) event.getY();
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN://按下
                            lastX = x;
                            lastY = y;
                            v.getParent().requestDisallowInterceptTouchEvent(true);//通知父控件不要干扰
                            break;
                        case MotionEvent.ACTION_MOVE://移动
                            // E.g. a move of 30 px across and 10 down counts as horizontal and
                            // keeps the parent blocked, while 5 across and 20 down lets the parent
                            // take the gesture.
                            if (Math.abs(x - lastX) > Math.abs(y - lastY)) {//X轴距离大于Y轴，可能要左右滑动
                                v.getParent().requestDisallowInterceptTouchEvent(true);//通知父控件不要干扰
                            } else {
                                v.getParent().requestDisallowInterceptTouchEvent(false);
                            }
                            break;
                        case MotionEvent.ACTION_CANCEL:
                        case MotionEvent.ACTION_UP:
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                            break;
                    }
                    // Returning false leaves the event for the ViewPager, so paging itself still
                    // works.
                    return false;
                }
            });
        }

    }

    public void bindWeather() {

        RespIndex.Weather weatherInfo=result.getWeather();
        mCity.setText(city);
        ImageLoaderUtils.displayImage(mWeatherIcon, weatherInfo.getWeatherIcon());
        // Low and high temperatures are joined by a tilde, e.g. 12 and 20 become 12~20.
        mTemperature.setText(weatherInfo.getLtmp() + "~" + weatherInfo.getHtmp());
        // Only the part of the wind value before the first '<' is kept, so a value of A<B shows A.
        mWeather.setText(weatherInfo.getWeather() + "/" + StringUtils.substringBefore(weatherInfo.getWs(), "<"));
        // Shown as quality[aqi], e.g. an AQI of 75 appears as [75] after the quality label.
        mPm.setText(weatherInfo.getQuality() + "[" + weatherInfo.getAqi() + "]");
        updatePmBackground(weatherInfo.getQuality());
        mRealyTmp.setText(weatherInfo.getTemp());
        mRestrictions.setText(weatherInfo.getRestrictions());
        // Kept for the weather detail click in onClick.
        weatherUrl = weatherInfo.getUrl();
    }

    public void bindDaily() {
        daily=result.getDaily();
        // Returning here leaves the previous daily views unchanged and leaves daily null, which
        // disables the detail click.
        if (daily == null) return;
        // Placeholders for loading, empty URL and failure, with memory and disk caching and a
        // corner radius of zero.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.image_loading)
                .showImageForEmptyUri(R.drawable.image_no)
                .showImageOnFail(R.drawable.image_error)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .displayer(new com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer(0))
                .build();
        ImageLoaderUtils.displayImage(mDailyImage, daily.getImagePath(), options);
        mDialyTitle.setText(daily.getTitle());
        mDialyContent.setText(daily.getSummary());
        // Concatenating with an empty string turns the count into text, so setText never treats it
        // as a resource id.
        mDialyPreviews.setText("" + daily.getViewnum());
        mDialyAuthor.setText(daily.getAuthor());

    }

    public void initGrid() {
        // The adapter wraps the packages list, and item clicks come back to onItemClick.
        gridAdapter = new PackageGridAdapter(getActivity(), packages);
        mGrid.setAdapter(gridAdapter);
        mGrid.setOnItemClickListener(this);
        // A transparent selector hides the default press highlight on grid cells.
        mGrid.setSelector(new ColorDrawable(android.graphics.Color.TRANSPARENT));
    }

    @Override
    @OnClick({R.id.ll_pianfang, R.id.ll_baike, R.id.ll_xiangke, R.id.ll_cookbook, R.id.rl_best_package, R.id.rl_daily_detail, R.id.iv_weather_detail, R.id.rl_daily_more})
    public
    void onClick(View v) {
        // Only four of the bound ids have a case; the other tiles reach default and do nothing
        // here.
        switch (v.getId()) {
            case R.id.iv_weather_detail:
                // Opens the weather page in the browser with a script that restyles the page once
                // it has loaded.
                if (StringUtils.isNotEmpty(weatherUrl))
                    Navigator.showBrowser(getActivity(), weatherUrl, true, false, "javascript:window.onload=function(){$('body').css('background','#50cedd');$('.logoWarp').css('display','none');$('.tqWeather').css('margin','10px 8px 0');}");
                break;
            case R.id.rl_daily_more:
                Navigator.showSimpleBack(getActivity(),SimpleBackPage.Dialy);

                break;
            case R.id.rl_daily_detail:
                if (daily != null)
                    Navigator.showDetail(getActivity(), "每日一文详情", daily.getId(),"daily");
                break;
            case R.id.rl_best_package:
                // Switches tabs through MainActivity's static tab host, using the package tab's
                // index.
                MainActivity.currentTabHost.setCurrentTab(MainTab.PACKAGE.getIdx());
                break;
            default:
                break;
        }
    }

    //PM文字背景根据空气质量修改颜色
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void updatePmBackground(String quality) {
        // Six quality labels map to their own drawables, and any other value gets a plain black
        // background; setBackground needs API 16, hence the annotation.
        switch (quality) {
            case "优":
                mPm.setBackground(getResources().getDrawable(R.drawable.pm_excellent_bg));
                break;
            case "良":
                mPm.setBackground(getResources().getDrawable(R.drawable.pm_good_bg));
                break;
            case "轻度污染":
                mPm.setBackground(getResources().getDrawable(R.drawable.pm_light_bg));
                break;
            case "中度污染":
                mPm.setBackground(getResources().getDrawable(R.drawable.pm_medium_bg));
                break;
            case "重度污染":
                mPm.setBackground(getResources().getDrawable(R.drawable.pm_heavy_bg));
                break;
            case "严重污染":
                mPm.setBackground(getResources().getDrawable(R.drawable.pm_critical_bg));
                break;
            default:
                mPm.setBackgroundColor(getResources().getColor(R.color.black));
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item comes from the adapter and is null-checked before its detail is opened.
        RespPackage packages = (RespPackage) gridAdapter.getItem(position);
        if (packages != null)
            Navigator.showPackageDetail(getActivity(), packages);
    }

    private void setupScrollListener() {
        // pauseOnScroll and pauseOnFling come from the base class and decide whether image loading
        // pauses while the grid scrolls or flings.
        mGrid.setOnScrollListener(new PauseOnScrollListener(ImageLoader.getInstance(), pauseOnScroll, pauseOnFling));
    }

    final String getPageName() {

        return "index_index";
    }
}
