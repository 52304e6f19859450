/*
 * Tests the vehicle dispatch screens: a phase's fleet tasks with paging and contract search, and a
 * task's cars split into checked and unchecked tabs. It also covers adding a car by plate,
 * deleting one, and searching by plate. phase opens a phase from the menu. carTask goes from the
 * first task of the first phase, through its detail, to its car list. tab finds a tab fragment by
 * its flag and fails if two share it. rows, rowText and confirm come from PlansTest.
 */
package com.brameria.ebusinessplatform.main.activity;

import static com.brameria.ebusinessplatform.main.activity.PlansTest.confirm;
import static com.brameria.ebusinessplatform.main.activity.PlansTest.rowText;
import static com.brameria.ebusinessplatform.main.activity.PlansTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.brameria.ebusinessplatform.AppTest;
import com.brameria.ebusinessplatform.R;
import com.brameria.ebusinessplatform.main.bean.ItemsBean;
import com.brameria.ebusinessplatform.main.fragment.MyCarTaskFragment;

/** Vehicle dispatch (车辆派遣): fleet tasks, a task's cars, add / delete / search cars (issue 14). */
public class CarTasksTest extends AppTest {

	/**
	 * Each step builds the activity that the previous screen started.
	 */
	private FleetTaskActivity phase(int row) {
		QiShuFleetTaskActivity menu = Robolectric.buildActivity(QiShuFleetTaskActivity.class).setup().get();
		menu.findViewById(row).performClick();
		return open(FleetTaskActivity.class, shadowOf(menu).getNextStartedActivity());
	}

	/** First fleet task of phase "2" → its detail → its car tasks. */
	private CarTaskActivity carTask() {
		// The first task sits at list position 1, after the header; its detail's notice button
		// leads to the car tasks.
		FleetTaskActivity tasks = phase(R.id.rl_one);
		((ListView) tasks.findViewById(R.id.xListView)).performItemClick(null, 1, 0);
		FleetTaskDetailActivity detail = open(FleetTaskDetailActivity.class, shadowOf(tasks).getNextStartedActivity());
		detail.findViewById(R.id.bt_notice).performClick();
		return open(CarTaskActivity.class, shadowOf(detail).getNextStartedActivity());
	}

	/** The tab fragment: flag 1 已审核, flag 0 未审核 (the screen holds exactly one of each). */
	private static MyCarTaskFragment tab(CarTaskActivity a, int flag) {
		// Stays null if no tab has the flag; a second match fails the assertion.
		MyCarTaskFragment found = null;
		for (Fragment f : a.getSupportFragmentManager().getFragments()) {
			if (f instanceof MyCarTaskFragment && ((MyCarTaskFragment) f).flag == flag) {
				assertNull(found);
				found = (MyCarTaskFragment) f;
			}
		}
		return found;
	}

	private static ListView list(CarTaskActivity a, int flag) {
		return (ListView) tab(a, flag).getView().findViewById(R.id.xListView);
	}

	private static List<String> plates(CarTaskActivity a, int flag) {
		ListView list = list(a, flag);
		List<String> out = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			out.add(((ItemsBean) list.getItemAtPosition(i)).carno);
		}
		return out;
	}

	@Test
	public void aPhaseListsItsTasksPagedAndSearchFindsThem() throws Exception {
		signIn("gongsi");
		// The second phase shows 2 tasks, fewer than a page.
		assertEquals(2, rows((ListView) phase(R.id.rl_two).findViewById(R.id.xListView)));
		FleetTaskActivity tasks = phase(R.id.rl_one);
		ListView list = (ListView) tasks.findViewById(R.id.xListView);
		assertEquals(10, rows(list));
		// failLoadMore is set on the task endpoint before the footer click; the list must still
		// end with all 13 tasks.
		failLoadMore(list, "/ec/jspApp/carTeamInfo/teamTask/teamTaskInfo.jsp");
		list.findViewById(R.id.xlistview_footer_content).performClick();
		waitForNetwork();
		assertEquals(13, rows(list));

		tasks.findViewById(R.id.rl_right).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.et_hetonghao)).setText("HT2026003");
		dialog.findViewById(R.id.bt_search).performClick();
		// The search dialog starts a separate result screen instead of filtering the task list.
		SearchActivity search = open(SearchActivity.class, shadowOf(tasks).getNextStartedActivity());
		ListView found = (ListView) search.findViewById(R.id.xListView);
		assertEquals(1, rows(found));
		// Position 1 is the first result after the list header.
		assertEquals("通达车队", ((ItemsBean) found.getItemAtPosition(1)).customer_name);
	}

	@Test
	public void aTasksTabsListItsCheckedAndUncheckedCars() {
		signIn("gongsi");
		CarTaskActivity task = carTask();
		assertEquals("HT2026001", ((TextView) task.findViewById(R.id.tv_hetonghao)).getText().toString());
		// The tab labels carry their counts, with two spaces before the bracket.
		assertEquals("已审核  (2)", ((TextView) task.findViewById(R.id.rb_checked)).getText().toString());
		assertEquals("未审核  (2)", ((TextView) task.findViewById(R.id.rb_unchecked)).getText().toString());
		assertEquals(List.of("苏G12345", "苏G23456"), plates(task, 1));
		assertEquals(List.of("苏G34567", "苏G45678"), plates(task, 0));
		// Clicking the unchecked button and idling the looper runs the fragment change that shows
		// that tab.
		task.findViewById(R.id.rb_unchecked).performClick();
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertFalse(tab(task, 0).isHidden());
	}

	@Test
	public void aCarAddedByPlateShowsInTheUncheckedTab() {
		signIn("gongsi");
		CarTaskActivity task = carTask();
		task.findViewById(R.id.rb_unchecked).performClick();
		task.findViewById(R.id.bt_add).performClick();
		// Started for a result, so the added car is reported back to the task screen through
		// receiveResult.
		Intent started = shadowOf(task).getNextStartedActivityForResult().intent;
		SearchCarNum add = open(SearchCarNum.class, started);
		EditText plate = (EditText) add.findViewById(R.id.search_edit);
		ListView suggestions = (ListView) add.findViewById(R.id.xListView);
		// Ten plates are added after the screen opens, so the suggestions come from typing rather
		// than from the first load.
		for (int i = 0; i < 10; i++) {
			server.table("cars").add(JSONObject.parseObject("{\"id\":\"" + (100 + i) + "\",\"name\":\"苏G9000" + i + "\"}"));
		}
		// A prefix fetches a page of 10 suggestions; after a load more, a new term must replace
		// the list, leaving 4 rows, not add to it.
		plate.setText("苏G90");
		waitForNetwork();
		assertEquals(10, rows(suggestions));
		suggestions.findViewById(R.id.xlistview_footer_content).performClick();
		waitForNetwork();
		plate.setText("苏G5678");
		waitForNetwork();
		assertEquals(4, rows(suggestions));
		// Picking a suggestion copies its plate into the field.
		suggestions.performItemClick(null, 1, 0);
		assertEquals("苏G56789", plate.getText().toString());

		// A short plate is refused by the format check, with no request.
		plate.setText("苏G12");
		add.findViewById(R.id.bt_confirm).performClick();
		assertEquals("车牌号格式错误", ShadowToast.getTextOfLatestToast());
		plate.setText("苏G56789");
		add.findViewById(R.id.bt_confirm).performClick();
		waitForNetwork();
		assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
		// Handing the add screen's result back refreshes the tab counts and the unchecked list.
		shadowOf(task).receiveResult(started, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
		waitForNetwork();
		assertEquals("未审核  (3)", ((TextView) task.findViewById(R.id.rb_unchecked)).getText().toString());
		assertEquals(List.of("苏G34567", "苏G45678", "苏G56789"), plates(task, 0));
		// the 未审核 tab stays selected, and it is its list that shows
		assertFalse(tab(task, 0).isHidden());
		// The checked tab stays hidden after the refresh.
		assertTrue(tab(task, 1).isHidden());
	}

	@Test
	public void aDeletedCarIsGoneFromItsTab() {
		signIn("gongsi");
		CarTaskActivity task = carTask();
		ListView checked = list(task, 1);
		// 苏G23456 has been weighed (已过皮): no delete
		checked.performItemClick(null, 1, 0);
		CarInfoActivity weighed = open(CarInfoActivity.class, shadowOf(task).getNextStartedActivityForResult().intent);
		// The dialog count before and after the press shows that no delete dialog opened for the
		// weighed car.
		int shown = ShadowDialog.getShownDialogs().size();
		weighed.findViewById(R.id.rl_right).performClick();
		assertEquals(shown, ShadowDialog.getShownDialogs().size());

		// The first car of the checked tab has passed review, so it can be deleted.
		checked.performItemClick(null, 0, 0);
		Intent started = shadowOf(task).getNextStartedActivityForResult().intent;
		CarInfoActivity car = open(CarInfoActivity.class, started);
		assertEquals("审核通过", ((TextView) car.findViewById(R.id.tv_status)).getText().toString());
		// confirm, from PlansTest, is given this screen and its title delete button; the result
		// then goes back to the task screen.
		confirm(car, R.id.rl_right);
		waitForNetwork();
		shadowOf(task).receiveResult(started, shadowOf(car).getResultCode(), shadowOf(car).getResultIntent());
		waitForNetwork();
		assertEquals(List.of("苏G23456"), plates(task, 1));
		// The car's server record is removed as well as its row.
		assertNull(server.find("team_cars", "carno", "苏G12345"));
	}

	@Test
	public void thePlateSearchFindsTheCar() {
		signIn("gongsi");
		CarTaskActivity task = carTask();
		// The plate search opens a dialog whose search button starts a result screen.
		task.findViewById(R.id.bt_search).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.et_carnum)).setText("苏G34567");
		dialog.findViewById(R.id.bt_search).performClick();
		SearchCarTaskActivity search = open(SearchCarTaskActivity.class, shadowOf(task).getNextStartedActivity());
		ListView found = (ListView) search.findViewById(R.id.xListView);
		assertEquals(1, rows(found));
		// rowText reads the status view at list position 1, the first result after the header.
		assertEquals("待审核", rowText(found, 1, R.id.tv_status));
	}
}
