/*
 * Robolectric tests of the info tab of MainActivity and the three message lists it opens.
 * openInfoTab builds MainActivity from the intent that signIn returns, taps the rb2 tab and keeps
 * the controller so that a test can destroy one user's screen before opening another user's.
 * openList taps a row of the tab and checks which activity that tap started. It then builds that
 * activity from the same intent and appends the row titles to a list that the caller owns. The
 * tests cover unread badges, list contents and the detail screen, paging after rows are seeded
 * into the stub server's messages table, and the badge refresh that follows a RESULT_OK from a
 * list.
 */
package com.brameria.ebusinessplatform.main.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.brameria.ebusinessplatform.AppTest;
import com.brameria.ebusinessplatform.R;

/** Info tab and messages: jobs 16 and 17. */
public class MsgListActivityTest extends AppTest {

	/**
	 * Shared between openInfoTab and the tests, so the first user's MainActivity can be destroyed
	 * before a second user signs in.
	 */
	private ActivityController<MainActivity> controller;

	private MainActivity openInfoTab(String user) {
		controller = Robolectric.buildActivity(MainActivity.class, signIn(user)).setup();
		waitForNetwork();
		controller.get().findViewById(R.id.rb2).performClick();
		waitForNetwork();
		return controller.get();
	}

	/** Taps the tab's row, follows to the list it opens and returns the titles it shows. */
	private Activity openList(MainActivity main, int row, Class<?> expected, List<String> titles) {
		main.findViewById(row).performClick();
		Intent intent = shadowOf(main).getNextStartedActivity();
		// Checks the started class first, so a row that opens the wrong screen fails here rather
		// than at the cast or a later lookup.
		assertEquals(expected.getName(), intent.getComponent().getClassName());
		Activity list = (Activity) Robolectric.buildActivity(expected.asSubclass(Activity.class), intent).setup().get();
		waitForNetwork();
		ListView lv = (ListView) list.findViewById(R.id.xListView);
		// Positions 1 through count−2 skip the XListView header at 0 and the footer at the end: an
		// adapter count of 12 gives rows 1 to 10.
		for (int i = 1; i < lv.getAdapter().getCount() - 1; i++) {
			// Titles are appended, not replaced, so successive calls build one list in call order.
			titles.add(text(lv.getAdapter().getView(i, null, lv), R.id.tv_title));
		}
		return list;
	}

	@Test
	public void badgesShowUnreadCountsAndZeroToasts() {
		MainActivity main = openInfoTab("gongsi");
		assertEquals("2", text(main, R.id.num_system));
		assertEquals("1", text(main, R.id.num_chedui));
		assertEquals("2", text(main, R.id.num_check));
		// Destroyed so the second sign-in starts from a fresh home screen.
		controller.destroy();

		main = openInfoTab("huozhu");
		// For huozhu the system badge is hidden, and tapping the row only shows a toast and starts
		// no activity.
		assertEquals(View.GONE, main.findViewById(R.id.num_system).getVisibility());
		main.findViewById(R.id.rl_system).performClick();
		assertEquals("没有未读的系统消息", ShadowToast.getTextOfLatestToast());
		assertEquals(null, shadowOf(main).getNextStartedActivity());
	}

	@Test
	public void eachListShowsItsMessagesAndATapOpensTheDetail() {
		MainActivity main = openInfoTab("gongsi");
		List<String> titles = new ArrayList<String>();
		openList(main, R.id.rl_chedui, MsgCheDuiListActivity.class, titles);
		openList(main, R.id.rl_check, MsgCheckListActivity.class, titles);
		Activity list = openList(main, R.id.rl_system, MsgListActivity.class, titles);
		// The titles follow call order: two fleet messages, two check messages, then three system
		// messages.
		assertEquals("[车队任务变更, 车队已开始接驳, 车辆待审核, 车辆待审核, 密码安全提醒, 系统升级通知, 欢迎使用港口电商平台]", titles.toString());

		ListView lv = (ListView) list.findViewById(R.id.xListView);
		// Position 3 counts the header at 0, so this is the third system message, the last title
		// above.
		lv.performItemClick(null, 3, 3);
		Intent intent = shadowOf(list).getNextStartedActivity();
		MsgDetailActivity detail = Robolectric.buildActivity(MsgDetailActivity.class, intent).setup().get();
		waitForNetwork();
		assertEquals("欢迎使用港口电商平台", text(detail, R.id.tv_detail_title));
		assertEquals("2026-11-20 08:00", text(detail, R.id.tv_detail_time));
		assertEquals("欢迎使用，如有问题请联系客服。", text(detail, R.id.tv_content));
	}

	@Test
	public void eachListLoadsItsNextPageWithoutRepeats() {
		for (int i = 0; i < 10; i++) {
			for (String type : new String[] { "1", "2", "3" }) {
				// Seeds ten read messages for each of types 1, 2 and 3, with ids built as type +
				// "0" + i: type "2" with i 5 gives "205".
				server.table("messages").add(JSONObject.parseObject("{\"id\":\"" + type + "0" + i + "\",\"userId\":\"1\",\"type\":\"" + type
						+ "\",\"title\":\"旧消息\",\"cretime\":\"2026-01-0" + i + " 08:00\",\"isreade\":\"1\"}"));
			}
		}
		MainActivity main = openInfoTab("gongsi");
		// Each pair is a row id and its row count after one load-more: 3 system + 10 seeded = 13,
		// and 2 + 10 = 12 for each of the other two lists.
		int[][] lists = { { R.id.rl_system, 13 }, { R.id.rl_chedui, 12 }, { R.id.rl_check, 12 } };
		Class<?>[] screens = { MsgListActivity.class, MsgCheDuiListActivity.class, MsgCheckListActivity.class };
		for (int i = 0; i < lists.length; i++) {
			Activity list = openList(main, lists[i][0], screens[i], new ArrayList<String>());
			ListView lv = (ListView) list.findViewById(R.id.xListView);
			// The first page holds 10 data rows; the 2 subtracted are the header and the footer.
			assertEquals(10, lv.getAdapter().getCount() - 2);
			lv.findViewById(R.id.xlistview_footer_content).performClick();
			waitForNetwork();
			assertEquals(lists[i][1], lv.getAdapter().getCount() - 2);
		}
	}

	@Test
	public void readingAMessageLowersTheBadge() {
		MainActivity main = openInfoTab("gongsi");
		Activity list = openList(main, R.id.rl_system, MsgListActivity.class, new ArrayList<String>());
		((ListView) list.findViewById(R.id.xListView)).performItemClick(null, 1, 1);
		Robolectric.buildActivity(MsgDetailActivity.class, shadowOf(list).getNextStartedActivity()).setup();
		waitForNetwork();
		assertEquals("已读", ShadowToast.getTextOfLatestToast());
		assertEquals("1", server.find("messages", "id", "2").getString("isreade"));

		// The rl_left back button ends the list with RESULT_OK.
		list.findViewById(R.id.rl_left).performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
		// The list was built on its own rather than launched by main, so its result is handed to
		// main by hand; main then reloads and the system badge drops from 2 to 1.
		shadowOf(main).receiveResult(new Intent(main, MsgListActivity.class), Activity.RESULT_OK, null);
		waitForNetwork();
		assertEquals("1", text(main, R.id.num_system));
	}
}
