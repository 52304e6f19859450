/*
 * Checks the BaseActivity lifecycle through a minimal subclass that appends each hook it receives
 * to one string. The subclass is built and set up, and must then be listed in
 * SoftApplication.unDestroyActivityList. A connectivity broadcast that reports Wi-Fi lost must
 * reach onNetChanged as true to false. Destroying the screen must remove it from the list, so the
 * list holds only live screens.
 */
package com.brameria.ebusinessplatform.framework.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.TextView;

import com.brameria.ebusinessplatform.application.SoftApplication;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

	/**
	 * Public and static so the activity can be built from its class alone; calls records the order
	 * of the hooks.
	 */
	public static class Screen extends BaseActivity {
		String calls = "";

		@Override
		public void setContentLayout() {
			calls += "content,";
			// A plain TextView gives the screen content without needing a layout resource.
			setContentView(new TextView(this));
		}

		@Override
		public void initView() {
			calls += "init,";
		}

		@Override
		public void onNetChanged(boolean oldStatus, boolean newStatus) {
			calls += "net " + oldStatus + "->" + newStatus + ",";
		}
	}

	@Test
	public void screenIsTrackedAndHearsConnectivityLossUntilDestroyed() {
		ActivityController<Screen> controller = Robolectric.buildActivity(Screen.class).setup();
		Screen screen = controller.get();
		assertTrue(SoftApplication.unDestroyActivityList.contains(screen));

		ConnectivityManager cm = (ConnectivityManager) screen.getSystemService(Context.CONNECTIVITY_SERVICE);
		// The active network is set to disconnected before the broadcast, so the screen sees the
		// status change from true to false.
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, false, NetworkInfo.State.DISCONNECTED));
		screen.getApplicationContext().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		// The broadcast is delivered through the main looper; idling it runs the receiver before
		// the assertion.
		shadowOf(Looper.getMainLooper()).idle();
		// The exact string proves content was set before initView and that the network change
		// arrived once.
		assertEquals("content,init,net true->false,", screen.calls);

		controller.destroy();
		assertFalse(SoftApplication.unDestroyActivityList.contains(screen));
	}
}
