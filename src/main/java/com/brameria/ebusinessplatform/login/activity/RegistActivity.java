/*
 * Drives a phone-number registration form. onClick validates the mobile number first, then either
 * requests an SMS code or, once a code is entered, hands off to onSubmit, which checks the
 * password pair and posts its MD5 hash. Every server call goes through send, which runs the given
 * Runnable from the listener's onSucess callback. After a code request succeeds, handler counts
 * down once a second on the code button and re-enables it at zero. codeRequest, onSubmit and
 * bindPwd are overridable hooks, so a subclass can swap requests and layouts while keeping the
 * validation.
 */
package com.brameria.ebusinessplatform.login.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.brameria.ebusinessplatform.R;
import com.brameria.ebusinessplatform.framework.activity.BaseActivity;
import com.brameria.ebusinessplatform.framework.bean.SubBaseResponse;
import com.brameria.ebusinessplatform.framework.network.OnCompleteListener;
import com.brameria.ebusinessplatform.framework.network.Request;
import com.brameria.ebusinessplatform.framework.network.RequestMaker;
import com.brameria.ebusinessplatform.framework.parser.SubBaseParser;
import com.brameria.ebusinessplatform.util.CrcUtil;
import com.brameria.ebusinessplatform.util.StringUtil;
import com.brameria.ebusinessplatform.util.VerifyCheck;
import com.brameria.ebusinessplatform.widget.MyTitleBar;

/**
 * 注册：手机号、短信验证码、密码；成功后回到登录页。FindPwdActivity 沿用它的验证码与密码检查。
 */
public class RegistActivity extends BaseActivity implements View.OnClickListener {

	protected MyTitleBar mTitleBar;
	protected EditText et_regist_phone;
	protected EditText et_regist_code;
	protected EditText et_password;
	protected EditText et_repassword;
	protected Button btn_getcode;
	/**
	 * Seconds left on the code button; set to MAX_TIME by a successful code request and
	 * decremented by handler.
	 */
	private int time;

	@Override
	public void setContentLayout() {
		setContentView(R.layout.regist);
	}

	@Override
	public void initView() {
		mTitleBar = (MyTitleBar) findViewById(R.id.mTitleBar);
		mTitleBar.setTitle("注册");
		mTitleBar.setLeftBack(this);
		et_regist_phone = (EditText) findViewById(R.id.et_regist_phone);
		et_regist_code = (EditText) findViewById(R.id.et_regist_code);
		btn_getcode = (Button) findViewById(R.id.btn_getcode);
		btn_getcode.setOnClickListener(this);
		// Goes through the overridable hook so that a subclass can bind the controls of its own
		// layout instead.
		bindPwd();
	}

	/** 密码、确认密码与提交按钮 */
	protected void bindPwd() {
		et_password = (EditText) findViewById(R.id.et_password);
		et_repassword = (EditText) findViewById(R.id.et_repassword);
		findViewById(R.id.bt_regist).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// The phone check comes before any button's action, so both the code button and submit
		// need a valid number; the code field is required only for submit.
		String mobile = et_regist_phone.getText().toString().trim();
		if (StringUtil.isNullOrEmpty(mobile)) {
			showToast("请输入手机号");
		} else if (!VerifyCheck.isMobilePhoneVerify(mobile)) {
			showToast("手机号格式有误");
		} else if (v.getId() == R.id.btn_getcode) {
			send(codeRequest(mobile), new Runnable() {
				public void run() {
					showToast("获取成功");
					// Set before the first message, so the button shows the full count at once; if
					// MAX_TIME were 60 it would read 60s, then 59s a second later.
					time = LoginActivity.MAX_TIME;
					btn_getcode.setEnabled(false);
					handler.sendEmptyMessage(0);
				}
			});
		} else if (StringUtil.isNullOrEmpty(et_regist_code.getText().toString().trim())) {
			showToast("请输入验证码");
		} else {
			// Any other click on this listener, such as the submit button, arrives here with the
			// trimmed phone and code.
			onSubmit(v, mobile, et_regist_code.getText().toString().trim());
		}
	}

	protected Request codeRequest(String mobile) {
		return RequestMaker.getInstance().getCodeRequest(mobile);
	}

	protected void onSubmit(View v, String mobile, String code) {
		String md5Pwd = checkedPwd();
		if (md5Pwd != null) {
			send(RequestMaker.getInstance().regist(mobile, code, md5Pwd), new Runnable() {
				public void run() {
					showToast("注册成功");
					finish();
				}
			});
		}
	}

	/** 密码 6-20 位且两次一致时返回其 MD5，否则提示并返回 null */
	protected String checkedPwd() {
		String pwd = et_password.getText().toString().trim();
		// Length is measured after trim, so surrounding spaces don't count; for example "  abc12
		// " trims to length 5 and is rejected.
		if (pwd.length() < 6 || pwd.length() > 20) {
			showToast("密码长度应为6-20位");
		} else if (!pwd.equals(et_repassword.getText().toString().trim())) {
			showToast("确认密码不正确");
		} else {
			try {
				return CrcUtil.MD5(pwd);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	/** 发出请求，errCode 为 0 时执行 then，否则提示 msg */
	protected void send(Request request, final Runnable then) {
		getNetWorkDate(request, new SubBaseParser<SubBaseResponse>(SubBaseResponse.class),
				new OnCompleteListener<SubBaseResponse>(this) {
					@Override
					public void onSucess(SubBaseResponse result, String resultString) {
						then.run();
					}
				});
	}

	/**
	 * Countdown loop: while time > 0, each message schedules the next one a second later and shows
	 * the current value; once time reaches 0 the button text resets and the button is enabled
	 * again.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (time > 0) {
				handler.sendEmptyMessageDelayed(0, 1000);
				// Post-decrement shows the value before it drops, so with time 3 the labels are
				// 3s, 2s, 1s, and the reset comes on the fourth message.
				btn_getcode.setText(time-- + "s");
			} else {
				btn_getcode.setText(R.string.get_SMS_Code);
				btn_getcode.setEnabled(true);
			}
		}
	};

	@Override
	public void onNetChanged(boolean oldStatus, boolean newStatus) {
	}
}
