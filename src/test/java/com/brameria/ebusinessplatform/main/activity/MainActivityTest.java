/*
 * Exercises MainActivity after sign-in: the home grid for each user's permissions, the notice
 * ticker, the banner, the three tabs, back-to-exit, logout, a pushed message and connectivity
 * broadcasts. openMain keeps the controller in a field, so the grid test can destroy each user's
 * activity before it opens the next. Views are read only after waitForNetwork or a main-looper
 * idle, because requests and callbacks are queued rather than run at once. Several checks also
 * read the test server's tables.
 */
package com.brameria.ebusinessplatform.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextSwitcher;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.brameria.ebusinessplatform.AppTest;
import com.brameria.ebusinessplatform.R;
import com.brameria.ebusinessplatform.application.SoftApplication;
import com.brameria.ebusinessplatform.framework.spfs.SharedPrefHelper;
import com.brameria.ebusinessplatform.login.activity.LoginActivity;
import com.brameria.ebusinessplatform.network.INetChangedListener;
import com.brameria.ebusinessplatform.network.NetChangeManager;
import com.brameria.stub.SignIn;

/** Main screen, home tab, mine tab: jobs 7-13 and 21. */
public class MainActivityTest extends AppTest {

	/**
	 * Set by each openMain call; only the grid test destroys it.
	 */
	private ActivityController<MainActivity> controller;

	private MainActivity openMain(String user) {
		// zongban must pass the SMS-code sign-in, while any other user goes through signIn; either
		// way the returned intent starts MainActivity.
		controller = Robolectric.buildActivity(MainActivity.class, "zongban".equals(user) ? signInWithCode(user) : signIn(user)).setup();
		waitForNetwork();
		return controller.get();
	}

	/** Sign-in of a user who must give an SMS code. */
	private Intent signInWithCode(String user) {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((EditText) login.findViewById(R.id.et_uname)).setText(user);
		// Waiting after the request lets the code be issued before it is read from SignIn.codes
		// below.
		login.findViewById(R.id.btn_getSmsCode).performClick();
		waitForNetwork();
		((EditText) login.findViewById(R.id.et_psw)).setText("123456");
		((EditText) login.findViewById(R.id.et_code)).setText(SignIn.codes.get(user));
		login.findViewById(R.id.bt_login).performClick();
		waitForNetwork();
		// The intent login starts on success, which openMain reuses to build MainActivity.
		return shadowOf(login).getNextStartedActivity();
	}

	@Test
	public void eachPermissionGetsItsGridAndEachEntryOpensItsScreen() {
		// Each row is a user followed by that user's grid entries in order, written as
		// label:screen with the screen's class name shortened.
		String[][] expected = {
				{ "gongsi", "公司信息:CompanyInfo", "疏港作业计划:QiShuShuGangPlan", "疏港统计:ShuGangCount",
						"车辆派遣:QiShuFleetTask", "失效车辆:QiShuInvalidCar", "车辆审核:QiShuShenHeCar",
						"在场车辆:QiShuCarCheckInfo", "船期信息:ShipInfo", "场存信息:ChangCunInfo" },
				{ "chedui", "公司信息:CompanyInfo", "船期信息:ShipInfo" },
				{ "huozhu", "公司信息:CompanyInfo", "疏港统计:ShuGangCount", "车辆派遣:QiShuFleetTask",
						"在场车辆:QiShuCarCheckInfo", "失效车辆:QiShuInvalidCar" },
				{ "zongban", "生产概况:PortWebView", "船期信息:ShipInfo", "场存信息:ChangCunInfo",
						"公司公告:ComNoticeWebView", "个人文档:PersonWordWebView", "待办事物:DaiBanWebView",
						"公文流转:GongWenWebView", "采购审批:CaiGouWebView", "维修审批:WeiXiuWebView",
						"疏港作业计划:QiShuShuGangPlan", "在场车辆:QiShuCarCheckInfo", "疏港统计:ShuGangCount" } };
		for (String[] user : expected) {
			MainActivity main = openMain(user[0]);
			GridView grid = (GridView) main.findViewById(R.id.gv_GridView);
			List<String> shown = new ArrayList<String>();
			for (int i = 0; i < grid.getAdapter().getCount(); i++) {
				// getView with no recycled view gives a fresh cell for position i, so the label is
				// read without laying out the grid.
				String name = ((TextView) grid.getAdapter().getView(i, null, grid).findViewById(R.id.tv_name)).getText().toString();
				grid.performItemClick(null, i, i);
				Intent opened = shadowOf(main).getNextStartedActivity();
				assertNotNull(opened.getSerializableExtra("bean"));
				// The regex drops everything up to the last dot and a trailing Activity; for
				// example, .main.activity.ShipInfoActivity becomes ShipInfo.
				shown.add(name + ":" + opened.getComponent().getShortClassName().replaceAll(".*\\.|Activity$", ""));
			}
			// List equality checks the count and order of the entries, not only their membership.
			assertEquals(Arrays.asList(user).subList(1, user.length), shown);
			// Destroyed before the next user's activity is built.
			controller.destroy();
		}
	}

	/** The ticker's texts (Robolectric's ViewAnimator keeps its own displayed index). */
	private static List<String> shown(TextSwitcher ticker) {
		List<String> texts = new ArrayList<String>();
		// Collects every child's text, so the tests check membership rather than which child is
		// displayed.
		for (int i = 0; i < ticker.getChildCount(); i++) {
			texts.add(((TextView) ticker.getChildAt(i)).getText().toString());
		}
		return texts;
	}

	@Test
	public void tickerCyclesTheNoticesAndATapOpensTheShownOne() {
		MainActivity main = openMain("gongsi");
		TextSwitcher ticker = (TextSwitcher) main.findViewById(R.id.textSwicher);
		assertTrue(shown(ticker).contains("关于港区夜间作业安全的通知"));
		// 2500 ms of looper time lets the ticker advance to the next notice.
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(2500));
		assertTrue(shown(ticker).contains("12月疏港作业计划已发布"));

		// The tap opens the notice now shown, id 2, and its title and page address travel in the
		// started intent.
		main.findViewById(R.id.ll_newmsg).performClick();
		Intent opened = shadowOf(main).getNextStartedActivity();
		assertEquals(NotificationWebViewActivity.class.getName(), opened.getComponent().getClassName());
		NotificationWebViewActivity page = Robolectric.buildActivity(NotificationWebViewActivity.class, opened).setup().get();
		// The page address is the server address plus /ec/jspApp/tellPage.jsp with the notice id.
		assertEquals(server.address() + "/ec/jspApp/tellPage.jsp?id=2", shadowOf((android.webkit.WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
		assertEquals("12月疏港作业计划已发布", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
	}

	@Test
	public void bannerPictureArrives() throws Exception {
		MainActivity main = openMain("gongsi");
		ImageView banner = (ImageView) main.findViewById(R.id.iv_image);
		// The picture arrives from a worker thread, so the loop sleeps 10 ms and idles the looper,
		// up to 300 times (about 3 s), until a drawable is set.
		for (int i = 0; i < 300 && banner.getDrawable() == null; i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		// 64 is the width of the picture the test server serves.
		assertEquals(64, banner.getDrawable().getIntrinsicWidth());
	}

	@Test
	public void withoutABannerPictureTheHomeTabStillShows() {
		// Setting banner to "0" on every picture row before the screen opens leaves no picture to
		// show.
		for (com.alibaba.fastjson.JSONObject pic : server.rows("pictures", r -> true)) {
			pic.put("banner", "0");
		}
		MainActivity main = openMain("gongsi");
		assertNull(((ImageView) main.findViewById(R.id.iv_image)).getDrawable());
		assertNotNull(main.findViewById(R.id.gv_GridView));
	}

	@Test
	public void tabsSwapTheUiAndMineShowsTheUser() {
		MainActivity main = openMain("gongsi");
		main.findViewById(R.id.rb2).performClick();
		waitForNetwork();
		// num_system exists only while the message tab's layout is in place; the mine tab replaces
		// that layout, so the same lookup then returns null.
		assertNotNull(main.findViewById(R.id.num_system));
		assertEquals("消息", ((TextView) main.findViewById(R.id.tv_title)).getText().toString());
		main.findViewById(R.id.rb3).performClick();
		assertNull(main.findViewById(R.id.num_system));
		assertEquals("王经理", ((TextView) main.findViewById(R.id.tv_name)).getText().toString());
		main.findViewById(R.id.rb1).performClick();
		assertNotNull(main.findViewById(R.id.gv_GridView));
		assertEquals("首页", ((TextView) main.findViewById(R.id.tv_title)).getText().toString());
	}

	@Test
	public void backAsksAndExits() {
		MainActivity main = openMain("gongsi");
		main.onBackPressed();
		android.app.Dialog dialog = ShadowDialog.getLatestDialog();
		// Back only shows this dialog; the activity finishes when the dialog's confirm button is
		// tapped.
		assertEquals("您确定要退出程序吗", ((TextView) dialog.findViewById(R.id.tv_btn_title)).getText().toString());
		dialog.findViewById(R.id.bt_confrim).performClick();
		assertTrue(main.isFinishing());
	}

	@Test
	public void logoutClearsTheUserAndShowsLogin() {
		MainActivity main = openMain("gongsi");
		main.findViewById(R.id.rb3).performClick();
		main.findViewById(R.id.bt_logout).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.bt_confrim).performClick();
		// Logout's effects run from the looper after the confirm tap.
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(SoftApplication.softApplication.getUserInfo());
		// Both the application's copy and the saved copy of the user are cleared.
		assertNull(SharedPrefHelper.getInstance().getUserInfo());
		assertTrue(main.isFinishing());
		assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void aPushedMessageBringsTheHomeTabBack() {
		MainActivity main = openMain("gongsi");
		main.findViewById(R.id.rb3).performClick();
		// Delivered while the mine tab is shown; after the looper runs, rb1 is checked and the
		// home grid is back.
		assertTrue(JPushInterface.pushMessage(main, "1", "通知", "新的派车任务", "{}"));
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(((RadioButton) main.findViewById(R.id.rb1)).isChecked());
		assertNotNull(main.findViewById(R.id.gv_GridView));
	}

	@Test
	public void aConnectivityBroadcastReachesTheListeners() {
		openMain("gongsi");
		final List<String> heard = new ArrayList<String>();
		INetChangedListener listener = new INetChangedListener() {
			@Override
			public void onNetChanged(boolean oldStatus, boolean newStatus) {
				// Records each change as old->new.
				heard.add(oldStatus + "->" + newStatus);
			}
		};
		NetChangeManager.newInstance(SoftApplication.softApplication).addListener(listener);
		shadowOf((ConnectivityManager) SoftApplication.softApplication.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, false, NetworkInfo.State.DISCONNECTED));
		SoftApplication.softApplication.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		shadowOf(Looper.getMainLooper()).idle();
		// back, then no active network at all
		shadowOf((ConnectivityManager) SoftApplication.softApplication.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		SoftApplication.softApplication.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		shadowOf(Looper.getMainLooper()).idle();
		shadowOf((ConnectivityManager) SoftApplication.softApplication.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		SoftApplication.softApplication.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		shadowOf(Looper.getMainLooper()).idle();
		NetChangeManager.newInstance(SoftApplication.softApplication).removeListener(listener);
		// The status starts online, so the disconnected network gives true->false, the connected
		// one false->true, and the null network counts as offline for a second true->false.
		assertEquals(Arrays.asList("true->false", "false->true", "true->false"), heard);
	}
}
