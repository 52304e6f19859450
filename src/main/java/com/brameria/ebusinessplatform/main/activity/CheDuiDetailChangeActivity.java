/*
 * Edit form for one fleet entry received under the "bean" extra. Only the plan volume and a yes/no
 * check pair can be edited; the other fields are shown read-only. On save it sends the entry's ids
 * and status unchanged, together with the new plan volume, the check value, the user's tel_name
 * and the current time. After a successful save it returns planvalume and check with RESULT_OK,
 * and CheDuiDetailActivity reads them under the same keys.
 */
package com.brameria.ebusinessplatform.main.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.CheckBox;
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
import com.brameria.ebusinessplatform.widget.MyTitleBar;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 修改车队信息详情
 */
public class CheDuiDetailChangeActivity extends BaseActivity implements OnClickListener {
	@ViewInject(R.id.mTitleBar)
	MyTitleBar mTitleBar;
	private UserInfo userInfo;
	private ItemsBean bean;
	private TextView tv_cheduiname;// 车队名称
	private TextView et_planvalume;// 计划供货量
	private TextView tv_doneshugang;// 已完成数量
	private TextView tv_donepaiqian;// 已完成派遣量
	private TextView tv_status;// 状态
	private TextView tv_handleman;// 操作人
	private TextView tv_handletime;// 操作时间
	private CheckBox cb_checkbox_yes;
	private CheckBox cb_checkbox_no;
	private Request request;
	/**
	 * Mirrors the two check boxes: "1" for yes, "0" for no. It starts from bean.is_sh and is both
	 * sent and returned on save.
	 */
	private String check;

	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_cheduidetailchange);
		ViewUtils.inject(this);
	}

	@SuppressLint("NewApi")
	@Override
	public void initView() {
		mTitleBar.setTitle("车队信息详情");
		mTitleBar.setRightText("保存");
		mTitleBar.setLeftBg(R.drawable.back);
		findViewById(R.id.rl_left).setOnClickListener(this);
		findViewById(R.id.tv_right).setVisibility(View.VISIBLE);
		findViewById(R.id.rl_right).setOnClickListener(this);

		bean = (ItemsBean) getIntent().getExtras().getSerializable("bean");
		tv_cheduiname = (TextView) findViewById(R.id.tv_cheduiname);
		et_planvalume = (TextView) findViewById(R.id.et_planvalume);
		tv_doneshugang = (TextView) findViewById(R.id.tv_doneshugang);
		tv_donepaiqian = (TextView) findViewById(R.id.tv_donepaiqian);
		tv_status = (TextView) findViewById(R.id.tv_status);
		tv_handleman = (TextView) findViewById(R.id.tv_handleman);
		tv_handletime = (TextView) findViewById(R.id.tv_handletime);
		cb_checkbox_yes = (CheckBox) findViewById(R.id.cb_checkbox_yes);
		cb_checkbox_no = (CheckBox) findViewById(R.id.cb_checkbox_no);
		// Any is_sh other than "1" starts with the no box checked.
		if (bean.is_sh.equals("1")) {
			cb_checkbox_yes.setChecked(true);
			check = "1";
		} else {
			cb_checkbox_no.setChecked(true);
			check = "0";
		}
		// A click always leaves the clicked box checked and clears the other, so the pair acts as
		// one choice and can never end with both unchecked.
		cb_checkbox_yes.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				cb_checkbox_yes.setChecked(true);
				cb_checkbox_no.setChecked(false);
				check = "1";
			}
		});
		cb_checkbox_no.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				cb_checkbox_yes.setChecked(false);
				cb_checkbox_no.setChecked(true);
				check = "0";
			}
		});

		tv_cheduiname.setText(bean.customer_name);
		et_planvalume.setText(bean.task_quantity);
		tv_doneshugang.setText(bean.net + "");
		tv_donepaiqian.setText(bean.dispacher_net + "");
		if (bean.status.equals("0")) {
			tv_status.setText("未启用");
		} else if (bean.status.equals("1")) {
			tv_status.setText("启用");
		} else if (bean.status.equals("2")) {
			tv_status.setText("暂停");
		}
		tv_handleman.setText(bean.operator);
		tv_handletime.setText(bean.op_time);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_left:
			finish();
			break;
		case R.id.rl_right:
			// There is no confirmation here, because the detail screen already asked before
			// opening this form.
			saveCheDuiInfo();
			break;
		}
	}

	private void saveCheDuiInfo() {
		showProgressDialog("");
		userInfo = SoftApplication.softApplication.getUserInfo();
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		// Taken as plain text with no numeric check, so an empty field is sent and returned as an
		// empty string.
		final String planvalume = et_planvalume.getText().toString();
		// The ids and status come straight from bean. The operator is the user's tel_name, and the
		// operation time is the current time formatted as yyyy-MM-dd HH:mm:ss.
		request = RequestMaker.getInstance().changeCheDuiDetail(userInfo.user.id, bean.id, bean.fk_car_team_info_id,
				bean.fk_att_scatter_req_id, planvalume, bean.status, userInfo.user.tel_name, df.format(new Date()), check);
		getNetWorkDate(request, new SubBaseParser<SubBaseResponse>(SubBaseResponse.class),
				new OnCompleteListener<SubBaseResponse>(this) {

					@Override
					public void onSucess(SubBaseResponse result, String resultString) {
						dismissProgressDialog();
						if (result != null) {
							if (result.errCode == Constants.ERROR_CODE_OK) {
								showToast("保存成功");
								Intent intent=new Intent();
								// These keys must match the ones read in
								// CheDuiDetailActivity.onActivityResult.
								intent.putExtra("planvalume", planvalume);
								intent.putExtra("check", check);
								setResult(RESULT_OK, intent);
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

}
