/*
 * Shows the profile tab: the stored user's avatar and name, rows that open the personal info,
 * change-password and about screens, and a logout button. initView reads the user once from the
 * application, so it expects a logged-in user. Logout goes through a confirm dialog. Only its
 * confirm button clears the stored user and broadcasts LOGOUT, while cancel just closes the
 * dialog.
 */
package com.brameria.ebusinessplatform.main.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brameria.ebusinessplatform.R;
import com.brameria.ebusinessplatform.application.SoftApplication;
import com.brameria.ebusinessplatform.framework.spfs.SharedPrefHelper;
import com.brameria.ebusinessplatform.login.bean.UserInfo;
import com.brameria.ebusinessplatform.main.activity.AboutusActivity;
import com.brameria.ebusinessplatform.main.activity.BaseInfoActivity;
import com.brameria.ebusinessplatform.main.activity.ChangePassActivity;
import com.brameria.ebusinessplatform.manager.BaseHolder;
import com.brameria.ebusinessplatform.receiver.CommonReceiver;
import com.brameria.ebusinessplatform.widget.CircleImageView;
import com.brameria.ebusinessplatform.widget.CustomDialog;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

/**
 * 我的
 */
public class MineUI extends BaseHolder {
	/**
	 * Both come from the application in initView, so the avatar uses the app-wide loader and
	 * header display settings.
	 */
	private BitmapUtils bitmapUtils;
	private BitmapDisplayConfig headerConfig;
	@ViewInject(R.id.rl_personinfo)
	RelativeLayout rl_personinfo;

	@ViewInject(R.id.rl_changepass)
	RelativeLayout rl_changepass;

	@ViewInject(R.id.rl_aboutus)
	RelativeLayout rl_aboutus;

	@ViewInject(R.id.bt_logout)
	Button bt_logout;

	@ViewInject(R.id.tv_name)
	TextView tv_name;
	@ViewInject(R.id.header_person_image)
	CircleImageView header_person_image;
	/**
	 * Reused by each row click; every click builds a new Intent, so no earlier target carries
	 * over.
	 */
	private Intent intent;

	public MineUI(Activity ct) {
		super(ct);
	}

	@Override
	public View createView() {
		View view = View.inflate(act, R.layout.main_mine, null);
		ViewUtils.inject(this, view);
		return view;
	}

	@Override
	public void initView() {
		UserInfo userInfo = SoftApplication.softApplication.getUserInfo();
		bitmapUtils = SoftApplication.softApplication.bitmapUtils;
		headerConfig = SoftApplication.softApplication.headerConfig;
		// Loads userImage into the round header view with headerConfig; userInfo must be non-null
		// here, since its fields are read directly.
		bitmapUtils.display(header_person_image, userInfo.userImage, headerConfig);
		tv_name.setText(userInfo.user.tel_name);
		initData();
	}

	public void initData() {
	}

	@Override
	public void onResume() {

		mMainTitleBar.setTitle("我的");
		mMainTitleBar.setLeftVisible(View.GONE);
		mMainTitleBar.setRightVisible(View.GONE);
		// Unlike the home and message tabs, the title bar is hidden entirely here, after its title
		// and sides are set.
		mMainTitleBar.setVisibility(View.GONE);
		super.onResume();
	}

	@OnClick(R.id.rl_personinfo)
	public void turnToPersonInfo(View v) {
		intent = new Intent(getActivity(), BaseInfoActivity.class);
		// Started from the host activity, not for a result, so nothing comes back to this holder.
		getActivity().startActivity(intent);
	}

	@OnClick(R.id.rl_changepass)
	public void turnToChangePass(View v) {
		intent = new Intent(getActivity(), ChangePassActivity.class);
		getActivity().startActivity(intent);
	}

	@OnClick(R.id.rl_aboutus)
	public void turnToAboutus(View v) {
		intent = new Intent(getActivity(), AboutusActivity.class);
		getActivity().startActivity(intent);
	}

	@OnClick(R.id.bt_logout)
	public void turnToLogOutActivity(View v) {
		doLogout();
	}

	private void doLogout() {
		// The dialog's own layout supplies the title, message and the two buttons looked up below.
		final CustomDialog dialog = new CustomDialog(getActivity(), R.layout.dialog_exchange_message,
				R.style.CustomDialogTheme);
		TextView message = (TextView) dialog.findViewById(R.id.message);
		Button bt_confrim = (Button) dialog.findViewById(R.id.bt_confrim);
		TextView tv_btn_title = (TextView) dialog.findViewById(R.id.tv_btn_title);
		tv_btn_title.setText("温馨提示");
		message.setText("是否退出?");
		bt_confrim.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The stored user and alias are cleared and logout runs before LOGOUT is broadcast,
				// so the broadcast goes out only after the logged-out state is set.
				SharedPrefHelper.getInstance().setUserInfo(null);
				SoftApplication.softApplication.setAlias("");
				SoftApplication.softApplication.logout();
				CommonReceiver.getInstance().sendBroadCast(getActivity(), CommonReceiver.LOGOUT);
				dialog.dismiss();
			}
		});
		Button bt_cancel = (Button) dialog.findViewById(R.id.bt_cancel);
		bt_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Cancel only closes the dialog; the user stays logged in.
				dialog.dismiss();
			}
		});
		dialog.show();
	};
}
