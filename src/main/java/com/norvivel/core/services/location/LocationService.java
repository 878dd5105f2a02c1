/*
 * Wraps one client of the location SDK, configured once for high-accuracy mode with GPS on,
 * addresses included, gcj02 coordinates and a fix every 1000 ms. Callers register listeners, then
 * call start and stop.
 */
package com.norvivel.core.services.location;

import android.content.Context;

import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 * Location through the Baidu location SDK; the fixes carry the address (city, district).
 */
public class LocationService {

	private final LocationClient client;

	public LocationService(Context context) {
		client = new LocationClient(context.getApplicationContext());
		LocationClientOption option = new LocationClientOption();
		option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
		option.setCoorType("gcj02");
		option.setScanSpan(1000);
		option.setIsNeedAddress(true);
		option.setOpenGps(true);
		client.setLocOption(option);
	}

	public void registerListener(BDLocationListener listener) {
		client.registerLocationListener(listener);
	}

	public void unregisterListener(BDLocationListener listener) {
		client.unRegisterLocationListener(listener);
	}

	/**
	 * Checked first, so calling start on a running client leaves it alone.
	 */
	public void start() {
		if (!client.isStarted())
			client.start();
	}

	public void stop() {
		client.stop();
	}
}
