/*
 * Robolectric tests of the port-clearance statistics screen. openFromHome builds the home screen,
 * taps the grid entry whose name matches, destroys home, and opens whatever the tap started. open
 * builds any activity from the class named in an intent and then runs the given wait, so search
 * results and detail screens reuse it. pickTime turns the five wheels of the time picker. The
 * tests check paging, a search by contract and time range with its total row, and a detail
 * screen's weights in tonnes.
 */
package com.brameria.ebusinessplatform.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.brameria.ebusinessplatform.AppTest;
import com.brameria.ebusinessplatform.R;
import com.brameria.ebusinessplatform.main.bean.HomeItemBean;
import com.brameria.ebusinessplatform.selecttime.WheelView;

/** 疏港统计: list with paging, search by contract and time range with its total, detail in tonnes. */
public class ShuGangCountTest extends AppTest {

	/** Signs in as gongsi, taps the home grid entry and opens the screen it starts. */
	static Activity openFromHome(Intent signedIn, String entry, Runnable wait) throws Exception {
		ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class, signedIn).setup();
		MainActivity main = home.get();
		AdapterView<?> grid = (AdapterView<?>) main.findViewById(R.id.gv_GridView);
		// Scans every grid item by HomeItemBean.name and clicks each match; with no match, nothing
		// is started.
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			if (entry.equals(((HomeItemBean) grid.getAdapter().getItem(i)).name)) {
				// Passes the index as both the position and the id.
				grid.performItemClick(null, i, i);
			}
		}
		Intent next = shadowOf(main).getNextStartedActivity();
		home.destroy(); // its UIManager is process-wide: the next test's home needs a fresh one
		return open(next, wait);
	}

	static Activity open(Intent next, Runnable wait) throws Exception {
		// The class is loaded from the intent's component name, so callers don't need to know the
		// target screen; this is why the method throws Exception.
		Activity a = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
				.setup().get();
		// The wait is passed as a Runnable so that static helpers can run the instance's
		// waitForNetwork.
		wait.run();
		return a;
	}

	Activity home() throws Exception {
		return openFromHome(signIn("gongsi"), "疏港统计", this::waitForNetwork);
	}

	/** The given field of each data row (rows start after `headers` header rows). */
	static String rows(ListView lv, int headers, int field) {
		StringBuilder s = new StringBuilder();
		// Pass headers = 1 for the plain list, or 2 for search results, whose row 1 is the total;
		// the footer at the end is excluded.
		for (int i = headers; i < lv.getAdapter().getCount() - 1; i++) {
			s.append(text(lv.getAdapter().getView(i, null, lv), field)).append(';');
		}
		return s.toString();
	}

	/** Opens a time field's picker, turns the wheels to the given time and confirms. */
	static void pickTime(Dialog search, int field, int... t) {
		search.findViewById(field).performClick();
		AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
		int[] wheels = { R.id.year, R.id.month, R.id.day, R.id.hour, R.id.min };
		// Each wheel index is the value minus its base: a year of 2026 gives index 36, month 12
		// gives 11 and day 3 gives 2.
		int[] base = { 1990, 1, 1, 0, 0 };
		for (int i = 0; i < 5; i++) {
			((WheelView) picker.findViewById(wheels[i])).setCurrentItem(t[i] - base[i]);
		}
		picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// The main looper is idled so the picked time reaches the field before anything is
		// asserted.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void listPagesThroughTheWeighings() throws Exception {
		Activity a = home();
		ListView lv = (ListView) a.findViewById(R.id.xListView);
		// The first page holds 10 rows cycling through three contracts.
		assertEquals("HT2026001;HT2026002;HT2026003;HT2026001;HT2026002;HT2026003;HT2026001;HT2026002;HT2026003;HT2026001;",
				rows(lv, 1, R.id.tv_hetonghao));
		a.findViewById(R.id.xlistview_footer_content).performClick();
		waitForNetwork();
		assertEquals(14, lv.getAdapter().getCount() - 2);
		// 14 data rows after load-more; starting at position 14 reads only the last one.
		assertEquals("苏G10013;", rows(lv, 14, R.id.tv_chepaihao));
	}

	@Test
	public void searchByContractAndTimeRangeListsThoseWithTheirTotal() throws Exception {
		Activity a = home();
		a.findViewById(R.id.rl_right).performClick();
		Dialog search = ShadowDialog.getLatestDialog();
		((EditText) search.findViewById(R.id.et_hetonghao)).setText("HT2026001");
		pickTime(search, R.id.et_timeone, 2026, 12, 3, 0, 0);
		pickTime(search, R.id.et_timetwo, 2026, 12, 10, 12, 0);
		// Looks up the field under the dialog's content view to read the time it now shows.
		assertEquals("2026-12-10 12:00", text(search.findViewById(android.R.id.content), R.id.et_timetwo));
		search.findViewById(R.id.bt_search).performClick();
		Activity found = open(shadowOf(a).getNextStartedActivity(), this::waitForNetwork);
		ListView lv = (ListView) found.findViewById(R.id.xListView);
		// Three weighings of HT2026001 fall inside the range; positions 2 to 4 follow the header
		// and the total row.
		assertEquals("2026-12-04 09:03:00;2026-12-07 09:06:00;2026-12-10 09:09:00;", rows(lv, 2, R.id.tv_maozhongtime));
		assertEquals("99000", text(found, R.id.tv_sum)); // 31500 + 33000 + 34500
		// the total row opens nothing; the last weighing opens its detail
		lv.performItemClick(null, 1, 1);
		assertNull(shadowOf(found).getNextStartedActivity());
		// Position 4 is the third weighing.
		lv.performItemClick(null, 4, 4);
		Activity detail = open(shadowOf(found).getNextStartedActivity(), this::waitForNetwork);
		assertEquals("苏G10009", text(detail, R.id.tv_carnum));
	}

	@Test
	public void aRowsDetailShowsItsWeightsInTonnes() throws Exception {
		Activity a = home();
		((ListView) a.findViewById(R.id.xListView)).performItemClick(null, 2, 2);
		Activity detail = open(shadowOf(a).getNextStartedActivity(), this::waitForNetwork);
		assertEquals("HT2026002", text(detail, R.id.tv_hetonghao));
		assertEquals("42.6", text(detail, R.id.tv_maozhong));
		assertEquals("12.1", text(detail, R.id.tv_pizhong));
		// Net weight 30.5 = 42.6 gross − 12.1 tare.
		assertEquals("30.5", text(detail, R.id.tv_jingzhong));
	}
}
