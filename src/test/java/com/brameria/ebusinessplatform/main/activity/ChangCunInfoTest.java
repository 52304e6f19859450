/*
 * Checks the screen opened from the home grid entry 场存信息, signed in as gongsi, against the test
 * server's seeded rows. Both tests open it through ShuGangCountTest helpers and pass
 * waitForNetwork, so each request has finished before any view is read.
 */
package com.brameria.ebusinessplatform.main.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.ListView;

import com.brameria.ebusinessplatform.AppTest;
import com.brameria.ebusinessplatform.R;

/** 场存信息: stock list with its count and paging, search by ship. */
public class ChangCunInfoTest extends AppTest {

	@Test
	public void listShowsTheSeededRowsAndTheirCountWithPaging() throws Exception {
		Activity a = ShuGangCountTest.openFromHome(signIn("gongsi"), "场存信息", this::waitForNetwork);
		ListView lv = (ListView) a.findViewById(R.id.xListView);
		assertEquals("13", text(a, R.id.tv_sum));
		// The adapter counts two entries beyond the data rows, so 12 means a first page of 10 of
		// the 13 rows.
		assertEquals(10, lv.getAdapter().getCount() - 2);
		assertEquals("长江之星;", ShuGangCountTest.rows(lv, 10, R.id.tv_shipname));
		a.findViewById(R.id.xlistview_footer_content).performClick();
		waitForNetwork();
		// With both pages loaded the list holds all 13 rows, starting at 1000 and rising by 250 to
		// 1000 + 12 × 250 = 4000.
		assertEquals("1000;1250;1500;1750;2000;2250;2500;2750;3000;3250;3500;3750;4000;",
				ShuGangCountTest.rows(lv, 1, R.id.tv_num));
	}

	@Test
	public void searchByShipShowsOnlyItsRows() throws Exception {
		Activity a = ShuGangCountTest.openFromHome(signIn("gongsi"), "场存信息", this::waitForNetwork);
		a.findViewById(R.id.rl_right).performClick();
		Dialog d = ShadowDialog.getLatestDialog();
		((EditText) d.findViewById(R.id.et_shipname)).setText("东方明珠");
		d.findViewById(R.id.bt_search).performClick();
		// Search starts a new activity rather than filtering this list, so the next started intent
		// is built and waited on.
		Activity found = ShuGangCountTest.open(shadowOf(a).getNextStartedActivity(), this::waitForNetwork);
		ListView lv = (ListView) found.findViewById(R.id.xListView);
		assertEquals("东方明珠;东方明珠;东方明珠;东方明珠;", ShuGangCountTest.rows(lv, 1, R.id.tv_shipname));
		// This ship owns 4 of the 13 seeded rows, every third quantity from 1500.
		assertEquals("1500;2250;3000;3750;", ShuGangCountTest.rows(lv, 1, R.id.tv_num));
	}
}
