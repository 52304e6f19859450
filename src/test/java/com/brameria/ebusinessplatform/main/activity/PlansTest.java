/*
 * Robolectric tests of the port-clearance chain: phase menu, plan list, plan detail, dispatch
 * notice, fleet detail and fleet edit, plus the fleet picker and the remark editor. The helpers
 * nest: notice() goes through detail(), which goes through phase(rl_one). Each helper builds the
 * next activity from the intent its predecessor started. Child screens that return results are
 * built separately, so their result code and intent are delivered back with receiveResult and
 * followed by a network wait. Assertions read both the rendered rows and the stub server's tables
 * after each write.
 */
package com.brameria.ebusinessplatform.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.brameria.ebusinessplatform.AppTest;
import com.brameria.ebusinessplatform.R;
import com.brameria.ebusinessplatform.application.SoftApplication;
import com.brameria.ebusinessplatform.main.bean.ItemsBean;
import com.brameria.stub.StubServer;

/** Port-clearance plans (疏港作业计划) and dispatch notices (issue 13). */
public class PlansTest extends AppTest {

	/**
	 * Path of the plan-list request; a second server registers it to answer a load-more with no
	 * page, and failLoadMore is pointed at it.
	 */
	private static final String PLANS = "/ec/jspApp/carTeamInfo/portNotice/portWorkNoticeInfo.jsp";

	/** Data rows of a list (the XListView adds a header and a footer). */
	static int rows(ListView list) {
		// Header and footer counts are subtracted: an adapter count of 12 with one header and one
		// footer gives 10.
		return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
	}

	/** Taps a button that asks first, then the dialog's confirm button. */
	static void confirm(Activity a, int id) {
		a.findViewById(id).performClick();
		// Uses whatever dialog was shown last, so the clicked view must have opened a dialog that
		// has bt_confrim.
		ShadowDialog.getLatestDialog().findViewById(R.id.bt_confrim).performClick();
	}

	/** The menu row (rl_one, rl_two, rl_three) → that phase's plan list. */
	private ShuGangPlanActivity phase(int row) {
		QiShuShuGangPlanActivity menu = Robolectric.buildActivity(QiShuShuGangPlanActivity.class).setup().get();
		menu.findViewById(row).performClick();
		return open(ShuGangPlanActivity.class, shadowOf(menu).getNextStartedActivity());
	}

	/** The plan list's n-th row (from 1) → its detail. */
	private ShuGangPlanDetailActivity detail(int n) {
		ShuGangPlanActivity plans = phase(R.id.rl_one);
		ListView list = (ListView) plans.findViewById(R.id.xListView);
		// Position n counts the header at 0, so n = 1 is the first plan.
		list.performItemClick(null, n, 0);
		return open(ShuGangPlanDetailActivity.class, shadowOf(plans).getNextStartedActivity());
	}

	private PaiQianNoticeActivity notice(int n) {
		ShuGangPlanDetailActivity detail = detail(n);
		// bt_zhipai on the plan detail starts the dispatch notice.
		detail.findViewById(R.id.bt_zhipai).performClick();
		return open(PaiQianNoticeActivity.class, shadowOf(detail).getNextStartedActivity());
	}

	/** Opens the notice's n-th fleet row, runs the action, hands the result back to the notice. */
	private void onFleet(PaiQianNoticeActivity notice, int n, int button) {
		((ListView) notice.findViewById(R.id.xListView)).performItemClick(null, n, 0);
		// The fleet detail is started for result; its intent is kept so receiveResult can answer
		// that request.
		Intent started = shadowOf(notice).getNextStartedActivityForResult().intent;
		CheDuiDetailActivity fleet = open(CheDuiDetailActivity.class, started);
		confirm(fleet, button);
		waitForNetwork();
		// The fleet screen's own result code and intent are copied back, and the notice reloads
		// its rows, hence the wait after.
		shadowOf(notice).receiveResult(started, shadowOf(fleet).getResultCode(), shadowOf(fleet).getResultIntent());
		waitForNetwork();
	}

	@Test
	public void eachPhaseListsItsPlansPagedAndSearchNarrowsThem() throws Exception {
		signIn("gongsi");
		// Phases two and three hold 2 plans each, and phase one starts with a full page of 10.
		assertEquals(2, rows((ListView) phase(R.id.rl_two).findViewById(R.id.xListView)));
		assertEquals(2, rows((ListView) phase(R.id.rl_three).findViewById(R.id.xListView)));
		ShuGangPlanActivity plans = phase(R.id.rl_one);
		ListView list = (ListView) plans.findViewById(R.id.xListView);
		assertEquals(10, rows(list));
		// a load-more answered without a page, then again
		StubServer noPage = new StubServer().start(0);
		// The app's server address is switched to this server, whose only handler answers ok with
		// no page for the plan path.
		noPage.on(PLANS, c -> StubServer.ok());
		SoftApplication.softApplication.appInfo.serverAddress = noPage.address();
		list.findViewById(R.id.xlistview_footer_content).performClick();
		waitForNetwork();
		// Stopped right after the load, and the toast checks the no-more-data path that the empty
		// answer takes.
		noPage.stop();
		assertEquals("暂无更多数据", ShadowToast.getTextOfLatestToast());
		failLoadMore(list, PLANS);
		list.findViewById(R.id.xlistview_footer_content).performClick();
		waitForNetwork();
		// 12 is the first 10 plus the remaining 2 of the phase, with no rows lost or repeated
		// after the empty answer and the failed load.
		assertEquals(12, rows(list));

		// rl_right opens the search dialog; "远洋" matches a single plan.
		plans.findViewById(R.id.rl_right).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.et_shipname)).setText("远洋");
		dialog.findViewById(R.id.bt_search).performClick();
		SearchShuGangPlanActivity search = open(SearchShuGangPlanActivity.class, shadowOf(plans).getNextStartedActivity());
		ListView found = (ListView) search.findViewById(R.id.xListView);
		assertEquals(1, rows(found));
		// Position 1, not 0, because the search list also has a header.
		assertEquals("远洋之星", ((ItemsBean) found.getItemAtPosition(1)).BOAT_NAME);

		// a blank search lists the whole phase, paged
		plans.findViewById(R.id.rl_right).performClick();
		// Searches with et_shipname left empty.
		ShadowDialog.getLatestDialog().findViewById(R.id.bt_search).performClick();
		ListView all = (ListView) open(SearchShuGangPlanActivity.class, shadowOf(plans).getNextStartedActivity()).findViewById(R.id.xListView);
		failLoadMore(all, PLANS);
		all.findViewById(R.id.xlistview_footer_content).performClick();
		waitForNetwork();
		// The blank search pages like the phase list: 10 rows, then 2 more, giving 12.
		assertEquals(12, rows(all));
	}

	@Test
	public void aSavedRemarkShowsOnTheDetail() {
		signIn("gongsi");
		ShuGangPlanDetailActivity detail = detail(2);
		// ll_remark2 starts the remark editor for result.
		detail.findViewById(R.id.ll_remark2).performClick();
		Intent started = shadowOf(detail).getNextStartedActivityForResult().intent;
		ShuGangPlanUpdateMarkActivity mark = open(ShuGangPlanUpdateMarkActivity.class, started);
		((EditText) mark.findViewById(R.id.et)).setText("夜班优先");
		mark.findViewById(R.id.rl_right).performClick();
		waitForNetwork();
		// Saving through rl_right ends the editor with RESULT_OK, and its result intent carries
		// the text back to the detail.
		assertEquals(Activity.RESULT_OK, shadowOf(mark).getResultCode());
		shadowOf(detail).receiveResult(started, Activity.RESULT_OK, shadowOf(mark).getResultIntent());
		waitForNetwork();
		assertEquals("夜班优先", text(detail, R.id.tv_remark2));
		// The second row is plan ID 2, and the text is stored in its REMARK2 field.
		assertEquals("夜班优先", server.find("plans", "ID", "2").getString("REMARK2"));
	}

	@Test
	public void aFleetPickedInThePickerIsAddedToTheNotice() {
		for (int i = 1; i <= 10; i++) {
			// Ten fleets with ids 101 to 110, all containing "宏远", so a search for it fills a
			// page: 10 rows, then 11 after load-more.
			server.table("car_teams").add(JSONObject.parseObject("{\"id\":\"" + (100 + i) + "\",\"customer_name\":\"宏远" + i + "车队\"}"));
		}
		signIn("gongsi");
		PaiQianNoticeActivity notice = notice(3);
		ListView fleets = (ListView) notice.findViewById(R.id.xListView);
		// The fleet list's count is used whole, with nothing subtracted for a header; it becomes 2
		// once a fleet is added.
		assertEquals(1, fleets.getAdapter().getCount());
		assertEquals("700.0", text(notice, R.id.tv_kepaiqianliang));

		// a 否 ticked in a dialog that was then cancelled does not go with the next dispatch
		notice.findViewById(R.id.bt_add).performClick();
		// Ticks 否 and then cancels, so that the next dialog starts clean.
		ShadowDialog.getLatestDialog().findViewById(R.id.cb_checkbox_no).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.bt_cancel).performClick();
		notice.findViewById(R.id.bt_add).performClick();
		Dialog add = ShadowDialog.getLatestDialog();
		add.findViewById(R.id.bt_confrim).performClick();
		// Confirming before a fleet is picked is refused with this toast.
		assertEquals("请选择车队", ShadowToast.getTextOfLatestToast());
		add.findViewById(R.id.ll_cheduiname).performClick();
		// The picker is started for result, and its intent is kept for receiveResult.
		Intent started = shadowOf(notice).getNextStartedActivityForResult().intent;
		CheduiNameActivity picker = open(CheduiNameActivity.class, started);
		picker.findViewById(R.id.rl_right).performClick();
		Dialog search = ShadowDialog.getLatestDialog();
		((EditText) search.findViewById(R.id.et_cheduiname)).setText("宏远");
		search.findViewById(R.id.bt_search).performClick();
		waitForNetwork();
		ListView teams = (ListView) picker.findViewById(R.id.xListView);
		assertEquals(10, rows(teams));
		teams.findViewById(R.id.xlistview_footer_content).performClick();
		waitForNetwork();
		assertEquals(11, rows(teams));
		// Position 1 is the picker's first data row, 宏远物流车队 as shown below; the seeded fleets
		// follow it.
		teams.performItemClick(null, 1, 0);
		// The picked name fills the add dialog, which is still open, without a network wait.
		shadowOf(notice).receiveResult(started, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
		assertEquals("宏远物流车队", ((TextView) add.findViewById(R.id.tv_cheduiname)).getText().toString());
		add.findViewById(R.id.bt_confrim).performClick();
		waitForNetwork();

		assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
		fleets = (ListView) notice.findViewById(R.id.xListView);
		assertEquals(2, fleets.getAdapter().getCount());
		assertEquals("宏远物流车队", ((ItemsBean) fleets.getItemAtPosition(1)).customer_name);
		// Task 18 is the new row, and its is_sh "1" (是, see the edit test) shows that the
		// cancelled 否 was not carried over.
		assertEquals("1", server.find("team_tasks", "id", "18").getString("is_sh"));
	}

	@Test
	public void startPauseAndDeleteChangeTheFleetRow() {
		signIn("gongsi");
		PaiQianNoticeActivity notice = notice(1);
		ListView fleets = (ListView) notice.findViewById(R.id.xListView);
		// Position 1 is the second fleet; this list has no header.
		assertEquals("未启用", rowText(fleets, 1, R.id.tv_status));
		// Each action goes through a confirm dialog on the fleet screen, and the result is
		// returned to the notice, which redraws the row.
		onFleet(notice, 1, R.id.bt_qiyong);
		assertEquals("启用", rowText(fleets, 1, R.id.tv_status));
		onFleet(notice, 1, R.id.bt_pause);
		assertEquals("暂停", rowText(fleets, 1, R.id.tv_status));

		// a fleet that has carried loads: no delete dialog, the row stays
		fleets.performItemClick(null, 0, 0);
		CheDuiDetailActivity loaded = open(CheDuiDetailActivity.class, shadowOf(notice).getNextStartedActivityForResult().intent);
		int shown = ShadowDialog.getShownDialogs().size();
		loaded.findViewById(R.id.bt_shanchu).performClick();
		// The unchanged count of shown dialogs proves that bt_shanchu opened no confirmation.
		assertEquals(shown, ShadowDialog.getShownDialogs().size());

		onFleet(notice, 1, R.id.bt_shanchu);
		assertEquals(1, fleets.getAdapter().getCount());
		// Row 1 was task id 2; after the delete it is gone from the server and one row remains.
		assertNull(server.find("team_tasks", "id", "2"));
	}

	static String rowText(ListView list, int position, int id) {
		// getView builds a fresh row from the adapter, so the text can be read without laying out
		// the list.
		return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
	}

	@Test
	public void theFleetEditSavesTheNewVolume() {
		signIn("gongsi");
		PaiQianNoticeActivity notice = notice(1);
		((ListView) notice.findViewById(R.id.xListView)).performItemClick(null, 1, 0);
		CheDuiDetailActivity fleet = open(CheDuiDetailActivity.class, shadowOf(notice).getNextStartedActivityForResult().intent);
		// rl_right asks for confirmation, then starts the edit screen for result.
		confirm(fleet, R.id.rl_right);
		Intent started = shadowOf(fleet).getNextStartedActivityForResult().intent;
		CheDuiDetailChangeActivity edit = open(CheDuiDetailChangeActivity.class, started);
		((EditText) edit.findViewById(R.id.et_planvalume)).setText("800");
		// Ticking 是 is saved as is_sh "1".
		edit.findViewById(R.id.cb_checkbox_yes).performClick();
		edit.findViewById(R.id.rl_right).performClick();
		waitForNetwork();
		assertEquals("800", server.find("team_tasks", "id", "2").getString("task_quantity"));
		assertEquals("1", server.find("team_tasks", "id", "2").getString("is_sh"));
		// The fleet screen shows the new volume and 是 straight from the returned intent; there is
		// no network wait before the asserts.
		shadowOf(fleet).receiveResult(started, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
		assertEquals("800", text(fleet, R.id.tv_planvalume));
		assertEquals("是", text(fleet, R.id.tv_check));
	}
}
