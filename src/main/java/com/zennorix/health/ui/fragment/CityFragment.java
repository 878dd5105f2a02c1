/*
 * Lets the user pick a city from a grid of hot cities, from search results, or from the city found
 * by the location service. onCreateView binds the views. initView then sets up the pulsing GPS
 * icon, both adapters and their listeners, and initData fills the hot-city list from a
 * string-array resource. The location listener is registered and the service started in onResume,
 * and both are undone in onPause. setGpsCity shows the located city and stops the pulse, and
 * searchCancel switches the screen between the hot-city panel and the search panel.
 */
package com.zennorix.health.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zennorix.health.R;
import com.zennorix.health.bean.RespCity;
import com.zennorix.health.ui.base.BaseFragment;
import com.zennorix.health.ui.widget.NoScrollGridView;
import com.baidu.location.BDLocationListener;
import com.norvivel.core.AppContext;
import com.norvivel.core.services.http.JsonResponseHandler;
import com.norvivel.core.utils.ListUtils;
import com.norvivel.core.utils.StringUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 切换城市
 */
public class CityFragment extends BaseFragment{

    @Bind({R.id.ll_hot_city})
    LinearLayout llHotCity;
    @Bind({R.id.ll_search})
    LinearLayout llSearch;
    @Bind({R.id.tv_gpsCity})
    TextView gpsCity;
    @Bind(R.id.edt_city)
    EditText edtCity;
    @Bind(R.id.pb_searching)
    ProgressBar progressBar;

    @Bind(R.id.gv_hotCity)
    NoScrollGridView mGrid;
    @Bind(R.id.lv_search)
    ListView mListView;
    @Bind(R.id.iv_gpsIcon)
    ImageView gpsIcon;

    SimpleAdapter searchAdapter;
    List<Map<String,String>> searchResults= ListUtils.newArrayList();
    List<Map<String,String>> hotCities= ListUtils.newArrayList();
    private SimpleAdapter hotCityAdapter;
    private AlphaAnimation gpsAnimation=new AlphaAnimation(0f,1f);
    private final BDLocationListener locationListener = new CityLocationListener(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets the host activity call this fragment's options-menu callbacks.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        view = inflater.inflate(R.layout.fragment_city, container, false);
        // Binding must come before initView, which reads the bound views, and initView must come
        // before initData, which notifies the hotCityAdapter that initView creates.
        ButterKnife.bind(this, view);
        initView(view);
        //hot city
        initData();
        return view;
    }

    /**
     * 显示热门城市
     */
    @Override
    public void initData(){
        // The list is refilled in place rather than replaced, because hotCityAdapter keeps the
        // reference to hotCities it was given.
        String[] hc =getResources().getStringArray(R.array.hot_city);
        hotCities.clear();
        hotCities.addAll(buildHotCityMaps(hc));
        hotCityAdapter.notifyDataSetChanged();
    }

    /**
     * 初始化view
     */
    @Override
    public void initView(View view) {
        startGpsAnimation(gpsIcon);
        initHotCityGrid();
        initSearchList();
        edtCity.addTextChangedListener(new CityTextWatcher(this));
        gpsCity.setOnClickListener(new CityGpsClickListener(this));
    }

    private void startGpsAnimation(ImageView iv_giv){
        // Alpha runs from 0 to 1 in 500 ms and then reverses, repeating without end, so the icon
        // fades in and out once per second until setGpsCity cancels it.
        gpsAnimation.setDuration(500);
        gpsAnimation.setRepeatCount(Animation.INFINITE);
        gpsAnimation.setRepeatMode(Animation.REVERSE);
        iv_giv.setAnimation(gpsAnimation);
        gpsAnimation.start();
    }

    /**
     * 初始化热门城市
     */
    private void initHotCityGrid(){
        // Each row map's "text" value is shown in the cell's R.id.text view; buildHotCityMaps and
        // convertList both build their maps with that key.
        hotCityAdapter=new SimpleAdapter(getActivity(), hotCities, R.layout.list_cell_hot_city_item, new String[]{"text"}, new int[]{R.id.text});
        mGrid.setAdapter(hotCityAdapter);
        mGrid.setOnItemClickListener(new CityListItemClickListener(this));
    }

    /**
     * 初始化查询返回城市
     */
    private void initSearchList(){
        searchAdapter=new SimpleAdapter(getActivity(), searchResults, R.layout.list_cell_city_item, new String[]{"text"}, new int[]{R.id.text});
        mListView.setAdapter(searchAdapter);
        mListView.setOnItemClickListener(new CitySearchItemClickListener(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Location updates reach locationListener only between onResume and onPause.
        AppContext.getInstance().getLocationService().registerListener(locationListener);
        AppContext.getInstance().getLocationService().start();
    }

    @Override
    public void onPause() {
        super.onPause();
        AppContext.getInstance().getLocationService().unregisterListener(locationListener);
        AppContext.getInstance().getLocationService().stop();
    }

    /**
     * 设置是否显示搜索框
     * @param show 是否显示
     */
    void searchCancel(boolean show){
        // true shows the search panel and hides the hot cities; false does the reverse.
        if (show) {
            llHotCity.setVisibility(View.GONE);
            llSearch.setVisibility(View.VISIBLE);
        } else {
            llHotCity.setVisibility(View.VISIBLE);
            llSearch.setVisibility(View.GONE);
        }
    }

    /**
     * gps定位城市结果
     */
    public void setGpsCity(String province, String city) {
        gpsCity.setText(province + "." + city);
        // The tag holds the province after StringUtils.removeEnd strips the suffix 市, kept apart
        // from the displayed "province.city" text.
        gpsCity.setTag(StringUtils.removeEnd(province, "市"));
        gpsAnimation.cancel();
        gpsIcon.clearAnimation();
    }

    /**
     * 包装hot city
     */
    private List<Map<String,String>> buildHotCityMaps(String[] cities){
        List<Map<String,String>> maps= ListUtils.newArrayList();
        for(String city:cities){
            Map<String,String> map=new HashMap<String,String>();
            map.put("text", city);
            maps.add(map);
        }
        return maps;
    }

    /**
     * 包装search result
     */
    List<Map<String,String>> convertList(List<RespCity.CityRegion> cities){
        List<Map<String,String>> maps= ListUtils.newArrayList();
        // Search results show each region's full name, in the same order as the list passed in.
        for(RespCity.CityRegion city:cities){
            Map<String,String> map=new HashMap<String,String>();
            map.put("text",city.getFullName());
            maps.add(map);
        }
        return maps;
    }
    JsonResponseHandler<RespCity> searchCallback=new CityLoadCallback(this);
}
