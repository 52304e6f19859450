/*
 * Shows the fields of one vehicle bean passed in the "bean" extra and offers two actions, each
 * behind a confirmation dialog. Confirming calls cancelTaskInfo or delayTaskInfo, which send the
 * current user's id, an action name and the bean id to the server. On an OK error code the screen
 * sets RESULT_OK and closes, so a caller that used startActivityForResult, such as
 * InvalidCarEditActivity, can reload. Other replies show a toast and keep the screen open.
 */
package com.brameria.ebusinessplatform.main.activity;

import android.annotation.SuppressLint;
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
import com.brameria.ebusinessplatform.main.bean.ItemBean;
import com.brameria.ebusinessplatform.widget.CustomDialog;
import com.brameria.ebusinessplatform.widget.MyTitleBar;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

/**
 *  车辆详情
 */
public class InvalidCarDetailActivity extends BaseActivity implements OnClickListener{
	@ViewInject(R.id.mTitleBar)
	MyTitleBar mTitleBar;
	private ItemBean bean;
	private TextView  tv_hetonghao,tv_carnum,tv_sheepname,
	tv_goodsname,tv_workplace,tv_cheduiname,tv_youxiaotime;
	private UserInfo userInfo;
	private Button bt_canceltask,bt_delay;
	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_invalidcardetail);
		ViewUtils.inject(this);
	}
	@SuppressLint("NewApi")
	@Override
	public void initView() {
		mTitleBar.setTitle("车辆详情");
		mTitleBar.setLeftBg(R.drawable.back);
		findViewById(R.id.rl_left).setOnClickListener(this);
		//拿到传过来的值
		bean = (ItemBean) getIntent().getExtras().getSerializable("bean");
		tv_hetonghao = (TextView) findViewById(R.id.tv_hetonghao);
		tv_carnum = (TextView) findViewById(R.id.tv_carnum);
		tv_sheepname = (TextView) findViewById(R.id.tv_sheepname);
		tv_goodsname = (TextView) findViewById(R.id.tv_goodsname);
		tv_workplace = (TextView) findViewById(R.id.tv_workplace);
		tv_cheduiname = (TextView) findViewById(R.id.tv_cheduiname);
		tv_youxiaotime = (TextView) findViewById(R.id.tv_youxiaotime);
		bt_canceltask = (Button) findViewById(R.id.bt_canceltask);
		bt_canceltask.setOnClickListener(this);
		bt_delay = (Button) findViewById(R.id.bt_delay);
		bt_delay.setOnClickListener(this);
		//赋值
		tv_hetonghao.setText(bean.pact_no);
		tv_carnum.setText(bean.carno);
		tv_sheepname.setText(bean.boat_name);
		tv_goodsname.setText(bean.goods_type);
		tv_workplace.setText(bean.pile);
		tv_cheduiname.setText(bean.customer_name);
		tv_youxiaotime.setText(bean.validtime);
		
	}
	@Override
	public void onNetChanged(boolean oldStatus, boolean newStatus) {
		
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_left:
			finish();
			break;
			//取消任务
		case R.id.bt_canceltask:
			// Both action cases build the same dialog layout and change only the title, message
			// and confirm action; the dialog's views are looked up before show().
			final CustomDialog dialog = new CustomDialog(this, R.layout.dialog_exchange_message,
					R.style.CustomDialogTheme);
			TextView message = (TextView) dialog.findViewById(R.id.message);
			Button bt_confrim = (Button) dialog.findViewById(R.id.bt_confrim);
			TextView tv_btn_title = (TextView) dialog.findViewById(R.id.tv_btn_title);
			tv_btn_title.setText("温馨提示");
			message.setText("是否确定取消任务?");
			bt_confrim.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// Dismisses first, so the dialog is gone before the request's progress dialog
					// appears.
					dialog.dismiss();
					cancelTaskInfo();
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
			//延期
		case R.id.bt_delay:
			final CustomDialog delayDialog = new CustomDialog(this, R.layout.dialog_exchange_message,
					R.style.CustomDialogTheme);
			TextView delayMessage = (TextView) delayDialog.findViewById(R.id.message);
			Button delayConfirm = (Button) delayDialog.findViewById(R.id.bt_confrim);
			TextView delayTitle = (TextView) delayDialog.findViewById(R.id.tv_btn_title);
			delayTitle.setText("温馨提示");
			// The prompt mentions a one-day extension, but the request built below carries no
			// length, only the action name and id.
			delayMessage.setText("是否确定延期？（延长期限为一天）");
			delayConfirm.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					delayDialog.dismiss();
					delayTaskInfo();
				}
			});
			Button delayCancel = (Button) delayDialog.findViewById(R.id.bt_cancel);
			delayCancel.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					delayDialog.dismiss();
				}
			});
			delayDialog.show();
			break;
		default:
			break;
		}
		
	}
	//请求取消任务的数据
	private void cancelTaskInfo() {
		showProgressDialog("");
		// User info is read from the application object at request time; it must hold a logged-in
		// user, or user.id fails.
		userInfo = SoftApplication.softApplication.getUserInfo();
		String id = bean.id;
		// The id is wrapped in square brackets, so an id of 42 is sent as "[42]", a one-element
		// list.
		Request request = RequestMaker.getInstance().cancelTaskInfo(userInfo.user.id,"cancleCars","[" +id+"]");
		getNetWorkDate(request, new SubBaseParser<SubBaseResponse>(SubBaseResponse.class),
				new OnCompleteListener<SubBaseResponse>(this) {
					@Override
					public void onSucess(SubBaseResponse result,
							String resultString) {
						dismissProgressDialog();
						if (result != null) {
							if (result.errCode == Constants.ERROR_CODE_OK) {
								showToast("取消成功");
								// RESULT_OK tells the caller to reload, and finish() returns to
								// it.
								setResult(RESULT_OK);
								finish();
							} else {
								// A non-OK reply shows the server's message and leaves the screen
								// open, so the action can be tried again.
								showToast(result.msg);
							}
						} else {
							showToast(getString(R.string.server_error));
						}
						
					}
				});
	}
	//延期接口
	private void delayTaskInfo() {
		showProgressDialog("");
		userInfo = SoftApplication.softApplication.getUserInfo();
		String id = bean.id;
		// Same request shape as the cancel call, with a different action name and RequestMaker
		// method.
		Request request = RequestMaker.getInstance().delayTaskInfo(userInfo.user.id,"xushiCars", "["+id+"]");
		getNetWorkDate(request, new SubBaseParser<SubBaseResponse>(SubBaseResponse.class),
				new OnCompleteListener<SubBaseResponse>(this) {
					@Override
					public void onSucess(SubBaseResponse result,
							String resultString) {
						dismissProgressDialog();
						if (result != null) {
							if (result.errCode == Constants.ERROR_CODE_OK) {
								showToast("延期成功");
								// Same success handling as the cancel path: toast, RESULT_OK,
								// close.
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
}
