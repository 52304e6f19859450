// Stand-in for the AMap location SDK's AMapLocationListener: hears each fix.
package com.amap.api.location;

public interface AMapLocationListener {
	void onLocationChanged(AMapLocation amapLocation);
}
