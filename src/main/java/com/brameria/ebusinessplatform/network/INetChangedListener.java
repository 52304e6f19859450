/*
 * Callback taking the previous and current network-availability flags after a connectivity change.
 */
package com.brameria.ebusinessplatform.network;

public interface INetChangedListener {	
	public void onNetChanged(boolean oldStatus, boolean newStatus);
}
