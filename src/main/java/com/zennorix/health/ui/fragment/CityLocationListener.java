/*
 * Passes the city and district of each location fix to the city fragment's GPS entry. It skips
 * null fixes, fixes without a city, and fragments that are no longer added.
 */
package com.zennorix.health.ui.fragment;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.norvivel.core.utils.StringUtils;

/**
 * 定位结果显示在城市选择页的GPS一栏
 */
class CityLocationListener implements BDLocationListener {
    final CityFragment fragment;

    CityLocationListener(CityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        if (location != null && StringUtils.isNotEmpty(location.getCity()) && fragment.isAdded()) {
            fragment.setGpsCity(location.getCity(), location.getDistrict());
        }
    }
}
