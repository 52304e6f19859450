/*
 * Watches system connectivity broadcasts and tells NetChangeManager only when network availability
 * flips. Each broadcast is compared with the value stored from the previous one.
 */
package com.brameria.ebusinessplatform.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.brameria.ebusinessplatform.network.NetChangeManager;

public class NetReceiver extends BroadcastReceiver {

	private ConnectivityManager nm;
	private NetworkInfo networkInfo;

	/**
	 * Both flags start as connected, so a first broadcast with no network counts as a change. The
	 * state lives in this receiver object and starts over if a new instance handles the broadcast.
	 */
	private boolean newStatus = true, oldStatus = true;

	@Override
	public void onReceive(Context ct, Intent intent) {
		if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
			nm = (ConnectivityManager) ct.getSystemService(Context.CONNECTIVITY_SERVICE);
			networkInfo = nm.getActiveNetworkInfo();
			// No active network counts as unavailable.
			newStatus = networkInfo != null && networkInfo.isAvailable();
			if (newStatus != oldStatus) {
				NetChangeManager.newInstance(ct).notifyNetChange(oldStatus, newStatus);
			}
			oldStatus = newStatus;
		}
	}
}
