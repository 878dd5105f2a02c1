/*
 * Receives location fixes for MainActivity. The first fix that has a city is stored as the
 * PREF_LOCATION_CITY property. The next fix finds the property set and unregisters the listener
 * and stops locationClient; a fix without a city also stops it.
 */
package com.zennorix.health.ui;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.zennorix.health.AppConfig;
import com.norvivel.core.AppContext;
import com.norvivel.core.utils.AppLog;
import com.norvivel.core.utils.StringUtils;

class MainLocationListener implements BDLocationListener {

  final MainActivity activity;

  MainLocationListener(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onReceiveLocation(BDLocation location) {
    // A null location or loc type 167 returns early without stopping the client, so fixes keep
    // arriving.
    if (location == null || location.getLocType() == 167)
      return;
    AppLog.log("当前位置信息====>"
            + location.getCity()
            + "."
            + location.getDistrict());
    if (StringUtils.isEmpty(AppContext
            .getInstance().getProperty(
                    AppConfig.PREF_LOCATION_CITY))
            && StringUtils
            .isNotEmpty(location.getCity())) {
      // A trailing 市 is stripped, so 北京市 is stored as 北京.
      String cityName = StringUtils.removeEnd(
              location.getCity(), "市");
      AppContext
              .getInstance().setProperty(
                      AppConfig.PREF_LOCATION_CITY,
                      cityName);
    } else {
      activity.locationClient.unregisterListener(activity.locationListener);
      activity.locationClient.stop();
    }
  }
}
