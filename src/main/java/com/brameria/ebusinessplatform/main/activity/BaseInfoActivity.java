/*
 * Shows the logged-in user's company name, e-mail, contact name and phone, read from the user info
 * held by SoftApplication, and lets the user open an edit screen after a reminder dialog.
 * setContentLayout must run before initView, because initView uses the injected mTitleBar and
 * views from that layout. Tapping the right title area opens changeBaseInfo's dialog. Confirming
 * it starts BaseChangeInfoActivity for a result, and a RESULT_OK reply reruns initView so the text
 * views are refilled.
 */
package com.brameria.ebusinessplatform.main.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;

import com.brameria.ebusinessplatform.R;
import com.brameria.ebusinessplatform.application.SoftApplication;
import com.brameria.ebusinessplatform.framework.activity.BaseActivity;
import com.brameria.ebusinessplatform.login.bean.UserInfo;
import com.brameria.ebusinessplatform.manager.UIManager;
import com.brameria.ebusinessplatform.widget.CustomDialog;
import com.brameria.ebusinessplatform.widget.MyTitleBar;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

/**
 * 基本资料
 * 
 */
public class BaseInfoActivity extends BaseActivity implements OnClickListener {
	/**
	 * Filled by ViewUtils.inject in setContentLayout and null before that call.
	 */
	@ViewInject(R.id.mTitleBar)
	MyTitleBar mTitleBar;
	private TextView tv_companyname;
	private TextView tv_email;
	private TextView tv_contractname;
	private TextView tv_mobile;
	/**
	 * Tag sent with the edit-screen launch; onActivityResult only checks resultCode, not this
	 * value.
	 */
	private int RequestCode=1001;

	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_baseinfo);
		// Injection needs the content view already set, so it must follow setContentView.
		ViewUtils.inject(this);
	}

	@SuppressLint("NewApi")
	@Override
	public void initView() {
		mTitleBar.setTitle("基本资料");
		mTitleBar.setRightText("修改");
		mTitleBar.setLeftBg(R.drawable.back);
		findViewById(R.id.rl_left).setOnClickListener(this);
		// The right text view is made visible so that the "修改" label set above actually shows.
		findViewById(R.id.tv_right).setVisibility(View.VISIBLE);
		findViewById(R.id.rl_right).setOnClickListener(this);
		tv_companyname = (TextView) findViewById(R.id.tv_companyname);
		tv_email = (TextView) findViewById(R.id.tv_email);
		tv_contractname = (TextView) findViewById(R.id.tv_contractname);
		tv_mobile = (TextView) findViewById(R.id.tv_mobile);

		// userInfo and its user field are dereferenced without a check, so this screen needs a
		// logged-in user whose info is already stored in SoftApplication.
		UserInfo userInfo = SoftApplication.softApplication.getUserInfo();
		tv_companyname.setText(userInfo.user.customer_name);
		tv_email.setText(userInfo.user.user_e_mail);
		tv_contractname.setText(userInfo.user.tel_name);
		tv_mobile.setText(userInfo.user.tel);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_left:
			finish();
			break;
		case R.id.rl_right:
			changeBaseInfo();
			break;

		default:
			break;
		}
	}

	/**
	 * Builds a reminder dialog from a shared layout, sets its title and message, and wires both
	 * buttons; only the confirm button leads on to the edit screen.
	 */
	private void changeBaseInfo() {
		final CustomDialog dialog = new CustomDialog(this,
				R.layout.dialog_exchange_message, R.style.CustomDialogTheme);
		TextView message = (TextView) dialog.findViewById(R.id.message);
		Button bt_confrim = (Button) dialog.findViewById(R.id.bt_confrim);
		TextView tv_btn_title = (TextView) dialog
				.findViewById(R.id.tv_btn_title);
		tv_btn_title.setText("温馨提示");
		message.setText("请认真填写您的基本信息！");
		// Confirm closes the dialog first, then starts the edit screen for a result with
		// RequestCode and no extra data.
		bt_confrim.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
				UIManager.turnToActForresult(BaseInfoActivity.this,
						BaseChangeInfoActivity.class,RequestCode,null);
			}
		});
		Button bt_cancel = (Button) dialog.findViewById(R.id.bt_cancel);
		bt_cancel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.show();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// reload the shown data after the edit screen saved
		if (resultCode == RESULT_OK) {
			initView();
		}

	}

	@Override
	public void onNetChanged(boolean hasNet, boolean isWifiNet) {

	}

}
