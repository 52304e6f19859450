/*
 * Shows one vehicle dispatch record, passed in as a serialized ItemsBean under the intent extra
 * "bean", turning its status codes into readable labels, and lets the user delete it.
 * setContentLayout inflates the layout and injects mTitleBar; initView then fills the fields. The
 * title bar's right text acts as a delete entry that opens a confirmation dialog, and its confirm
 * button calls deleteCarsInfo. A successful delete sets RESULT_OK and closes the screen, so a
 * caller that started it for a result can refresh.
 */
package com.brameria.ebusinessplatform.main.activity;

import android.annotation.SuppressLint;
import android.view.View;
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
import com.brameria.ebusinessplatform.widget.CustomDialog;
import com.brameria.ebusinessplatform.widget.MyTitleBar;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

/**
 * 车辆信息
 * 
 */
public class CarInfoActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Filled by ViewUtils.inject in setContentLayout, so it is null until that call has run.
	 */
	@ViewInject(R.id.mTitleBar)
	MyTitleBar mTitleBar;
	private TextView tv_carnum;
	private TextView tv_weight;
	private TextView tv_canceltime;
	private TextView tv_handletime;
	private TextView tv_handleman;
	private TextView tv_planstatus;
	private TextView tv_checkstatus;
	private TextView tv_invalidstatus;
	private TextView tv_status;

	/**
	 * bean:车辆信息ItemsBean
	 */
	private ItemsBean bean;
	/**
	 * 用户信息
	 */
	private UserInfo userInfo;
	/**
	 * 请求
	 */
	private Request request;

	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_carinfo);
		// Injection must follow setContentView, because the @ViewInject fields are looked up in
		// the inflated layout.
		ViewUtils.inject(this);
	}

	@SuppressLint("NewApi")
	@Override
	public void initView() {
		mTitleBar.setTitle("车辆信息");
		mTitleBar.setRightText("删除");
		mTitleBar.setLeftBg(R.drawable.back);

		// The intent must carry a non-null ItemsBean under "bean"; every later read of bean,
		// including the id sent by the delete request, depends on it.
		bean = (ItemsBean) getIntent().getExtras().getSerializable("bean");

		findViewById(R.id.rl_left).setOnClickListener(this);
		// The right text is made visible so the delete entry shows, but taps are caught on the
		// enclosing rl_right.
		findViewById(R.id.tv_right).setVisibility(View.VISIBLE);
		findViewById(R.id.rl_right).setOnClickListener(this);

		tv_carnum = (TextView) findViewById(R.id.tv_carnum);
		tv_weight = (TextView) findViewById(R.id.tv_weight);
		tv_canceltime = (TextView) findViewById(R.id.tv_canceltime);
		tv_handletime = (TextView) findViewById(R.id.tv_handletime);
		tv_handleman = (TextView) findViewById(R.id.tv_handleman);
		tv_planstatus = (TextView) findViewById(R.id.tv_planstatus);
		tv_checkstatus = (TextView) findViewById(R.id.tv_checkstatus);
		tv_invalidstatus = (TextView) findViewById(R.id.tv_invalidstatus);
		tv_status = (TextView) findViewById(R.id.tv_status);

		tv_carnum.setText(bean.carno);
		// Appending an empty string turns net into a String, whatever its declared type.
		tv_weight.setText(bean.net + "");
		tv_canceltime.setText(bean.cancle_time);
		tv_handletime.setText(bean.handletime);
		tv_handleman.setText(bean.handler);
		// schedustatus, sh_status and lose are dereferenced with equals, so each must be non-null;
		// a code outside the listed values leaves that label as laid out.
		if (bean.schedustatus.equals("1")) {
			tv_planstatus.setText("已计划");
		} else if (bean.schedustatus.equals("2")) {
			tv_planstatus.setText("完成");
		} else if (bean.schedustatus.equals("3")) {
			tv_planstatus.setText("取消任务");
		}
		if (bean.sh_status.equals("0")) {
			tv_checkstatus.setText("未审核");
		} else if (bean.sh_status.equals("1")) {
			tv_checkstatus.setText("审核通过");
		} else if (bean.sh_status.equals("2")) {
			tv_checkstatus.setText("审核不通过");
		}
		// The overall status combines both codes. With schedustatus "1", the audit code picks the
		// label, so "1" with "2" shows 审核不通过. Codes "4" to "7" use schedustatus alone. "2" and "3"
		// match no branch here, so tv_status keeps its layout text.
		if (bean.schedustatus.equals("1") && bean.sh_status.equals("0")) {
			tv_status.setText("待审核");
		} else if (bean.schedustatus.equals("1") && bean.sh_status.equals("1")) {
			tv_status.setText("审核通过");
		} else if (bean.schedustatus.equals("1") && bean.sh_status.equals("2")) {
			tv_status.setText("审核不通过");
		} else if (bean.schedustatus.equals("4")) {
			tv_status.setText("已过皮");
		} else if (bean.schedustatus.equals("5")) {
			tv_status.setText("已过重");
		} else if (bean.schedustatus.equals("6")) {
			tv_status.setText("已退皮");
		} else if (bean.schedustatus.equals("7")) {
			tv_status.setText("已退货");
		}
		if (bean.lose.equals("0")) {
			tv_invalidstatus.setText("失效");
		} else if (bean.lose.equals("1")) {
			tv_invalidstatus.setText("未失效");
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_left:
			finish();
			break;
		case R.id.rl_right:
			// Deletion is offered only while schedustatus is "1" and sh_status is "0" or "1"; any
			// other combination makes the tap do nothing.
			if ((bean.schedustatus.equals("1") && bean.sh_status.equals("0"))
					|| (bean.schedustatus.equals("1") && bean.sh_status
							.equals("1"))) {
				final CustomDialog dialog = new CustomDialog(CarInfoActivity.this,
						R.layout.dialog_exchange_message,
						R.style.CustomDialogTheme);
				TextView message = (TextView) dialog.findViewById(R.id.message);
				Button bt_confrim = (Button) dialog
						.findViewById(R.id.bt_confrim);
				TextView tv_btn_title = (TextView) dialog
						.findViewById(R.id.tv_btn_title);
				tv_btn_title.setText("提示");
				message.setText("确定要删除该车辆信息吗?");
				bt_confrim.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The confirm dialog closes first; deleteCarsInfo then shows its own
						// progress dialog.
						dialog.dismiss();
						deleteCarsInfo();// 删除
					}
				});
				Button bt_cancel = (Button) dialog.findViewById(R.id.bt_cancel);
				bt_cancel.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.dismiss();
					}
				});
				dialog.show();
			}
			break;
		default:
			break;
		}
	}

	/**
	 * 删除
	 */
	private void deleteCarsInfo() {
		// The callback dismisses this progress dialog for every parsed outcome, whether success,
		// server error code or null result.
		showProgressDialog("");
		// Needs a logged-in user, because userInfo.user.id is sent together with the fixed action
		// name and the record's id.
		userInfo = SoftApplication.softApplication.getUserInfo();
		request = RequestMaker.getInstance().deleteCarsInfo(
				userInfo.user.id, "deletecardispacherinfo", bean.id);// 删除
		getNetWorkDate(request, new SubBaseParser<SubBaseResponse>(
				SubBaseResponse.class),
				new OnCompleteListener<SubBaseResponse>(CarInfoActivity.this) {

					@Override
					public void onSucess(SubBaseResponse result,
							String resultString) {
						dismissProgressDialog();
						if (result != null) {
							if (result.errCode == Constants.ERROR_CODE_OK) {
								showToast("删除成功");
								// RESULT_OK tells a caller waiting on a result that the record was
								// removed.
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
	public void onNetChanged(boolean oldStatus, boolean newStatus) {
	}
}
