/*
 * Drives UIManager.ChangeUI through the holder classes A, B, B, A on one container and checks the
 * order in which the holders' onResume (+) and onStop (-) are called, as recorded in a shared
 * list. Each ChangeUI call gets only a class, and the two holder classes differ only in name.
 * tearDown calls destroy on the instance that newInstance(null) returns.
 */
package com.brameria.ebusinessplatform.manager;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

/** ChangeUI stops the shown holder once when another one is shown, and never the one it shows. */
@RunWith(RobolectricTestRunner.class)
public class UIManagerTest {

	/**
	 * Static and never cleared, so it collects the calls of every holder made in this class; the
	 * single test reads it from empty.
	 */
	static final List<String> events = new ArrayList<String>();

	public static class A extends BaseHolder {
		public A(Activity ct) {
			super(ct);
		}

		@Override
		public View createView() {
			return new View(act);
		}

		@Override
		public void initView() {
		}

		@Override
		public void onResume() {
			events.add(getClass().getSimpleName() + "+");
		}

		@Override
		public void onStop() {
			events.add(getClass().getSimpleName() + "-");
		}
	}

	/**
	 * B inherits A's recording, and getSimpleName gives "B", so the list tells the two apart.
	 */
	public static class B extends A {
		public B(Activity ct) {
			super(ct);
		}
	}

	@After
	public void tearDown() {
		UIManager.newInstance(null).destroy();
	}

	@Test
	public void switchingStopsTheShownHolderOnce() {
		Activity act = Robolectric.buildActivity(Activity.class).setup().get();
		FrameLayout container = new FrameLayout(act);
		UIManager ui = UIManager.newInstance(act);
		ui.ChangeUI(A.class, container);
		ui.ChangeUI(B.class, container);
		ui.ChangeUI(B.class, container);
		ui.ChangeUI(A.class, container);
		// Showing B twice resumes it twice with no stop in between; only a switch to another class
		// stops the shown holder, and the holder being shown is never stopped.
		assertEquals(Arrays.asList("A+", "A-", "B+", "B+", "B-", "A+"), events);
	}
}
