// Stand-in for the AMap location SDK's AMapLocationClientOption: the update interval.
package com.amap.api.location;

public class AMapLocationClientOption {
	private long interval = 2000;

	public AMapLocationClientOption setInterval(long interval) {
		this.interval = interval;
		return this;
	}

	public long getInterval() {
		return interval;
	}
}
