/*
 * Robolectric tests of car review: phase menu, contracts awaiting review, the cars of one
 * contract, then either a single car's detail or a batch screen. openContract builds on openPhase,
 * and each step follows the intent that the previous screen started. A review writes sh_status in
 * the stub server's reviewCars table, where the assertions show "0" as waiting, "1" as approved
 * and "2" as rejected. After each review the child's result is returned to the contract screen,
 * and the test checks which cars remain in its list.
 */
package com.brameria.ebusinessplatform.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.content.Intent;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.brameria.ebusinessplatform.R;
import com.brameria.ebusinessplatform.main.bean.ItemsBean;

/**
 * rows, tapRow, follow, tick, confirm, returnResult and addCars come from CarScreenTest.
 */
public class ShenHeCarTest extends CarScreenTest {

	/** Signs in, opens 车辆审核 → 二期 and waits for the contracts. */
	private ShenHeCarActivity openPhase() {
		signIn("gongsi");
		QiShuShenHeCarActivity menu = Robolectric.buildActivity(QiShuShenHeCarActivity.class).setup().get();
		menu.findViewById(R.id.rl_one).performClick();
		return follow(menu, ShenHeCarActivity.class);
	}

	/** The cars of contract HT2001 awaiting review. */
	private ShenHeCarEditActivity openContract() {
		ShenHeCarActivity phase = openPhase();
		// Row 0 is contract HT2001.
		tapRow(list(phase), 0);
		return follow(phase, ShenHeCarEditActivity.class);
	}

	private static AdapterView<?> list(Activity a) {
		return (AdapterView<?>) a.findViewById(R.id.xListView);
	}

	private String state(String id) {
		// Reads the stored state straight from the server, not from the screen.
		return server.find("reviewCars", "id", id).getString("sh_status");
	}

	@Test
	public void phaseListsContractsAwaitingReview() {
		ShenHeCarActivity phase = openPhase();
		assertEquals(4, rows(list(phase)).size());
		ItemsBean first = (ItemsBean) rows(list(phase)).get(0);
		assertEquals("HT2001", first.pact_no);
		assertEquals("4", first.amount);
		// the 档 badge: blue text for sign "1" (HT2001), grey for the others
		ListAdapter adapter = (ListAdapter) list(phase).getAdapter();
		TextView signed = adapter.getView(1, null, list(phase)).findViewById(R.id.tv_dangban);
		TextView unsigned = adapter.getView(2, null, list(phase)).findViewById(R.id.tv_dangban);
		assertEquals(phase.getResources().getColor(R.color.title_color), signed.getCurrentTextColor());
		assertEquals(phase.getResources().getColor(R.color.gray), unsigned.getCurrentTextColor());
	}

	@Test
	public void contractListsItsCarsAwaitingReview() {
		ShenHeCarEditActivity contract = openContract();
		assertEquals("车辆审核(4)", ((TextView) contract.findViewById(R.id.tv_title)).getText().toString());
		assertEquals(4, rows(list(contract)).size());
		assertEquals("1", ((ItemsBean) rows(list(contract)).get(0)).id);
	}

	@Test
	public void approveOneThenRejectTwoTogether() {
		ShenHeCarEditActivity contract = openContract();
		tapRow(list(contract), 0);
		ShenHeCarDetailActivity detail = follow(contract, ShenHeCarDetailActivity.class);
		detail.findViewById(R.id.bt_agree).performClick();
		confirm();
		assertEquals("1", state("1"));
		returnResult(contract, detail);
		// Approving car 1 drops it: 4 cars become 3.
		assertEquals(3, rows(list(contract)).size());

		contract.findViewById(R.id.rl_right).performClick();
		ShenHeCarEditOnclickActivity2 batch = follow(contract, ShenHeCarEditOnclickActivity2.class);
		// Car 1 has left the list, so rows 0 and 1 are cars 2 and 3; car 4 is left untouched at
		// "0".
		tick(list(batch), 0);
		tick(list(batch), 1);
		batch.findViewById(R.id.bt_reject).performClick();
		confirm();
		assertEquals("2", state("2"));
		assertEquals("2", state("3"));
		assertEquals("0", state("4"));
		returnResult(contract, batch);
		assertEquals(1, rows(list(contract)).size());
		assertEquals("4", ((ItemsBean) rows(list(contract)).get(0)).id);
	}

	@Test
	public void aBatchAfterLoadingMoreReloadsFromPageOne() {
		// Nine more cars make 13: 10 on the first page and 3 after load-more.
		addCars("reviewCars", "sh_status", 9);
		ShenHeCarEditActivity contract = openContract();
		contract.onLoadMore();
		waitForNetwork();
		assertEquals(13, rows(list(contract)).size());
		contract.findViewById(R.id.rl_right).performClick();
		ShenHeCarEditOnclickActivity2 batch = follow(contract, ShenHeCarEditOnclickActivity2.class);
		tick(list(batch), 0);
		batch.findViewById(R.id.bt_agree).performClick();
		confirm();
		returnResult(contract, batch);
		// 10 rows, starting at car 2: the contract reloaded page one after the batch instead of
		// keeping all 12 remaining cars.
		assertEquals(10, rows(list(contract)).size());
		assertEquals("2", ((ItemsBean) rows(list(contract)).get(0)).id);
	}

	/** The check box a row of the batch screen shows. */
	private static boolean shownTicked(AdapterView<?> list, int i) {
		// Measure and layout create the row children; without them getChildAt has nothing to
		// return.
		list.measure(0, 0);
		list.layout(0, 0, list.getMeasuredWidth(), list.getMeasuredHeight());
		return ((CheckBox) list.getChildAt(i).findViewById(R.id.cb_checkbox)).isChecked();
	}

	@Test
	public void theOlderBatchScreenListsTheCarsAndSelectAllTicksAndClearsThem() {
		ShenHeCarEditActivity contract = openContract();
		// The older batch screen is opened directly with the contract's extras, since no tap here
		// starts it.
		Intent intent = new Intent(contract, ShenHeCarEditOnclickActivity.class).putExtras(contract.getIntent());
		ShenHeCarEditOnclickActivity batch = open(ShenHeCarEditOnclickActivity.class, intent);
		assertEquals(4, rows(list(batch)).size());
		// The first cb_checkbox found on the screen is the select-all box; clicking it twice ticks
		// every row, then clears them.
		batch.findViewById(R.id.cb_checkbox).performClick();
		assertTrue(shownTicked(list(batch), 3));
		batch.findViewById(R.id.cb_checkbox).performClick();
		assertFalse(shownTicked(list(batch), 0));
		batch.findViewById(R.id.bt_agree).performClick();
		confirm();
		// With every box cleared, approval is refused and car 1 stays "0".
		assertEquals("请选择车辆", ShadowToast.getTextOfLatestToast());
		assertEquals("0", state("1"));
	}

	@Test
	public void submittingWithNothingTickedIsRefused() {
		ShenHeCarEditActivity contract = openContract();
		contract.findViewById(R.id.rl_right).performClick();
		ShenHeCarEditOnclickActivity2 batch = follow(contract, ShenHeCarEditOnclickActivity2.class);
		batch.findViewById(R.id.bt_agree).performClick();
		confirm();
		assertEquals("请选择车辆", ShadowToast.getTextOfLatestToast());
		assertEquals("0", state("1"));
		// The refused batch screen stays open.
		assertFalse(batch.isFinishing());
	}
}
