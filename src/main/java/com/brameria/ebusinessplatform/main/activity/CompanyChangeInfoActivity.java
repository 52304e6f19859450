/*
 * Shows a company record passed in by the calling screen and lets the user edit only its contact
 * fields before sending them to the server. initView reads the CompanyBean from the starting
 * intent, shows the registration, bank and description fields as plain text and puts the eight
 * contact fields into edit texts. The right title button runs saveCompanyInfo, which reads the
 * edited values and posts them with the logged-in user's ids. On a success code the screen returns
 * RESULT_OK and closes, and CompanyInfoActivity uses that result to reload the record. The left
 * title button closes the screen without saving or setting a result.
 */
package com.brameria.ebusinessplatform.main.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;
import android.widget.EditText;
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
import com.brameria.ebusinessplatform.widget.MyTitleBar;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

public class CompanyChangeInfoActivity extends BaseActivity implements View.OnClickListener {
	private TextView tv_customname;// 公司名称
	private TextView tv_customshortname;// 公司简称
	private TextView tv_econature;// 经济性质
	private TextView tv_belongindustry;// 所属行业
	/**
	 * These eight edit texts, down to the web address field, are the only values saveCompanyInfo
	 * reads back; the text views are for display only.
	 */
	private EditText et_contractman;// 联系人
	private EditText et_contractplace;// 联系地址
	private EditText et_contractphone;// 联系人电话
	private EditText et_mobphone;// 手机号码
	private EditText et_chuanzhen;// 传真
	private EditText et_email;// 邮箱
	private EditText et_postcode;// 邮政编码
	private EditText et_wangzhi;// 公司网址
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
	 * Record received from the caller in initView; it is only read to fill the form, and the save
	 * request does not use it.
	 */
	private CompanyBean bean;
	@ViewInject(R.id.mTitleBar)
	MyTitleBar mTitleBar;

	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_companychangeinfo);
		// Injection runs after setContentView so the @ViewInject field mTitleBar can be found in
		// the inflated layout, and initView relies on mTitleBar being set.
		ViewUtils.inject(this);
	}

	@SuppressLint("NewApi")
	@Override
	public void initView() {
		mTitleBar.setTitle("公司信息");
		mTitleBar.setRightText("保存");
		mTitleBar.setLeftBg(R.drawable.back);
		findViewById(R.id.rl_left).setOnClickListener(this);
		findViewById(R.id.tv_right).setVisibility(View.VISIBLE);
		findViewById(R.id.rl_right).setOnClickListener(this);
		// The extras and the "bean" entry are expected to be present, because every line that
		// fills the form below dereferences the record.
		bean = (CompanyBean) getIntent().getExtras().getSerializable("bean");
		tv_customname = (TextView) findViewById(R.id.tv_customname);
		tv_customshortname = (TextView) findViewById(R.id.tv_customshortname);
		tv_econature = (TextView) findViewById(R.id.tv_econature);
		tv_belongindustry = (TextView) findViewById(R.id.tv_belongindustry);
		et_contractman = (EditText) findViewById(R.id.et_contractman);
		et_contractplace = (EditText) findViewById(R.id.et_contractplace);
		et_contractphone = (EditText) findViewById(R.id.et_contractphone);
		et_mobphone = (EditText) findViewById(R.id.et_mobphone);
		et_chuanzhen = (EditText) findViewById(R.id.et_chuanzhen);
		et_email = (EditText) findViewById(R.id.et_email);
		et_postcode = (EditText) findViewById(R.id.et_postcode);
		et_wangzhi = (EditText) findViewById(R.id.et_wangzhi);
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
		tv_customname.setText(bean.customer_name);
		tv_customshortname.setText(bean.customer_shortname);
		tv_econature.setText(bean.economy_type);
		tv_belongindustry.setText(bean.industry);
		et_contractman.setText(bean.linkman);
		// Each edit text gets its value and then a selection at the value's length, which puts the
		// cursor after the prefilled text; the length calls mean these contact fields of the bean
		// are expected to be non-null.
		et_contractman.setSelection(bean.linkman.length());
		et_contractplace.setText(bean.address);
		et_contractplace.setSelection(bean.address.length());
		et_contractphone.setText(bean.tel);
		et_contractphone.setSelection(bean.tel.length());
		et_mobphone.setText(bean.mobile);
		et_mobphone.setSelection(bean.mobile.length());
		et_chuanzhen.setText(bean.fax);
		et_chuanzhen.setSelection(bean.fax.length());
		et_email.setText(bean.email);
		et_email.setSelection(bean.email.length());
		et_postcode.setText(bean.postcode);
		et_postcode.setSelection(bean.postcode.length());
		et_wangzhi.setText(bean.net_address);
		et_wangzhi.setSelection(bean.net_address.length());
		// Registration and bank details are shown but cannot be edited here, and they are not part
		// of the save request.
		tv_farenpre.setText(bean.corporate_rep);
		tv_registmoney.setText(bean.register_capital);
		tv_yingyenum.setText(bean.business_licence);
		tv_nashuinum.setText(bean.tax_reg);
		tv_seanum.setText(bean.ciq_number);
		tv_bankaccount.setText(bean.bank_account);
		tv_registname.setText(bean.account_name);
		tv_registbank.setText(bean.bank_name);
		tv_customdes.setText(bean.supplier_brief);
		tv_add.setText(bean.remarks);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_left:
			finish();
			break;
		case R.id.rl_right:
			// There are no local checks before saving, so an emptied edit text is sent as an empty
			// string.
			saveCompanyInfo();
			break;
		default:
			break;
		}
	}

	/**
	 * 保存公司信息
	 */
	private void saveCompanyInfo() {
		// The user id and customer id come from the logged-in session held by SoftApplication, not
		// from the received bean.
		UserInfo userInfo = SoftApplication.softApplication.getUserInfo();
		String contractman = et_contractman.getText().toString();
		String contractplace = et_contractplace.getText().toString();
		String contractphone = et_contractphone.getText().toString();
		String mobphone = et_mobphone.getText().toString();
		String chuanzhen = et_chuanzhen.getText().toString();
		String email = et_email.getText().toString();
		String postcode = et_postcode.getText().toString();
		String wangzhi = et_wangzhi.getText().toString();
		// The argument order puts the address before the contact person, which differs from the
		// order of the fields on the form, so keep it matched to saveCompanyInfo's parameters when
		// changing this call.
		Request request = RequestMaker.getInstance().saveCompanyInfo(userInfo.user.id, userInfo.user.fk_crm_customer_id, contractplace, contractman, contractphone, mobphone, chuanzhen, email,
				postcode, wangzhi);
		// The reply is parsed as a CompanyBean, but only its errCode and msg are read.
		getNetWorkDate(request, new SubBaseParser<CompanyBean>(CompanyBean.class), new OnCompleteListener<CompanyBean>(this) {

			@Override
			public void onSucess(CompanyBean result, String resultString) {
				if (result != null) {
					if (result.errCode == Constants.ERROR_CODE_OK) {
						showToast("保存成功");
						// RESULT_OK tells CompanyInfoActivity to fetch the record again; leaving
						// through the back button sets no result, so the caller's display stays as
						// it was.
						setResult(Activity.RESULT_OK);
						finish();
					} else {
						// With a non-OK code the screen stays open and keeps the edits, so the
						// user can try again after reading the server's message.
						showToast(result.msg);
					}
				} else {
					// A null result means the reply could not be turned into a CompanyBean.
					showToast(getString(R.string.server_error));
				}
			}
		});
	}

	/**
	 * Network status changes need no handling on this screen.
	 */
	@Override
	public void onNetChanged(boolean oldStatus, boolean newStatus) {

	}
}
