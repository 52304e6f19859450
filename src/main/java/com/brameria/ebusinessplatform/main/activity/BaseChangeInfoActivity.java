/*
 * Shows the logged-in user's company, email, contact name and mobile, and lets the user edit the
 * email and mobile. Submitting checks both fields in a fixed order and sends them with the user
 * id. On success the nested info from the response replaces the cached user, both in the
 * application and in shared preferences, and the screen finishes with RESULT_OK.
 */
package com.brameria.ebusinessplatform.main.activity;

import android.annotation.SuppressLint;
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
import com.brameria.ebusinessplatform.framework.spfs.SharedPrefHelper;
import com.brameria.ebusinessplatform.login.bean.UserInfo;
import com.brameria.ebusinessplatform.util.EmailUtil;
import com.brameria.ebusinessplatform.util.StringUtil;
import com.brameria.ebusinessplatform.util.VerifyCheck;
import com.brameria.ebusinessplatform.widget.MyTitleBar;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

public class BaseChangeInfoActivity extends BaseActivity implements
		View.OnClickListener {
	@ViewInject(R.id.mTitleBar)
	MyTitleBar mTitleBar;
	private TextView tv_companyname;
	private EditText et_email;
	private TextView tv_contractname;
	private EditText et_mobile;

	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_basechangeinfo);
		ViewUtils.inject(this);
	}

	@SuppressLint("NewApi")
	@Override
	public void initView() {
		mTitleBar.setTitle("基本资料");
		mTitleBar.setRightText("提交");
		mTitleBar.setLeftBg(R.drawable.back);
		findViewById(R.id.rl_left).setOnClickListener(this);
		findViewById(R.id.tv_right).setVisibility(View.VISIBLE);
		findViewById(R.id.rl_right).setOnClickListener(this);
		tv_companyname = (TextView) findViewById(R.id.tv_companyname);
		et_email = (EditText) findViewById(R.id.et_email);
		tv_contractname = (TextView) findViewById(R.id.tv_contractname);
		et_mobile = (EditText) findViewById(R.id.et_mobile);
		
		// Needs a logged-in user whose user_e_mail and tel are non-null, since their lengths are
		// read to place the cursor.
		UserInfo userInfo = SoftApplication.softApplication.getUserInfo();
		tv_companyname.setText(userInfo.user.customer_name);
		et_email.setText(userInfo.user.user_e_mail);
		// Puts the cursor after the existing text so edits append to it.
		et_email.setSelection(userInfo.user.user_e_mail.length());
		tv_contractname.setText(userInfo.user.tel_name);
		et_mobile.setText(userInfo.user.tel);
		et_mobile.setSelection(userInfo.user.tel.length());
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_left:
			finish();
			break;
		case R.id.rl_right:
			CommitBaseInfo();
			break;
		default:
			break;
		}
	}

	private void CommitBaseInfo() {
		UserInfo userInfo = SoftApplication.softApplication.getUserInfo();
		String email = et_email.getText().toString();
		String tel = et_mobile.getText().toString();
		// Checks run email empty, email format, mobile empty, then mobile format. The first
		// failure shows its toast, focuses that field and returns, so only one error shows per
		// submit.
		if (StringUtil.isNullOrEmpty(email)) {
			showToast("请输入邮箱");
			et_email.requestFocus();
			return;
		}
		boolean isEmail = EmailUtil.isEmail(email);
		if (!isEmail) {
			showToast("邮箱格式有误");
			et_email.requestFocus();
			return;
		}
		if (StringUtil.isNullOrEmpty(tel)) {
			showToast("请输入手机号");
			et_mobile.requestFocus();
			return;
		}
		boolean isMobilePhoneVerify = VerifyCheck.isMobilePhoneVerify(tel);
		if (!isMobilePhoneVerify) {
			showToast("手机号格式有误");
			et_mobile.requestFocus();
			return;
		}
		// Passes the fixed action string "registerEdit" together with the two validated values.
		Request request = RequestMaker.getInstance().saveBaseinfo(
				userInfo.user.id,"registerEdit",email,tel);
		getNetWorkDate(request, new SubBaseParser<UserInfo>(UserInfo.class),
				new OnCompleteListener<UserInfo>(this) {

					@Override
					public void onSucess(UserInfo result, String resultString) {
						if(result != null ){
							if(result.errCode == Constants.ERROR_CODE_OK){
								// Stores result.info, the nested user from the response, not the
								// outer result.
								softApplication.setUserInfo(result.info);
								// Saves the raw response text so the stored copy matches the
								// in-memory user just set.
								SharedPrefHelper.getInstance().setUserInfo(resultString);
								showToast("提交成功");
								// RESULT_OK lets the calling screen know the profile changed
								// before this screen finishes.
								setResult(RESULT_OK);
								BaseChangeInfoActivity.this.finish();
							}else{
								// A non-OK errCode shows the server's message and keeps the form
								// open for another try.
								showToast(result.msg);
							}
						}else{
							showToast(getString(R.string.server_error));
						}
					}
				});
		
	}

	@Override
	public void onNetChanged(boolean oldStatus, boolean newStatus) {

	}

}
