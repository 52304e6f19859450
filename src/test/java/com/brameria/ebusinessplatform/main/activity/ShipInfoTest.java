/*
 * Robolectric tests of the ship schedule screen, whose three fragments, planned, working and left,
 * each hold an XListView. tab() finds a list by the fragment's index, and rows() joins the names
 * of its data rows into one string for exact comparison. The tests cover first pages and
 * load-more, tab switching, searching through the iv_search dialog, the detail screen that each
 * tab opens with its goods and cabin lists, and the goods detail screen.
 */
package com.brameria.ebusinessplatform.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.EditText;
import android.widget.ListView;

import com.brameria.ebusinessplatform.AppTest;
import com.brameria.ebusinessplatform.R;

public class ShipInfoTest extends AppTest {

	/** The list of a tab (0 planned, 1 working, 2 left). */
	static ListView tab(ShipInfoActivity a, int i) {
		// Relies on the fragment manager listing the fragments in tab order 0, 1, 2.
		Fragment f = a.getSupportFragmentManager().getFragments().get(i);
		return (ListView) f.getView().findViewById(R.id.xListView);
	}

	/** The ship names a list shows (its rows, without header and footer). */
	static String rows(ListView lv) {
		StringBuilder names = new StringBuilder();
		// Skips the header at 0 and the footer at the end.
		for (int i = 1; i < lv.getAdapter().getCount() - 1; i++) {
			// Each name ends with ';', so a whole list compares as one string, e.g. "金海  JIN
			// HAI;".
			names.append(text(lv.getAdapter().getView(i, null, lv), R.id.tv_shipname)).append(';');
		}
		return names.toString();
	}

	/** Signs in and opens the ship schedule (the home grid entry is covered by MainActivityTest). */
	ShipInfoActivity open() {
		signIn("gongsi");
		ShipInfoActivity a = Robolectric.buildActivity(ShipInfoActivity.class).setup().get();
		waitForNetwork();
		return a;
	}

	@Test
	public void eachTabListsItsShipsAndLoadMoreBringsTheNextPage() {
		ShipInfoActivity a = open();
		ListView planned = tab(a, 0);
		// The first page holds 10 ships, and one load-more brings the total to 12.
		assertEquals(10, planned.getAdapter().getCount() - 2);
		assertTrue(rows(planned).startsWith("华海之星  HUA HAI STAR;"));
		planned.findViewById(R.id.xlistview_footer_content).performClick();
		waitForNetwork();
		assertEquals(12, planned.getAdapter().getCount() - 2);
		assertTrue(rows(planned).endsWith("云台山  YUN TAI SHAN;"));

		a.findViewById(R.id.rb_work).performClick();
		waitForNetwork();
		// Switching tabs hides the planned fragment but keeps it, so index 0 still finds it.
		assertTrue(a.getSupportFragmentManager().getFragments().get(0).isHidden());
		assertEquals("海运兴  HAI YUN XING;连云  LIAN YUN;鑫源  XIN YUAN;天顺  TIAN SHUN;", rows(tab(a, 1)));
		a.findViewById(R.id.rb_leave).performClick();
		assertEquals("恒泰  HENG TAI;宏远  HONG YUAN;泰和  TAI HE;福星  FU XING;", rows(tab(a, 2)));
	}

	static void search(ShipInfoActivity a, String shipname) {
		a.findViewById(R.id.iv_search).performClick();
		Dialog d = ShadowDialog.getLatestDialog();
		((EditText) d.findViewById(R.id.et_shipname)).setText(shipname);
		// An empty name is accepted and clears the filter.
		d.findViewById(R.id.bt_search).performClick();
	}

	@Test
	public void searchShowsTheFirstPageOfItsMatchesAndPagingKeepsIt() {
		ShipInfoActivity a = open();
		ListView planned = tab(a, 0);
		planned.findViewById(R.id.xlistview_footer_content).performClick();
		waitForNetwork();
		search(a, "金");
		waitForNetwork();
		// Even after a load-more, the search shows only the first page of its matches: one ship
		// for "金".
		assertEquals("金海  JIN HAI;", rows(planned));
		search(a, "海");
		waitForNetwork();
		planned.findViewById(R.id.xlistview_footer_content).performClick();
		waitForNetwork();
		// "海" matches three ships, and a footer click keeps the filter rather than falling back to
		// the full list.
		assertEquals("华海之星  HUA HAI STAR;海丰  HAI FENG;金海  JIN HAI;", rows(planned));
		search(a, "");
		waitForNetwork();
		// The empty search brings back the full first page of 10.
		assertEquals(10, planned.getAdapter().getCount() - 2);
	}

	/** Opens the first ship of a tab, checks its base info, goods and cabins, and opens a goods row. */
	void detail(ShipInfoActivity a, int tab, Class<? extends Activity> screen, String ship, String port) {
		ListView lv = tab(a, tab);
		// Position 1 is the tab's first ship.
		lv.performItemClick(null, 1, 0);
		Intent intent = shadowOf(a).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		Activity d = Robolectric.buildActivity(screen, intent).setup().get();
		waitForNetwork();
		assertEquals(ship, text(d, R.id.tv_shipname));
		assertEquals(port, text(d, R.id.tv_startport));
		ListView goods = (ListView) d.findViewById(R.id.xListView);
		ListView cabins = (ListView) d.findViewById(R.id.xxListView);
		// Goods and cabin counts use the whole adapter, and cabin row 0 is "1舱", so these lists
		// have no header.
		assertEquals(2, goods.getAdapter().getCount());
		assertEquals(3, cabins.getAdapter().getCount());
		assertEquals("1舱", text(cabins.getAdapter().getView(0, null, cabins), R.id.tv_cangweinum));

		goods.performItemClick(null, 1, 0);
		Intent g = shadowOf(d).getNextStartedActivity();
		Activity gd = Robolectric.buildActivity(GoodsInfoDetailActivity.class, g).setup().get();
		// The goods detail must show the same kind and consignee as the row that was tapped.
		assertEquals(text(goods.getAdapter().getView(1, null, goods), R.id.tv_goodskind), text(gd, R.id.tv_goodsname));
		assertEquals(text(goods.getAdapter().getView(1, null, goods), R.id.tv_shouhuoren), text(gd, R.id.tv_shouhuoren));
	}

	@Test
	public void eachDetailScreenShowsBaseInfoGoodsAndCabins() {
		ShipInfoActivity a = open();
		detail(a, 0, OrderShipDetailActivity.class, "华海之星  HUA HAI STAR", "青岛");
		a.findViewById(R.id.rb_work).performClick();
		waitForNetwork();
		detail(a, 1, WorkShipDetailActivity.class, "海运兴  HAI YUN XING", "纽卡斯尔");
		// The left tab's list is found by fragment index, without selecting its tab first.
		detail(a, 2, LeaveShipDetailActivity.class, "恒泰  HENG TAI", "天津");
	}
}
