/*
 * Tests the form that adds a planned ship call, reached from the ship schedule screen. open signs
 * in, shows the schedule and follows its add button. picker taps a form row, builds whichever
 * activity that row started by class name, and waits. choose clicks a picker row and returns the
 * picker's result to the form through the saved picker intent. The tests fill the form through
 * every picker and date wheel and check the stored record. They also refuse a submit with a
 * required field empty, and page or search the pickers.
 */
package com.brameria.ebusinessplatform.main.activity;

import static com.brameria.ebusinessplatform.main.activity.ShipInfoTest.rows;
import static com.brameria.ebusinessplatform.main.activity.ShipInfoTest.tab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.brameria.ebusinessplatform.AppTest;
import com.brameria.ebusinessplatform.R;
import com.brameria.ebusinessplatform.selecttime.WheelView;

public class AddBaseInfoTest extends AppTest {

	/**
	 * Kept so that the form's result can be handed back to the schedule, whose list is then
	 * checked.
	 */
	ShipInfoActivity schedule;
	/**
	 * The intents the schedule and the last picker started; receiveResult is given the same intent
	 * that started the activity.
	 */
	Intent addIntent, pickerIntent;

	/** Signs in, opens the ship schedule and taps its add button. */
	AddBaseInfoActivity open() {
		signIn("gongsi");
		schedule = Robolectric.buildActivity(ShipInfoActivity.class).setup().get();
		waitForNetwork();
		schedule.findViewById(R.id.iv_add).performClick();
		addIntent = shadowOf(schedule).getNextStartedActivity();
		AddBaseInfoActivity form = Robolectric.buildActivity(AddBaseInfoActivity.class, addIntent).setup().get();
		waitForNetwork();
		return form;
	}

	/** Taps a form row, opens the picker it starts and returns it. */
	Activity picker(Activity form, int row) throws Exception {
		form.findViewById(row).performClick();
		pickerIntent = shadowOf(form).getNextStartedActivity();
		// The tapped row decides which picker opens, so the class is read from the started intent,
		// not fixed.
		Class<? extends Activity> type = Class.forName(pickerIntent.getComponent().getClassName()).asSubclass(Activity.class);
		Activity picker = Robolectric.buildActivity(type, pickerIntent).setup().get();
		waitForNetwork();
		return picker;
	}

	/** Picks a picker's n-th row and hands its result back to the form. */
	void choose(Activity form, Activity picker, int n) {
		((ListView) picker.findViewById(R.id.xListView)).performItemClick(null, n, 0);
		// A pick must finish the picker; its result code and intent are then delivered to the
		// form, as on a real return.
		assertTrue(picker.isFinishing());
		shadowOf(form).receiveResult(pickerIntent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
		waitForNetwork();
	}

	void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	@Test
	public void formFilledThroughItsPickersIsStoredAndListedAsPlanned() throws Exception {
		AddBaseInfoActivity form = open();
		// The voyage number and agent are already filled when the form opens, before any picker is
		// used.
		assertEquals("HC0021", text(form, R.id.tv_hangci));
		assertEquals("连云港物流1公司", text(form, R.id.tv_shipagent));

		Activity names = picker(form, R.id.ll_shipname);
		// The footer click loads a second page first, so position 13 exists when choose is called.
		names.findViewById(R.id.xlistview_footer_content).performClick();
		waitForNetwork();
		choose(form, names, 13);
		// Picking a ship also fills its English name and length.
		assertEquals("海运兴", text(form, R.id.tv_shipname));
		assertEquals("HAI YUN XING", text(form, R.id.tv_shipname_en));
		assertEquals("240", text(form, R.id.tv_shiplong));
		choose(form, picker(form, R.id.ll_shiphostcn), 1);
		// Picking the owner also fills its English name.
		assertEquals("COSCO SHIPPING BULK CO., LTD.", text(form, R.id.tv_shiphosten));
		choose(form, picker(form, R.id.ll_matoutype), 1);
		choose(form, picker(form, R.id.ll_tradetype), 2);
		choose(form, picker(form, R.id.ll_weighttype), 2);
		choose(form, picker(form, R.id.ll_baoguan), 1);
		choose(form, picker(form, R.id.ll_startport), 2);
		choose(form, picker(form, R.id.ll_forport), 1);
		choose(form, picker(form, R.id.ll_passport), 3);
		choose(form, picker(form, R.id.ll_orderstopberth), 2);
		assertEquals("散货码头 外贸 水尺 是 上海 连云港 青岛 东17#泊位",
				text(form, R.id.tv_matoutype) + " " + text(form, R.id.tv_tradetype) + " " + text(form, R.id.tv_weighttype)
						+ " " + text(form, R.id.tv_baoguan) + " " + text(form, R.id.tv_startport) + " "
						+ text(form, R.id.tv_forport) + " " + text(form, R.id.tv_passport) + " "
						+ text(form, R.id.tv_orderstopberth));

		form.findViewById(R.id.ll_orderarrivetime).performClick();
		AlertDialog wheel = ShadowAlertDialog.getLatestAlertDialog();
		// The year wheel is kept, not set: the expected date uses whichever year it starts on.
		WheelView year = (WheelView) wheel.findViewById(R.id.year);
		((WheelView) wheel.findViewById(R.id.month)).setCurrentItem(11);
		((WheelView) wheel.findViewById(R.id.day)).setCurrentItem(24);
		((WheelView) wheel.findViewById(R.id.hour)).setCurrentItem(8);
		((WheelView) wheel.findViewById(R.id.min)).setCurrentItem(30);
		// Wheel indexes count from 0: month 11 is December, day 24 is the 25th, and hour 8 with
		// minute 30 gives 08:30.
		wheel.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitForNetwork();
		String arrive = year.getAdapter().getItem(year.getCurrentItem()) + "-12-25 08:30";
		assertEquals(arrive, text(form, R.id.tv_orderarrivetime));
		// Each other date row is confirmed at its default, so every date field holds a value
		// before submit.
		for (int row : new int[] { R.id.ll_orderstartdate, R.id.ll_orderleavetime, R.id.ll_orderstoptime }) {
			form.findViewById(row).performClick();
			ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			waitForNetwork();
		}

		// tv_shiptype and tv_shipspeed are cast to EditText by type, so they are typed into like
		// the et_ fields.
		type(form, R.id.tv_shiptype, "散货船");
		type(form, R.id.tv_shipspeed, "12");
		type(form, R.id.et_dunwei, "45000");
		type(form, R.id.et_inchishui, "10.2");
		type(form, R.id.et_outchishui, "8.1");
		type(form, R.id.et_inchishuihou, "10.8");
		type(form, R.id.et_outchishuihou, "8.5");
		type(form, R.id.et_outchishuimax, "11.2");
		// The right title button submits; on success the form toasts, sets RESULT_OK and the
		// server gains a ship record.
		form.findViewById(R.id.rl_right).performClick();
		waitForNetwork();
		assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
		assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());

		// The new record is found by the voyage number the form showed, and its fields are
		// compared as joined strings.
		com.alibaba.fastjson.JSONObject ship = server.find("ships", "time_sn", "HC0021");
		// The record holds state "order", the trade type's code next to its name, and the arrival
		// time built from the wheels.
		assertEquals("order 海运兴 外贸 WM 上海 " + arrive, ship.getString("state") + " " + ship.getString("boat_chinesename") + " "
				+ ship.getString("trade_type") + " " + ship.getString("trade_type_code") + " "
				+ ship.getString("start_haven") + " " + ship.getString("prearrived_date"));
		assertEquals(text(form, R.id.tv_orderleavetime) + " " + text(form, R.id.tv_orderstoptime) + " 东17#泊位 散货码头",
				ship.getString("foreleave_date") + " " + ship.getString("expected_time") + " " + ship.getString("cd") + " "
						+ ship.getString("dock_type"));
		// Returning RESULT_OK to the schedule refreshes it, and the new ship must head the rows of
		// its first tab.
		shadowOf(schedule).receiveResult(addIntent, Activity.RESULT_OK, null);
		waitForNetwork();
		assertTrue(rows(tab(schedule, 0)).startsWith("海运兴  HAI YUN XING;华海之星"));
	}

	@Test
	public void submitWithARequiredFieldEmptyIsRefused() {
		AddBaseInfoActivity form = open();
		type(form, R.id.tv_shipname, "海运兴");
		form.findViewById(R.id.rl_right).performClick();
		// With the English name empty, submit stops at the check: the form stays open and the
		// ships table keeps its 20 rows.
		assertEquals("船名(英文)不能为空", ShadowToast.getTextOfLatestToast());
		assertFalse(form.isFinishing());
		assertEquals(20, server.table("ships").size());
	}

	@Test
	public void pickerSearchAfterLoadMoreShowsOnlyItsMatchesAndAPickFillsTheForm() throws Exception {
		AddBaseInfoActivity form = open();
		// Each row gives the form row to tap, the search term, the expected match count, the form
		// field, and the value the first match puts there.
		Object[][] pickers = { { R.id.ll_shipname, "海", 4, R.id.tv_shipname, "华海之星" },
				{ R.id.ll_shiphostcn, "海", 6, R.id.tv_shiphostcn, "中远海运散货运输有限公司" },
				{ R.id.ll_startport, "连云", 1, R.id.tv_startport, "连云港" },
				{ R.id.ll_forport, "岛", 1, R.id.tv_forport, "青岛" },
				{ R.id.ll_passport, "新", 1, R.id.tv_passport, "新加坡" } };
		for (Object[] p : pickers) {
			Activity picker = picker(form, (Integer) p[0]);
			ListView list = (ListView) picker.findViewById(R.id.xListView);
			// A page is loaded before searching, so the search must replace the loaded rows rather
			// than add to them.
			list.findViewById(R.id.xlistview_footer_content).performClick();
			waitForNetwork();
			picker.findViewById(R.id.rl_right).performClick();
			Dialog d = ShadowDialog.getLatestDialog();
			((EditText) d.findViewById(R.id.et_shipname)).setText((String) p[1]);
			d.findViewById(R.id.bt_search).performClick();
			waitForNetwork();
			// The adapter count includes the list's header and footer, hence the minus 2.
			assertEquals(p[2], list.getAdapter().getCount() - 2);
			// Position 1 is the first data row after the header.
			choose(form, picker, 1);
			assertEquals(p[4], text(form, (Integer) p[3]));
		}
	}

	@Test
	public void pickerLoadMoreAfterASearchKeepsItsTerm() throws Exception {
		// Eleven rows named alike in each of three tables give a search a full first page of 10,
		// with one left for the next page.
		for (int i = 1; i <= 11; i++) {
			for (String[] t : new String[][] { { "ship_boats", "boat_chinesename" }, { "ship_owners", "customer_name" },
					{ "ship_ports", "value" } }) {
				JSONObject row = new JSONObject();
				row.put("id", String.valueOf(100 + i));
				row.put(t[1], "测试" + i);
				server.table(t[0]).add(row);
			}
		}
		AddBaseInfoActivity form = open();
		for (int row : new int[] { R.id.ll_shipname, R.id.ll_shiphostcn, R.id.ll_startport, R.id.ll_forport, R.id.ll_passport }) {
			Activity picker = picker(form, row);
			picker.findViewById(R.id.rl_right).performClick();
			Dialog d = ShadowDialog.getLatestDialog();
			((EditText) d.findViewById(R.id.et_shipname)).setText("测试");
			d.findViewById(R.id.bt_search).performClick();
			waitForNetwork();
			ListView list = (ListView) picker.findViewById(R.id.xListView);
			// A search shows the first 10 matches; loading more must keep the search term and add
			// only the 11th.
			assertEquals(10, list.getAdapter().getCount() - 2);
			list.findViewById(R.id.xlistview_footer_content).performClick();
			waitForNetwork();
			assertEquals(11, list.getAdapter().getCount() - 2);
		}
	}

	@Test
	public void optionPickersLoadTheirNextPageWithoutRepeats() throws Exception {
		// Ten options are added to each of four option lists, and ten berths are added, so each
		// picker has more than one page.
		for (int i = 1; i <= 10; i++) {
			for (String list : new String[] { "trade", "weightType", "boatType", "bg" }) {
				JSONObject option = new JSONObject();
				option.put("list", list);
				option.put("value", list + i);
				option.put("code", list + i);
				server.table("ship_options").add(option);
			}
			JSONObject berth = new JSONObject();
			berth.put("id", String.valueOf(100 + i));
			berth.put("cd", "西" + i + "#泊位");
			server.table("ship_berths").add(berth);
		}
		AddBaseInfoActivity form = open();
		// Each pair is a picker row and its row count after one load more; 12 for the trade list
		// means 10 shown first, then 2 more, with no row repeated.
		int[][] pickers = { { R.id.ll_tradetype, 12 }, { R.id.ll_weighttype, 13 }, { R.id.ll_matoutype, 13 },
				{ R.id.ll_baoguan, 12 }, { R.id.ll_orderstopberth, 18 } };
		for (int[] p : pickers) {
			ListView list = (ListView) picker(form, p[0]).findViewById(R.id.xListView);
			assertEquals(10, list.getAdapter().getCount() - 2);
			list.findViewById(R.id.xlistview_footer_content).performClick();
			waitForNetwork();
			assertEquals(p[1], list.getAdapter().getCount() - 2);
		}
	}
}
