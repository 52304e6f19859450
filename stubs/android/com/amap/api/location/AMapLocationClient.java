// Stand-in for the AMap location SDK's AMapLocationClient, over the platform's location device:
// startLocation hands the listener the last known fix (LocationManager) with its city from
// Geocoder, then each new fix until stopLocation.
package com.amap.api.location;

import java.util.List;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {
	private final Context context;
	private final Geocoder geocoder;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private AMapLocationListener listener;
	private AMapLocationClientOption option = new AMapLocationClientOption();
	private boolean started;

	private final LocationListener updates = new LocationListener() {
		@Override
		public void onLocationChanged(Location location) {
			deliver(location);
		}

		@Override
		public void onStatusChanged(String provider, int status, Bundle extras) {
		}

		@Override
		public void onProviderEnabled(String provider) {
		}

		@Override
		public void onProviderDisabled(String provider) {
		}
	};

	public AMapLocationClient(Context context) {
		this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
		this.geocoder = new Geocoder(this.context);
	}

	public void setLocationListener(AMapLocationListener listener) {
		this.listener = listener;
	}

	public void setLocationOption(AMapLocationClientOption option) {
		this.option = option;
	}

	public void startLocation() {
		LocationManager lm = manager();
		if (lm == null || started) {
			return;
		}
		started = true;
		Location last = null;
		for (String provider : lm.getProviders(true)) {
			try {
				Location l = lm.getLastKnownLocation(provider);
				if (l != null && (last == null || l.getTime() > last.getTime())) {
					last = l;
				}
				if (!LocationManager.PASSIVE_PROVIDER.equals(provider)) { // passive repeats the others' fixes
					lm.requestLocationUpdates(provider, option.getInterval(), 0, updates, Looper.getMainLooper());
				}
			} catch (SecurityException e) {
				// A provider refused for lack of permission is skipped, and the listener hears
				// nothing about it; the AMap SDK instead reports such a failure to the listener as
				// an AMapLocation with a non-zero error code.
				e.printStackTrace(); // no location permission: no fix from this provider
			}
		}
		if (last != null) {
			final Location fix = last;
			handler.post(new Runnable() {
				@Override
				public void run() {
					deliver(fix);
				}
			});
		}
	}

	public void stopLocation() {
		started = false;
		LocationManager lm = manager();
		if (lm != null) {
			lm.removeUpdates(updates);
		}
	}

	public void onDestroy() {
		stopLocation();
		listener = null;
	}

	private LocationManager manager() {
		return (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
	}

	private void deliver(Location location) {
		if (!started || listener == null) {
			return;
		}
		String city = null;
		try {
			List<Address> list = geocoder.getFromLocation(
					location.getLatitude(), location.getLongitude(), 1);
			if (list != null && !list.isEmpty()) {
				city = list.get(0).getLocality();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		listener.onLocationChanged(new AMapLocation(location, city));
	}
}
