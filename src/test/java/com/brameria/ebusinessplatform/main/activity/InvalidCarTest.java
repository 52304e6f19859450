/*
 * Walks the invalid-car flow for gongsi: phase menu, the phase's contracts, one contract's cars,
 * then the detail or batch screen. Navigation goes through CarScreenTest helpers that build the
 * activity an earlier one started and hand results back. Each server-side effect is read from the
 * lose column of the "invalidCars" rows: "0" when untouched, "2" after cancel, "1" after delay.
 */
package com.brameria.ebusinessplatform.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.widget.AdapterView;
import android.widget.TextView;

import com.brameria.ebusinessplatform.R;
import com.brameria.ebusinessplatform.main.bean.ItemBean;

/**
 * Inherits the test server, sign-in and the helpers follow, tapRow, rows, tick, confirm,
 * returnResult and addCars.
 */
public class InvalidCarTest extends CarScreenTest {

	/** Signs in, opens 失效车辆 → 二期 and waits for the contracts. */
	private InvalidCarActivity openPhase() {
		signIn("gongsi");
		QiShuInvalidCarActivity menu = Robolectric.buildActivity(QiShuInvalidCarActivity.class).setup().get();
		menu.findViewById(R.id.rl_one).performClick();
		return follow(menu, InvalidCarActivity.class);
	}

	/** The cars of contract HT2001 (the phase's first row). */
	private InvalidCarEditActivity openContract() {
		InvalidCarActivity phase = openPhase();
		tapRow((AdapterView<?>) phase.findViewById(R.id.xListView), 0);
		return follow(phase, InvalidCarEditActivity.class);
	}

	private static AdapterView<?> list(Activity a) {
		return (AdapterView<?>) a.findViewById(R.id.xListView);
	}

	private String lose(String id) {
		return server.find("invalidCars", "id", id).getString("lose");
	}

	@Test
	public void phaseListsItsContractsPageByPage() {
		InvalidCarActivity phase = openPhase();
		assertEquals(10, rows(list(phase)).size());
		phase.onLoadMore();
		waitForNetwork();
		// Loading more adds the last 2 of the phase's 12 contracts to the first page of 10.
		assertEquals(12, rows(list(phase)).size());
		for (Object row : rows(list(phase))) {
			assertTrue(((ItemBean) row).pact_no.startsWith("HT2"));
		}
		// The first contract's amount matches the three cars its own screen lists.
		assertEquals("3", ((ItemBean) rows(list(phase)).get(0)).amount);
	}

	@Test
	public void contractListsItsInvalidCars() {
		InvalidCarEditActivity contract = openContract();
		assertEquals("失效车辆(3)", ((TextView) contract.findViewById(R.id.tv_title)).getText().toString());
		assertEquals(3, rows(list(contract)).size());
		ItemBean car = (ItemBean) rows(list(contract)).get(0);
		assertEquals(server.find("invalidCars", "id", "1").getString("carno"), car.carno);
		assertEquals("华盛轮", car.boat_name);
	}

	@Test
	public void cancelOneCarThenDelayTwoTogether() {
		InvalidCarEditActivity contract = openContract();
		tapRow(list(contract), 0);
		InvalidCarDetailActivity detail = follow(contract, InvalidCarDetailActivity.class);
		detail.findViewById(R.id.bt_canceltask).performClick();
		confirm();
		assertEquals("2", lose("1"));
		assertTrue(detail.isFinishing());
		// Handing the detail's result back makes the contract list reload without the cancelled
		// car, leaving 3 − 1 = 2.
		returnResult(contract, detail);
		assertEquals(2, rows(list(contract)).size());

		contract.findViewById(R.id.rl_right).performClick();
		InvalidCarEditOnclickActivity batch = follow(contract, InvalidCarEditOnclickActivity.class);
		// Rows 0 and 1 are now cars 2 and 3, because car 1 has left the list.
		tick(list(batch), 0);
		tick(list(batch), 1);
		batch.findViewById(R.id.bt_delay).performClick();
		confirm();
		assertEquals("1", lose("2"));
		assertEquals("1", lose("3"));
		assertEquals("2026-12-04 18:00:00", server.find("invalidCars", "id", "2").getString("validtime"));
		returnResult(contract, batch);
		// Once every car is cancelled or delayed, the contract lists none.
		assertEquals(0, rows(list(contract)).size());
	}

	@Test
	public void aBatchAfterLoadingMoreReloadsFromPageOne() {
		// Nine more cars give the contract 3 + 9 = 12, enough for a second page.
		addCars("invalidCars", "lose", 9);
		InvalidCarEditActivity contract = openContract();
		contract.onLoadMore();
		waitForNetwork();
		assertEquals(12, rows(list(contract)).size());
		contract.findViewById(R.id.rl_right).performClick();
		InvalidCarEditOnclickActivity batch = follow(contract, InvalidCarEditOnclickActivity.class);
		tick(list(batch), 0);
		batch.findViewById(R.id.bt_canceltask).performClick();
		confirm();
		returnResult(contract, batch);
		// The reload starts again from page one: 12 − 1 = 11 cars remain, a page shows 10, and car
		// 2 now leads.
		assertEquals(10, rows(list(contract)).size());
		assertEquals("2", ((ItemBean) rows(list(contract)).get(0)).id);
	}

	@Test
	public void submittingWithNothingTickedIsRefused() {
		InvalidCarEditActivity contract = openContract();
		contract.findViewById(R.id.rl_right).performClick();
		InvalidCarEditOnclickActivity batch = follow(contract, InvalidCarEditOnclickActivity.class);
		batch.findViewById(R.id.bt_canceltask).performClick();
		confirm();
		assertEquals("请选择任务", ShadowToast.getTextOfLatestToast());
		// The refusal leaves the confirm dialog open, the server row untouched and the batch
		// screen running.
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		assertEquals("0", lose("1"));
		assertTrue(!batch.isFinishing());
	}
}
