/*
 * Base callback for network requests. Subclasses must implement onSucess, and both failure paths
 * show a toast and then call onFailed. When the server's error message equals the fixed re-login
 * text, codeError also clears the stored user info, resets the alias, logs out, starts the login
 * screen by intent action and finishes the current screen.
 */
package com.brameria.ebusinessplatform.framework.network;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.brameria.ebusinessplatform.R;
import com.brameria.ebusinessplatform.application.SoftApplication;
import com.brameria.ebusinessplatform.framework.bean.BaseResponse;
import com.brameria.ebusinessplatform.framework.bean.DataHull;
import com.brameria.ebusinessplatform.framework.spfs.SharedPrefHelper;
import com.brameria.ebusinessplatform.util.ToastUtils;

public abstract class OnCompleteListener<T extends BaseResponse> {

	private Context ct;

	public OnCompleteListener(Context ct) {
		this.ct = ct;
	}

	/**
	 * Does nothing by default, so a subclass that doesn't override it ignores the raw DataHull.
	 */
	public void onCompleted(DataHull<T> result) {

	}

	public abstract void onSucess(T result, String resultString);

	/**
	 * Falls back to the server_error string when msg is null. A null result itself would throw
	 * here before any toast is shown.
	 */
	public void codeError(T result) {
		ToastUtils.showToast(ct, result.msg != null ? result.msg : ct.getString(R.string.server_error));
		// Exact string match on the message. Any other wording, or null, skips the logout branch
		// and goes straight to onFailed.
		if ("请重新登录".equals(result.msg)) {
			SharedPrefHelper.getInstance().setUserInfo(null);
			SoftApplication.softApplication.setAlias("");
			SoftApplication.softApplication.logout();
			Intent intent = new Intent();
			intent.setAction("com.brameria.ebusinessplatform.login.activity.LoginActivity");
			// The cast on the next line requires ct to be an Activity. Any other Context reaches
			// this branch and throws ClassCastException after the login screen has been started.
			ct.startActivity(intent);
			((Activity) ct).finish();
		}
		onFailed();
	}

	public void onPostFail() {
		ToastUtils.showToast(ct, R.string.server_error);
		onFailed();
	}

	/** Runs after codeError and onPostFail, so that a screen can end what the request started. */
	public void onFailed() {
	}
}
