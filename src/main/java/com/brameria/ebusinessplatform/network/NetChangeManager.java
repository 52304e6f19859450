/*
 * Process-wide registry that fans out network status changes. Listeners are registered once each,
 * and notifyNetChange calls every listener in registration order with the old and new status.
 */
package com.brameria.ebusinessplatform.network;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import android.content.Context;

/**
 * 网络状态变化分发
 */
public class NetChangeManager {

	private static NetChangeManager instance;

	/**
	 * Copy-on-write: iteration runs over a snapshot, so a listener can remove itself during notify
	 * without a ConcurrentModificationException.
	 */
	private List<INetChangedListener> listeners = new CopyOnWriteArrayList<INetChangedListener>();

	private NetChangeManager() {
	}

	/**
	 * Synchronized so that concurrent first calls create only one instance.
	 */
	public static synchronized NetChangeManager newInstance(Context ct) {
		if (instance == null) {
			instance = new NetChangeManager();
		}
		return instance;
	}

	public void addListener(INetChangedListener listener) {
		// contains uses equals, so a listener added twice is still notified only once.
		if (!listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	public void removeListener(INetChangedListener listener) {
		listeners.remove(listener);
	}

	public void notifyNetChange(boolean oldStatus, boolean newStatus) {
		for (INetChangedListener listener : listeners) {
			listener.onNetChanged(oldStatus, newStatus);
		}
	}
}
