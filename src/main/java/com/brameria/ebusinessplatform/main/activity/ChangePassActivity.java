/*
 * Changes the logged-in user's login password. The user fills in the old, new and confirmation
 * passwords, gets an SMS code, and then submits. Both getSmsCode and the save branch check the
 * three password fields in the same order before doing anything else. A successful code request
 * starts a 60-second countdown, driven by handler, that keeps the code button disabled. Saving
 * sends both MD5-hashed passwords, the SMS code and the check flag. On success the returned user
 * info replaces the application's copy, the raw response and the hashed new password are saved
 * through SharedPrefHelper, and the screen closes.
 */
package com.brameria.ebusinessplatform.main.activity;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import com.brameria.ebusinessplatform.R;
import com.brameria.ebusinessplatform.application.SoftApplication;
import com.brameria.ebusinessplatform.contant.Constants;
import com.brameria.ebusinessplatform.framework.activity.BaseActivity;
import com.brameria.ebusinessplatform.framework.bean.SubBaseResponse;
import com.brameria.ebusinessplatform.framework.network.OnCompleteListener;
import com.brameria.ebusinessplatform.framework.network.Request;
import com.brameria.ebusinessplatform.framework.network.RequestMaker;
import com.brameria.ebusinessplatform.framework.parser.SubBaseParser;
import com.brameria.ebusinessplatform.framework.spfs.SharedPrefHelper;
import com.brameria.ebusinessplatform.login.bean.UserInfo;
import com.brameria.ebusinessplatform.util.CrcUtil;
import com.brameria.ebusinessplatform.util.StringUtil;
import com.brameria.ebusinessplatform.widget.ClearEditText;
import com.brameria.ebusinessplatform.widget.MyTitleBar;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

/**
 * 更改登陆密码
 */
public class ChangePassActivity extends BaseActivity implements View.OnClickListener {
	@ViewInject(R.id.mTitleBar)
	MyTitleBar mTitleBar;
	private ClearEditText et_oldpass;
	private ClearEditText et_newpass;
	private ClearEditText et_secondpass;
    private EditText cet_sms_code;
	private CheckBox cb_checkbox_yes;
	private CheckBox cb_checkbox_no;
    private Button btn_getSmsCode;
    private Button btn_save;
    /**
     * Seconds left in the code-button countdown; set to 60 when a code is sent and lowered by one
     * on each handler tick.
     */
    private int time;
    /**
     * Suffix shown after the remaining seconds on the code button, giving text such as "59秒后重新获取".
     */
    String timeUnit = "秒后重新获取";
	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_changepass);
		ViewUtils.inject(this);
	}

	@SuppressLint("NewApi")
	@Override
	public void initView() {
		mTitleBar.setTitle("修改密码");
		mTitleBar.setLeftBg(R.drawable.back);
		findViewById(R.id.rl_left).setOnClickListener(this);
		et_oldpass = (ClearEditText) findViewById(R.id.et_oldpass);
		et_newpass = (ClearEditText) findViewById(R.id.et_newpass);
		et_secondpass = (ClearEditText) findViewById(R.id.et_secondpass);
		 cet_sms_code = (EditText) findViewById(R.id.cet_sms_code);
        cb_checkbox_yes = (CheckBox) findViewById(R.id.cb_checkbox_yes);
        cb_checkbox_yes.setOnClickListener(this);
        // The yes box starts checked, which matches check's initial "1".
        cb_checkbox_yes.setChecked(true);
    	cb_checkbox_no = (CheckBox) findViewById(R.id.cb_checkbox_no);
        cb_checkbox_no.setOnClickListener(this);
        btn_getSmsCode=(Button) findViewById(R.id.btn_getSmsCode);
		btn_getSmsCode.setOnClickListener(this);
		btn_save=(Button) findViewById(R.id.btn_save);
		btn_save.setOnClickListener(this);
	}
	/**
	 * Flag sent as the last argument of the changepass request: "1" while the yes box is selected,
	 * "0" for no.
	 */
	private String check = "1";

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_getSmsCode://获取验证码
		     getSmsCode();
		     break;
		case R.id.cb_checkbox_yes:
			// Both boxes are set explicitly because a click on an already checked CheckBox would
			// otherwise toggle it off, so the pair acts like two radio buttons.
			cb_checkbox_yes.setChecked(true);
			cb_checkbox_no.setChecked(false);
			check = "1";
			break;
	    case R.id.cb_checkbox_no:
		    cb_checkbox_yes.setChecked(false);
		    cb_checkbox_no.setChecked(true);
		    check = "0";
			break;
		case R.id.btn_save:
			UserInfo userInfo = SoftApplication.softApplication.getUserInfo();
			String oldpass = et_oldpass.getText().toString().trim();
			String newpass = et_newpass.getText().toString().trim();
			String secondpass = et_secondpass.getText().toString().trim();
			String sms_code = cet_sms_code.getText().toString().trim();
			//原始密码
			String md5Pwdold = null;
			// Hashing runs before validation, so hashes of invalid input may be computed and then
			// thrown away by an early return; if MD5 throws, md5Pwdold stays null.
			try {
			   md5Pwdold =CrcUtil.MD5(oldpass);
			  }catch (Exception e) {
			    e.printStackTrace();
	     	}
		    //新密码
			String md5Pwdnew = null;
			try {
	          md5Pwdnew =CrcUtil.MD5(newpass);
			  }catch (Exception e) {
	          e.printStackTrace();
			 }
			//确认密码
			try {
	          CrcUtil.MD5(secondpass);
			}catch (Exception e) {
	          e.printStackTrace();
			}
			// Checks run in a fixed order, and the first failing field gets the toast and the
			// focus. For example, an old password "abc" fails the under-6 rule before the new
			// password is looked at. The allowed length after trimming is 6 to 20 characters.
			if (StringUtil.isNullOrEmpty(oldpass)) {
				showToast("原始密码不能为空");
				et_oldpass.requestFocus();
				return;
			}
			if(oldpass.length()<6){
	    		showToast("密码长度不能小于6位");
	    		et_oldpass.requestFocus();
				return;
			}
			if(oldpass.length()>20){
	    		showToast("密码长度不能大于20位");
	    		et_oldpass.requestFocus();
				return;
			}
			if (StringUtil.isNullOrEmpty(newpass)) {
				showToast("密码不能为空");
				et_newpass.requestFocus();
				return;
			}
			if(newpass.length()<6){
	    		showToast("密码长度不能小于6位");
	    		et_newpass.requestFocus();
				return;
			}
			if(newpass.length()>20){
	    		showToast("密码长度不能大于20位");
	    		et_newpass.requestFocus();
				return;
			}
			if (StringUtil.isNullOrEmpty(secondpass)) {
				showToast("请输入确认密码");
				et_secondpass.requestFocus();
				return;
			}
			// Compares the trimmed plain text, not the hashes.
			if (!newpass.equals(secondpass)) {
				showToast("确认密码不正确");
				et_secondpass.requestFocus();
				return;
			}
			// Only an empty SMS code is rejected here; nothing records whether a code was actually
			// requested.
			if(StringUtil.isNullOrEmpty(sms_code)){
        	    showToast("验证码不能为空");
    		    cet_sms_code.requestFocus();
    		    return;
      		}
			 
			// The request carries the user id, the literal "updatepassword" and "checkCode", the
			// user name, the old hash, the SMS code, the new hash and check.
			Request request  = RequestMaker.getInstance().changepass(userInfo.user.id, "updatepassword","checkCode",userInfo.user.user_name,md5Pwdold,sms_code,md5Pwdnew,check);
			// Kept in a final local so the callback can save the new hash after the request
			// returns.
			final String savedPwd = md5Pwdnew;
			getNetWorkDate(request, new SubBaseParser<UserInfo>(UserInfo.class),
					new OnCompleteListener<UserInfo>(this) {

						@Override
						public void onSucess(UserInfo result, String resultString) {
							if (result != null) {
								if (result.errCode == Constants.ERROR_CODE_OK) {
									showToast("提交成功");
									softApplication.setUserInfo(result.info);
									// The whole response string is saved as user info, and the
									// hashed new password, not the plain text, is what setPwd
									// receives.
									SharedPrefHelper.getInstance().setUserInfo(resultString);
									SharedPrefHelper.getInstance().setPwd(savedPwd);
									finish();
								} else {
									showToast(result.msg);
								}
							} else {
								showToast(getString(R.string.server_error));
							}
						}
					});
			// The request is asynchronous, so the click handler ends here and the result is
			// handled later in onSucess.
			break;	
       case R.id.rl_left:finish();
       break;
		}
	}
	//获取验证码
	private void getSmsCode() {
		// The same checks as the save branch except the SMS code, written as an else-if chain so
		// only the first failure is reported and no request is sent.
		String oldpass = et_oldpass.getText().toString().trim();
		String newpass = et_newpass.getText().toString().trim();
		String secondpass = et_secondpass.getText().toString().trim();
		if (StringUtil.isNullOrEmpty(oldpass)) {
			showToast("原始密码不能为空");
			et_oldpass.requestFocus();
		}else if(oldpass.length()<6){
    		showToast("密码长度不能小于6位");
    		et_oldpass.requestFocus();
		}else if(oldpass.length()>20){
    		showToast("密码长度不能大于20位");
    		et_oldpass.requestFocus();
		}else if (StringUtil.isNullOrEmpty(newpass)) {
			showToast("密码不能为空");
			et_newpass.requestFocus();
		}else if(newpass.length()<6){
    		showToast("密码长度不能小于6位");
    		et_newpass.requestFocus();
		}else if(newpass.length()>20){
    		showToast("密码长度不能大于20位");
    		et_newpass.requestFocus();
		}else if (StringUtil.isNullOrEmpty(secondpass)) {
			showToast("请输入确认密码");
			et_secondpass.requestFocus();
		}else if (!newpass.equals(secondpass)) {
			showToast("确认密码不正确");
			et_secondpass.requestFocus();
		}else{
			showProgressDialog("正在获取验证码");
            UserInfo userInfo = SoftApplication.softApplication.getUserInfo();
			Request request  = RequestMaker.getInstance().getCodeRequest(userInfo.user.user_name); 
			getNetWorkDate(request, new SubBaseParser<SubBaseResponse>(SubBaseResponse.class),
					new OnCompleteListener<SubBaseResponse>(this) {
				@Override
				public void onSucess(SubBaseResponse result, String resultString) {
					dismissProgressDialog();
					if (result != null) {
						if (result.errCode == Constants.ERROR_CODE_OK) {
							showToast("获取成功");
							// Starts the countdown: time becomes 60, the button is disabled, and
							// the first tick is posted at once instead of after a delay.
							time=60;
							btn_getSmsCode.setEnabled(false);
							handler.sendEmptyMessage(0);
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
	@Override
	public void onNetChanged(boolean oldStatus, boolean newStatus) {
	}

	@Override
	protected void onDestroy() {
		// Removes pending countdown messages so ticks no longer reach the button after the
		// activity is destroyed.
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}
	
	public Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				// Each tick with time above zero posts the next one 1000 ms later, then decrements
				// and shows the count. A tick at 60 shows "59秒后重新获取", and a tick at 1 shows
				// "0秒后重新获取". The next tick sees 0, restores the label and sends -1, so the button
				// stays locked for about 60 seconds.
				if (time > 0) {
					handler.sendEmptyMessageDelayed(0, 1000);
					time--;
					btn_getSmsCode.setText(time + timeUnit);
				} else {
					btn_getSmsCode.setText(R.string.get_SMS_Code);
					handler.sendEmptyMessage(-1);
				}
				break;
			// Re-enabling is done in its own message, which follows right after the label is
			// reset.
			case -1:
					btn_getSmsCode.setEnabled(true);
				break;
			}
		}
	};
}
