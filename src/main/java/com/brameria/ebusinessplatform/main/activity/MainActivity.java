/*
 * Hosts the app's three-tab main screen: each radio button swaps HomeUI, InfoUI or MineUI into
 * main_container through UIManager, and mSelectedRb records the tab last chosen. initView opens on
 * the home tab and registers listeners with CommonReceiver under the LOGOUT and TUISONG keys,
 * which onDestroy removes before unregistering. A logout broadcast finishes the tracked activities
 * and opens LoginActivity, while a push broadcast returns to the home tab. Back asks for exit
 * confirmation, and a result carrying InfoUI.RequestCode re-runs InfoUI.initView.
 */
package com.brameria.ebusinessplatform.main.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import com.brameria.ebusinessplatform.R;
import com.brameria.ebusinessplatform.application.SoftApplication;
import com.brameria.ebusinessplatform.framework.activity.BaseActivity;
import com.brameria.ebusinessplatform.login.activity.LoginActivity;
import com.brameria.ebusinessplatform.main.ui.HomeUI;
import com.brameria.ebusinessplatform.main.ui.InfoUI;
import com.brameria.ebusinessplatform.main.ui.MineUI;
import com.brameria.ebusinessplatform.main.view.MyAlertDialog;
import com.brameria.ebusinessplatform.manager.UIManager;
import com.brameria.ebusinessplatform.receiver.CommonReceiver;
import com.brameria.ebusinessplatform.util.LogUtil;
import com.brameria.ebusinessplatform.widget.MyTitleBar;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.List;

public class MainActivity extends BaseActivity {
	@ViewInject(R.id.rb1)
	RadioButton rb1;
	@ViewInject(R.id.rb2)
	RadioButton rb2;
	@ViewInject(R.id.rb3)
	RadioButton rb3;
	@ViewInject(R.id.main_container)
	RelativeLayout main_container;
	/**
	 * Last tab chosen: rb1 for home, rb2 for info, rb3 for mine.
	 */
	RadioButton mSelectedRb;
	@ViewInject(R.id.mTitleBar)
	public MyTitleBar mTitleBar;

	@Override
	public void setContentLayout() {
		setContentView(R.layout.main);
		// Injection must follow setContentView, because xUtils finds the @ViewInject views in the
		// layout just set; before it those fields are null and initView would fail on
		// main_container.
		ViewUtils.inject(this);

	}

	@Override
	public void initView() {
		mSelectedRb = rb1;
		UIManager.newInstance(this).ChangeUI(HomeUI.class, main_container);
		CommonReceiver.getInstance().registerMyReceiver(MainActivity.this);
		// The keys LOGOUT and TUISONG must match the ones removed in onDestroy, or the listeners
		// outlive this activity.
		CommonReceiver.getInstance().setIReceiverListener(logOutListener, CommonReceiver.LOGOUT);
		CommonReceiver.getInstance().setIReceiverListener(tuiSongListener,
				CommonReceiver.TUISONG);

	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		// The screen size is copied into the shared SoftApplication fields only when focus is
		// gained, so each return to this window refreshes them.
		if (hasFocus) {
			SoftApplication.screenWidth = getScreenWidth();
			SoftApplication.screenHeight = getScreenHeight();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@OnClick(R.id.rb1)
	public void turnToHome(View v) {
		mSelectedRb = rb1;
		UIManager.newInstance(this).ChangeUI(HomeUI.class, main_container);
	}

	@OnClick(R.id.rb2)
	public void turnToInfo(View v) {
		UIManager.newInstance(this).ChangeUI(InfoUI.class, main_container);
		// The InfoUI is read from holderMap by its class name after ChangeUI; without an entry
		// there, the initView call below would throw a NullPointerException.
		InfoUI infoUI = (InfoUI) UIManager.newInstance(this).holderMap
				.get(InfoUI.class.getName());
		infoUI.initView();
		mSelectedRb = rb2;
	}

	@OnClick(R.id.rb3)
	public void turnToMine(View v) {
		UIManager.newInstance(this).ChangeUI(MineUI.class, main_container);
		mSelectedRb = rb3;
	}

	@Override
	public void onNetChanged(boolean oldStatus, boolean newStatus) {

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Code 1110 with RESULT_OK is matched first and does nothing here; only InfoUI.RequestCode
		// with RESULT_OK reloads the info tab.
		if (resultCode == RESULT_OK
				&& requestCode == 1110) {

		} else if (resultCode == RESULT_OK && requestCode == InfoUI.RequestCode) {
			InfoUI infoUI = (InfoUI) UIManager.newInstance(this).holderMap
					.get(InfoUI.class.getName());
			infoUI.initView();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onBackPressed() {
		doAppExit();
	}

	private void doAppExit() {
		MyAlertDialog ad = new MyAlertDialog(this);
		ad.showDialog("您确定要退出程序吗", new MyAlertDialog.OnclickOkListener() {
			@Override
			public void clickOk(Dialog dialog) {
				// Confirming finishes this activity, then asks the application to quit, then
				// dismisses the dialog.
				MainActivity.this.finish();
				softApplication.quit();
				dialog.dismiss();
			}
		});
	}

	@Override
	protected void onDestroy() {
		LogUtil.log("[MainActivity]==ondesdroy");
		// Teardown mirrors initView: the UI holders are released, both listener keys are removed
		// and the receiver is unregistered, all before the superclass runs.
		UIManager.newInstance(this).destroy();
		CommonReceiver.getInstance().removeListener(CommonReceiver.LOGOUT);
		CommonReceiver.getInstance().removeListener(CommonReceiver.TUISONG);
		CommonReceiver.getInstance().unRegisterMyReceiver(MainActivity.this);
		super.onDestroy();
	}

	/**
	 * 注册接受广播
	 */
	CommonReceiver.IReceiverListener logOutListener = new CommonReceiver.IReceiverListener() {

		@Override
		public void doAfterReceived(Intent intent) {
			LogUtil.log("接收退出的广播");
			List<Activity> unDestroyActivityList = SoftApplication.unDestroyActivityList;
			// Every tracked activity except LoginActivity instances is finished, so an open login
			// screen stays while turnToAct brings LoginActivity up.
			for (Activity activity : unDestroyActivityList) {
				if (!(activity instanceof LoginActivity)) {
					activity.finish();
				}
			}
			UIManager.turnToAct(MainActivity.this, LoginActivity.class);
		}
	};

	/**
	 * 注册接受广播
	 */
	CommonReceiver.IReceiverListener tuiSongListener = new CommonReceiver.IReceiverListener() {

		@Override
		public void doAfterReceived(Intent intent) {
			LogUtil.log("接收推送的广播");
			// setChecked does not fire the @OnClick handler turnToHome, so the home UI is swapped
			// in explicitly below to match the checked button.
			rb1.setChecked(true);
			mSelectedRb = rb1;
			UIManager.newInstance(MainActivity.this).ChangeUI(HomeUI.class,
					main_container);
		}
	};

}
