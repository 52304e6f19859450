/*
 * Reuses the registration screen's phone and code checks for password recovery, in two steps on
 * one activity. On the forget_pwd layout, btn_next sends the mobile and code for verification. On
 * success the pwd_set layout replaces it and the parent's password fields and submit button are
 * bound. The submit then goes through the same onClick validation and sends the MD5 of the new
 * password with that mobile and code.
 */
package com.brameria.ebusinessplatform.login.activity;

import android.view.View;

import com.brameria.ebusinessplatform.R;
import com.brameria.ebusinessplatform.framework.network.Request;
import com.brameria.ebusinessplatform.framework.network.RequestMaker;

/**
 * 找回密码：手机号与验证码（forget_pwd），下一步后设置新密码（pwd_set）。
 */
public class FindPwdActivity extends RegistActivity {

	@Override
	public void setContentLayout() {
		setContentView(R.layout.forget_pwd);
	}

	@Override
	public void initView() {
		super.initView();
		mTitleBar.setTitle("找回密码");
	}

	@Override
	protected void bindPwd() {
		findViewById(R.id.btn_next).setOnClickListener(this);
	}

	@Override
	protected Request codeRequest(String mobile) {
		return RequestMaker.getInstance().getFindPwdCode(mobile);
	}

	@Override
	protected void onSubmit(View v, final String mobile, final String code) {
		if (v.getId() == R.id.btn_next) {
			send(RequestMaker.getInstance().findPwdNext(mobile, code), new Runnable() {
				public void run() {
					// 手机号与验证码仍留在上一页的输入框里
					setContentView(R.layout.pwd_set);
					// Calls RegistActivity's bindPwd directly, because this class's own override
					// would only bind btn_next again.
					FindPwdActivity.super.bindPwd();
				}
			});
			return;
		}
		// Reached only from the submit button, since the btn_next branch returned above.
		String md5Pwd = checkedPwd();
		if (md5Pwd != null) {
			send(RequestMaker.getInstance().setNewPwd(mobile, code, md5Pwd), new Runnable() {
				public void run() {
					showToast("密码已重置");
					finish();
				}
			});
		}
	}
}
