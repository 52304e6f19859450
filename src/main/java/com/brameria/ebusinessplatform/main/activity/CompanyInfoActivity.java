/*
 * Loads the logged-in user's company record from the server and shows each field as read-only
 * text. initView sets up the title bar according to the user's permissions, finds the views and
 * calls initData, whose reply fills the views and keeps the record in bean. Once a record is
 * present, the edit button shows a notice dialog, and its confirm button opens
 * CompanyChangeInfoActivity with that record, expecting a result back. When that screen returns
 * RESULT_OK, onActivityResult runs initView again, which fetches the record afresh.
 */
package com.brameria.ebusinessplatform.main.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.brameria.ebusinessplatform.R;
import com.brameria.ebusinessplatform.application.SoftApplication;
import com.brameria.ebusinessplatform.contant.Constants;
import com.brameria.ebusinessplatform.framework.activity.BaseActivity;
import com.brameria.ebusinessplatform.framework.network.OnCompleteListener;
import com.brameria.ebusinessplatform.framework.network.Request;
import com.brameria.ebusinessplatform.framework.network.RequestMaker;
import com.brameria.ebusinessplatform.framework.parser.SubBaseParser;
import com.brameria.ebusinessplatform.login.bean.UserInfo;
import com.brameria.ebusinessplatform.main.bean.CompanyBean;
import com.brameria.ebusinessplatform.util.TurnToActivityUtils;
import com.brameria.ebusinessplatform.widget.CustomDialog;
import com.brameria.ebusinessplatform.widget.MyTitleBar;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

public class CompanyInfoActivity extends BaseActivity implements View.OnClickListener {

	private TextView tv_customname;// 公司名称
	private TextView tv_customshortname;// 公司简称
	private TextView tv_econature;// 经济性质
	private TextView tv_belongindustry;// 所属行业
	private TextView tv_contractman;// 联系人
	private TextView tv_contractplace;// 联系地址
	private TextView tv_contractphone;// 联系人电话
	private TextView tv_mobphone;// 手机号码
	private TextView tv_chuanzhen;// 传真
	private TextView tv_email;// 邮箱
	private TextView tv_postcode;// 邮政编码
	private TextView tv_wangzhi;// 公司网址
	private TextView tv_farenpre;// 法人代表
	private TextView tv_registmoney;// 注册资金
	private TextView tv_yingyenum;// 营业执照编号
	private TextView tv_nashuinum;// 纳税人编号
	private TextView tv_seanum;// 检验检疫编号
	private TextView tv_bankaccount;// 银行账号
	private TextView tv_registname;// 注册名称
	private TextView tv_registbank;// 注册银行
	private TextView tv_customdes;// 公司简述
	private TextView tv_add;// 备注
	/**
	 * Last record loaded by initData. It stays null until the first successful reply, which keeps
	 * the edit button from doing anything, and it is the record handed to the edit screen.
	 */
	private CompanyBean bean;
	/**
	 * Permission code copied from the session in initView; only the value "4" is checked.
	 */
	private String permissions;
	/**
	 * Request code for the edit screen. onActivityResult does not compare it, so any return with
	 * RESULT_OK causes a reload.
	 */
	private int RequestCode = 1001;
	@ViewInject(R.id.mTitleBar)
	MyTitleBar mTitleBar;

	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_companyinfo);
		// Injection must follow setContentView so that mTitleBar is found before initView uses it.
		ViewUtils.inject(this);
	}

	@SuppressLint("NewApi")
	@Override
	public void initView() {
		mTitleBar.setTitle("公司信息");
		UserInfo userInfo = SoftApplication.softApplication.getUserInfo();
		permissions = userInfo.permissions;
		// Users with permissions "4" get no edit button. permissions must be non-null here.
		if (permissions.equals("4")) {
			mTitleBar.setRightVisible(View.GONE);
		} else {
			mTitleBar.setRightVisible(View.VISIBLE);
			mTitleBar.setRightText("修改");
		}
		mTitleBar.setLeftBg(R.drawable.back);
		findViewById(R.id.rl_left).setOnClickListener(this);
		findViewById(R.id.tv_right).setVisibility(View.VISIBLE);
		findViewById(R.id.rl_right).setOnClickListener(this);
		tv_customname = (TextView) findViewById(R.id.tv_customname);
		tv_customshortname = (TextView) findViewById(R.id.tv_customshortname);
		tv_econature = (TextView) findViewById(R.id.tv_econature);
		tv_belongindustry = (TextView) findViewById(R.id.tv_belongindustry);
		tv_contractman = (TextView) findViewById(R.id.tv_contractman);
		tv_contractplace = (TextView) findViewById(R.id.tv_contractplace);
		tv_contractphone = (TextView) findViewById(R.id.tv_contractphone);
		tv_mobphone = (TextView) findViewById(R.id.tv_mobphone);
		tv_chuanzhen = (TextView) findViewById(R.id.tv_chuanzhen);
		tv_email = (TextView) findViewById(R.id.tv_email);
		tv_postcode = (TextView) findViewById(R.id.tv_postcode);
		tv_wangzhi = (TextView) findViewById(R.id.tv_wangzhi);
		tv_farenpre = (TextView) findViewById(R.id.tv_farenpre);
		tv_registmoney = (TextView) findViewById(R.id.tv_registmoney);
		tv_yingyenum = (TextView) findViewById(R.id.tv_yingyenum);
		tv_nashuinum = (TextView) findViewById(R.id.tv_nashuinum);
		tv_seanum = (TextView) findViewById(R.id.tv_seanum);
		tv_bankaccount = (TextView) findViewById(R.id.tv_bankaccount);
		tv_registname = (TextView) findViewById(R.id.tv_registname);
		tv_registbank = (TextView) findViewById(R.id.tv_registbank);
		tv_customdes = (TextView) findViewById(R.id.tv_customdes);
		tv_add = (TextView) findViewById(R.id.tv_add);
		// initData runs after every view is found because its reply writes straight into them.
		initData();
	}

	private void initData() {
		// The progress dialog is closed as the first step of onSucess.
		showProgressDialog("");
		UserInfo userInfo = SoftApplication.softApplication.getUserInfo();
		// Here the customer id comes first and the user id second, the reverse of the leading
		// arguments in the save request.
		Request request = RequestMaker.getInstance().getCompanyInfo(userInfo.user.fk_crm_customer_id, userInfo.user.id);
		getNetWorkDate(request, new SubBaseParser<CompanyBean>(CompanyBean.class), new OnCompleteListener<CompanyBean>(this) {

			@Override
			public void onSucess(CompanyBean result, String resultString) {
				dismissProgressDialog();
				if (result != null) {
					if (result.errCode == Constants.ERROR_CODE_OK) {
						// When the reply has no nested record, bean and the displayed text keep
						// whatever they held before.
						if (result.customerId != null) {
							// The nested customerId object is the company record, not the reply
							// itself, and it is what the edit screen receives.
							bean = result.customerId;
							tv_customname.setText(result.customerId.customer_name);
							tv_customshortname.setText(result.customerId.customer_shortname);
							tv_econature.setText(result.customerId.economy_type);
							tv_belongindustry.setText(result.customerId.industry);
							tv_contractman.setText(result.customerId.linkman);
							tv_contractplace.setText(result.customerId.address);
							tv_contractphone.setText(result.customerId.tel);
							tv_mobphone.setText(result.customerId.mobile);
							tv_chuanzhen.setText(result.customerId.fax);
							tv_email.setText(result.customerId.email);
							tv_postcode.setText(result.customerId.postcode);
							tv_wangzhi.setText(result.customerId.net_address);
							tv_farenpre.setText(result.customerId.corporate_rep);
							tv_registmoney.setText(result.customerId.register_capital);
							tv_yingyenum.setText(result.customerId.business_licence);
							tv_nashuinum.setText(result.customerId.tax_reg);
							tv_seanum.setText(result.customerId.ciq_number);
							tv_bankaccount.setText(result.customerId.bank_account);
							tv_registname.setText(result.customerId.account_name);
							tv_registbank.setText(result.customerId.bank_name);
							tv_customdes.setText(result.customerId.supplier_brief);
							tv_add.setText(result.customerId.remarks);
						}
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
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_left:
			finish();
			break;
		case R.id.rl_right:
			// Until a record has loaded there is nothing to edit.
			if (bean != null) {
				changeCompanyInfo();
			}
			break;
		default:
			break;
		}
	}

	/**
	 * 修改公司信息
	 */
	private void changeCompanyInfo() {
		// A new dialog is built on each press, and both its confirm and cancel buttons dismiss it.
		final CustomDialog dialog = new CustomDialog(this, R.layout.dialog_changeinfo_message, R.style.CustomDialogTheme);
		TextView message = (TextView) dialog.findViewById(R.id.message);
		Button bt_confrim = (Button) dialog.findViewById(R.id.bt_confrim);
		TextView tv_btn_title = (TextView) dialog.findViewById(R.id.tv_btn_title);
		tv_btn_title.setText("温馨提示");
		// Html.fromHtml turns the line breaks and the coloured font tag into styled text, so the
		// note about which fields may change stands apart from the prompt.
		message.setText(Html.fromHtml("请认真填写您的基本信息！<br/><br/><font color='#ff7a7b'>注：公司信息只可修改联系人及电话等联系信息，其他信息不可修改！</font>"));
		bt_confrim.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
				// The dialog is dismissed before the edit screen opens, and RequestCode sends that
				// screen's result back to onActivityResult.
				TurnToActivityUtils.turnToNormalActivityForResult(CompanyInfoActivity.this, CompanyChangeInfoActivity.class, RequestCode, bean);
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

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelling or pressing back on the edit screen gives no RESULT_OK, so the page is left
		// unchanged.
		if (resultCode == Activity.RESULT_OK) {
			// Running initView again repeats the title bar and listener setup, then initData shows
			// the progress dialog and replaces the displayed values with the server's copy.
			initView();
		}
	}

	/**
	 * Network status changes need no handling on this screen.
	 */
	@Override
	public void onNetChanged(boolean oldStatus, boolean newStatus) {

	}
}
