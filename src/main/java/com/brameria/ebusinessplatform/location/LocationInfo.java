/*
 * Obtains one device location fix through AMap and publishes it to SoftApplication.
 * setLocationedCallBack starts a client that polls every two seconds. The listener ignores fixes
 * without a city. On the first fix that has one, it stores longitude, latitude and city, notifies
 * the callback, then stops and destroys the client.
 */
package com.brameria.ebusinessplatform.location;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.brameria.ebusinessplatform.application.SoftApplication;
import com.brameria.ebusinessplatform.util.StringUtil;

/**
 * 高德定位
 */
public class LocationInfo {

	public interface ILocationCallBack {
		void locationed(AMapLocation amapLocation);
	}

	private Context ct;
	private AMapLocationClient mlocationClient;
	private AMapLocationClientOption mLocationOption;
	private ILocationCallBack l;
	AMapLocationListener aMapLocationListener = new AMapLocationListener() {

		@Override
		public void onLocationChanged(AMapLocation amapLocation) {
			// Fixes that are null or lack a city are dropped without stopping, so polling
			// continues until a usable fix arrives.
			if (amapLocation != null) {
				String city = amapLocation.getCity();
				if (!StringUtil.isNullOrEmpty(city)) {
					Double geoLat = amapLocation.getLatitude();
					Double geoLng = amapLocation.getLongitude();
					SoftApplication.softApplication.setLongitude(geoLng);
					SoftApplication.softApplication.setLatitude(geoLat);
					SoftApplication.softApplication.setCity(city, null);
					if (l != null) {
						l.locationed(amapLocation);
					}
					stopLocation();
				}
			}
		}
	};

	public LocationInfo(Context ct) {
		this.ct = ct;
	}

	public void startLocation() {
		// stopLocation nulls the client, so a later start builds a fresh client and option instead
		// of reusing a destroyed one.
		if (mlocationClient == null) {
			mlocationClient = new AMapLocationClient(ct);
			mLocationOption = new AMapLocationClientOption();
		}
		mlocationClient.setLocationListener(aMapLocationListener);
		mLocationOption.setInterval(2000);
		mlocationClient.setLocationOption(mLocationOption);
		mlocationClient.startLocation();
	}

	private void stopLocation() {
		if (mlocationClient != null) {
			mlocationClient.stopLocation();
			mlocationClient.onDestroy();
		}
		mlocationClient = null;
	}

	public void setLocationedCallBack(ILocationCallBack l) {
		startLocation();
		// The callback is stored after starting; the listener reads l only when a fix arrives and
		// null-checks it.
		this.l = l;
	}

}
