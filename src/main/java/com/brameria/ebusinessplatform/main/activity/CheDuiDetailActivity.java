/*
 * Shows one fleet entry passed in under the "bean" extra and offers four actions on it: edit,
 * delete, enable and pause. Each action first asks for confirmation in a CustomDialog. Edit opens
 * CheDuiDetailChangeActivity for a result. The other three build a request through RequestMaker
 * and send it with getNetWorkDate, parsed by SubBaseParser. On success they return RESULT_OK and
 * close, so the caller can refresh its list. The bean is the state all actions share: its id goes
 * into every request, and onActivityResult writes edited values back into it.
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
import com.brameria.ebusinessplatform.contant.Constants;
import com.brameria.ebusinessplatform.framework.activity.BaseActivity;
import com.brameria.ebusinessplatform.framework.bean.SubBaseResponse;
import com.brameria.ebusinessplatform.framework.network.OnCompleteListener;
import com.brameria.ebusinessplatform.framework.network.Request;
import com.brameria.ebusinessplatform.framework.network.RequestMaker;
import com.brameria.ebusinessplatform.framework.parser.SubBaseParser;
import com.brameria.ebusinessplatform.login.bean.UserInfo;
import com.brameria.ebusinessplatform.main.bean.ItemsBean;
import com.brameria.ebusinessplatform.util.TurnToActivityUtils;
import com.brameria.ebusinessplatform.widget.CustomDialog;
import com.brameria.ebusinessplatform.widget.MyTitleBar;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

/**
 * 车队信息详情
 */
public class CheDuiDetailActivity extends BaseActivity implements OnClickListener {
	/**
	 * Filled by ViewUtils.inject in setContentLayout, unlike the other views, which initView looks
	 * up with findViewById; initView therefore relies on setContentLayout having run first.
	 */
	@ViewInject(R.id.mTitleBar)
	MyTitleBar mTitleBar;
	/**
	 * Fetched again from SoftApplication before each request; its user id is the first argument of
	 * every request.
	 */
	private UserInfo userInfo;
	/**
	 * Its id identifies the entry in the delete, enable and pause requests, and its dispacher_net
	 * decides whether deletion is offered.
	 */
	private ItemsBean bean;
	private TextView tv_cheduiname;// 车队名称
	private TextView tv_planvalume;// 计划供货量
	private TextView tv_doneshugang;// 已完成数量
	private TextView tv_donepaiqian;// 已完成派遣量
	private TextView tv_status;// 状态
	private TextView tv_handleman;// 操作人
	private TextView tv_handletime;// 操作时间
	private TextView tv_check;// 是否审核
	private Button bt_shanchu;// 删除
	private Button bt_qiyong;// 启用
	private Button bt_pause;// 暂停
	/**
	 * Passed as the request code when opening the edit screen and matched in onActivityResult;
	 * results under any other code are ignored.
	 */
	private int RequestCode=100;//修改车队信息的请求码

	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_cheduidetail);
		// Injection has to follow setContentView so the annotated fields can be found in the
		// inflated layout.
		ViewUtils.inject(this);
	}

	@SuppressLint("NewApi")
	@Override
	public void initView() {
		mTitleBar.setTitle("车队信息详情");
		mTitleBar.setRightText("修改");
		mTitleBar.setLeftBg(R.drawable.back);
		// rl_left closes the screen, and rl_right opens the edit confirmation; both are handled in
		// onClick by view id.
		findViewById(R.id.rl_left).setOnClickListener(this);
		findViewById(R.id.tv_right).setVisibility(View.VISIBLE);
		findViewById(R.id.rl_right).setOnClickListener(this);
		// The caller must put a Serializable ItemsBean under the key "bean"; the edit screen reads
		// the same key from the intent this screen sends it.
		bean = (ItemsBean) getIntent().getExtras().getSerializable("bean");
		tv_cheduiname = (TextView) findViewById(R.id.tv_cheduiname);
		tv_planvalume = (TextView) findViewById(R.id.tv_planvalume);
		tv_doneshugang = (TextView) findViewById(R.id.tv_doneshugang);
		tv_donepaiqian = (TextView) findViewById(R.id.tv_donepaiqian);
		tv_status = (TextView) findViewById(R.id.tv_status);
		tv_handleman = (TextView) findViewById(R.id.tv_handleman);
		tv_handletime = (TextView) findViewById(R.id.tv_handletime);
		tv_check = (TextView) findViewById(R.id.tv_check);
		bt_shanchu = (Button) findViewById(R.id.bt_shanchu);
		bt_shanchu.setOnClickListener(this);
		bt_qiyong = (Button) findViewById(R.id.bt_qiyong);
		bt_qiyong.setOnClickListener(this);
		bt_pause = (Button) findViewById(R.id.bt_pause);
		bt_pause.setOnClickListener(this);

		tv_cheduiname.setText(bean.customer_name);
		tv_planvalume.setText(bean.task_quantity);
		// Appending "" turns the values into Strings, so setText shows the number itself rather
		// than taking it as a resource id.
		tv_doneshugang.setText(bean.net + "");
		tv_donepaiqian.setText(bean.dispacher_net + "");
		// Only "1" shows 是; every other value shows 否.
		if (bean.is_sh.equals("1")) {
			tv_check.setText("是");
		} else {
			tv_check.setText("否");
		}
		// Only "0", "1" and "2" map to labels; any other status leaves tv_status with whatever
		// text the layout gives it.
		if (bean.status.equals("0")) {
			tv_status.setText("未启用");
		} else if (bean.status.equals("1")) {
			tv_status.setText("启用");
		} else if (bean.status.equals("2")) {
			tv_status.setText("暂停");
		}
		tv_handleman.setText(bean.operator);
		tv_handletime.setText(bean.op_time);
		// 已有派遣量的车队不可删除
		if (bean.dispacher_net > 0) {
			// The gray color only marks the button and it stays clickable; deletion is blocked by
			// the same test in onClick.
			bt_shanchu.setBackgroundColor(getResources().getColor(R.color.gray));
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_left:
			finish();
			break;
		case R.id.rl_right:
			// Every dialog in this switch uses the same layout and the same ids message,
			// bt_confrim, bt_cancel and tv_btn_title; only the title, the text and the confirm
			// action differ.
			final CustomDialog dialog = new CustomDialog(this, R.layout.dialog_exchange_message, R.style.CustomDialogTheme);
			TextView message = (TextView) dialog.findViewById(R.id.message);
			Button bt_confrim = (Button) dialog.findViewById(R.id.bt_confrim);
			TextView tv_title = (TextView) dialog.findViewById(R.id.tv_btn_title);
			tv_title.setText("提示");
			message.setText("确定要修改该车队信息吗?");
			bt_confrim.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					dialog.dismiss();
					// The current bean goes to the edit screen, and its answer comes back in
					// onActivityResult under RequestCode.
					TurnToActivityUtils.turnToNormalActivityForResult(CheDuiDetailActivity.this, CheDuiDetailChangeActivity.class,
							RequestCode, bean);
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
			break;
		case R.id.bt_shanchu:
			// This matches the gray-background test. With dispacher_net at 5, for example, the
			// click does nothing and no dialog appears; at 0 the confirmation opens.
			if (!(bean.dispacher_net > 0)) {
				final CustomDialog deleteDialog = new CustomDialog(this, R.layout.dialog_exchange_message, R.style.CustomDialogTheme);
				TextView deleteMessage = (TextView) deleteDialog.findViewById(R.id.message);
				Button deleteConfirm = (Button) deleteDialog.findViewById(R.id.bt_confrim);
				TextView deleteTitle = (TextView) deleteDialog.findViewById(R.id.tv_btn_title);
				deleteTitle.setText("温馨提示");
				deleteMessage.setText("确定要删除该车队信息么?");
				deleteConfirm.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						deleteDialog.dismiss();
						delete();
					}
				});
				Button deleteCancel = (Button) deleteDialog.findViewById(R.id.bt_cancel);
				deleteCancel.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						deleteDialog.dismiss();
					}
				});
				deleteDialog.show();
			}
			break;
		case R.id.bt_qiyong:
			final CustomDialog startDialog = new CustomDialog(this, R.layout.dialog_exchange_message, R.style.CustomDialogTheme);
			TextView startMessage = (TextView) startDialog.findViewById(R.id.message);
			Button startConfirm = (Button) startDialog.findViewById(R.id.bt_confrim);
			TextView startTitle = (TextView) startDialog.findViewById(R.id.tv_btn_title);
			startTitle.setText("温馨提示");
			startMessage.setText("确定要启用该车队么?");
			startConfirm.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					startDialog.dismiss();
					startCheDui();
				}
			});
			Button startCancel = (Button) startDialog.findViewById(R.id.bt_cancel);
			startCancel.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					startDialog.dismiss();
				}
			});
			startDialog.show();
			break;
		case R.id.bt_pause:
			final CustomDialog pauseDialog = new CustomDialog(this, R.layout.dialog_exchange_message, R.style.CustomDialogTheme);
			TextView pauseMessage = (TextView) pauseDialog.findViewById(R.id.message);
			Button pauseConfirm = (Button) pauseDialog.findViewById(R.id.bt_confrim);
			TextView pauseTitle = (TextView) pauseDialog.findViewById(R.id.tv_btn_title);
			pauseTitle.setText("温馨提示");
			pauseMessage.setText("确定要暂停该车队么?");
			pauseConfirm.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					pauseDialog.dismiss();
					pauseCheDui();					
				}
			});
			Button pauseCancel = (Button) pauseDialog.findViewById(R.id.bt_cancel);
			pauseCancel.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					pauseDialog.dismiss();
				}
			});
			pauseDialog.show();
			break;
		default:
			break;
		}
	}

	/**
	 * Asks the server to delete bean.id for the current user. A response with errCode equal to
	 * ERROR_CODE_OK returns RESULT_OK and closes the screen. Any other errCode shows the server's
	 * msg, and a null result shows the generic server error; in both cases the screen stays open.
	 */
	private void delete() {
		// The progress dialog is dismissed first in every branch of onSucess.
		showProgressDialog("");
		userInfo = SoftApplication.softApplication.getUserInfo();
		Request request = RequestMaker.getInstance().deleteCheDuiInfo(userInfo.user.id, bean.id);
		getNetWorkDate(request, new SubBaseParser<SubBaseResponse>(SubBaseResponse.class),
				new OnCompleteListener<SubBaseResponse>(this) {

					@Override
					public void onSucess(SubBaseResponse result, String resultString) {
						dismissProgressDialog();
						if (result != null) {
							if (result.errCode == Constants.ERROR_CODE_OK) {
								showToast("删除成功");
								setResult(RESULT_OK);
								finish();
							} else {
								showToast(result.msg);
							}
						} else {
							showToast(getString(R.string.server_error));
						}
					}
				});
	}

	/**
	 * Connectivity changes are ignored on this screen.
	 */
	@Override
	public void onNetChanged(boolean oldStatus, boolean newStatus) {

	}

	/**
	 * 启用
	 */
	private void startCheDui() {
		showProgressDialog("");
		userInfo = SoftApplication.softApplication.getUserInfo();
		// Passes "1" as the third argument; pauseCheDui calls this same builder with "0".
		Request request = RequestMaker.getInstance().startCheDui(userInfo.user.id, bean.id, "1");
		getNetWorkDate(request, new SubBaseParser<SubBaseResponse>(SubBaseResponse.class),
				new OnCompleteListener<SubBaseResponse>(this) {

					@Override
					public void onSucess(SubBaseResponse result, String resultString) {
						dismissProgressDialog();
						if (result != null) {
							if (result.errCode == Constants.ERROR_CODE_OK) {
								showToast("启用成功");
								setResult(RESULT_OK);
								finish();
							} else {
								showToast(result.msg);
							}
						} else {
							showToast(getString(R.string.server_error));
						}
					}
				});
	}

	/**
	 * 暂停
	 */
	private void pauseCheDui() {
		showProgressDialog("");
		userInfo = SoftApplication.softApplication.getUserInfo();
		// Uses the same request builder as startCheDui, so enabling and pausing differ only in
		// this flag and in the toast text.
		Request request = RequestMaker.getInstance().startCheDui(userInfo.user.id, bean.id, "0");
		getNetWorkDate(request, new SubBaseParser<SubBaseResponse>(SubBaseResponse.class),
				new OnCompleteListener<SubBaseResponse>(this) {

					@Override
					public void onSucess(SubBaseResponse result, String resultString) {
						dismissProgressDialog();
						if (result != null) {
							if (result.errCode == Constants.ERROR_CODE_OK) {
								showToast("暂停成功");
								setResult(RESULT_OK);
								finish();
							} else {
								showToast(result.msg);
							}
						} else {
							showToast(getString(R.string.server_error));
						}
					}
				});
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a RESULT_OK from the edit screen is handled. Just the plan volume and the check
		// label are redrawn from its extras, and bean takes both values.
		if (resultCode == RESULT_OK) {
			if (requestCode == RequestCode) {//修改车队信息的请求码
				// The edit screen sends check as "1" or "0" and planvalume as the raw text typed
				// into its field.
				String planvalume=data.getStringExtra("planvalume");
				String check=data.getStringExtra("check");
				if(check.equals("1")){
					tv_check.setText("是");
				}else{
					tv_check.setText("否");
				}
				tv_planvalume.setText(planvalume);
				// Writing the values back into bean makes a later edit start from them, because
				// this same bean is passed to the edit screen again.
				bean.task_quantity = planvalume;
				bean.is_sh = check;
			}
		}
	}
}
