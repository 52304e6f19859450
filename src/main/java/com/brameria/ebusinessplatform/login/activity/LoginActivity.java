/*
 * Runs the login screen. When the username field loses focus, the server is asked whether the SMS
 * code row should be shown. The code button requests an SMS code and, on success, starts a
 * countdown that is driven by a shared Handler, Runnable and seconds counter. The login button
 * checks the inputs, hashes the password through CrcUtil.MD5 and sends the request. On success it
 * stores the user in the application and in SharedPrefHelper, then opens MainActivity.
 */
package com.brameria.ebusinessplatform.login.activity;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brameria.ebusinessplatform.R;
import com.brameria.ebusinessplatform.application.SoftApplication;
import com.brameria.ebusinessplatform.contant.Constants;
import com.brameria.ebusinessplatform.framework.activity.BaseActivity;
import com.brameria.ebusinessplatform.framework.bean.DataHull;
import com.brameria.ebusinessplatform.framework.bean.SubBaseResponse;
import com.brameria.ebusinessplatform.framework.network.OnCompleteListener;
import com.brameria.ebusinessplatform.framework.network.Request;
import com.brameria.ebusinessplatform.framework.network.RequestMaker;
import com.brameria.ebusinessplatform.framework.parser.SubBaseParser;
import com.brameria.ebusinessplatform.framework.spfs.SharedPrefHelper;
import com.brameria.ebusinessplatform.login.bean.UserInfo;
import com.brameria.ebusinessplatform.main.activity.MainActivity;
import com.brameria.ebusinessplatform.main.bean.HomeBean;
import com.brameria.ebusinessplatform.manager.UIManager;
import com.brameria.ebusinessplatform.util.CommonUtil;
import com.brameria.ebusinessplatform.util.CrcUtil;
import com.brameria.ebusinessplatform.util.StringUtil;
import com.brameria.ebusinessplatform.util.VerifyCheck;
import com.brameria.ebusinessplatform.widget.ClearEditText;
import com.brameria.ebusinessplatform.widget.MyTitleBar;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

public class LoginActivity extends BaseActivity {

    /**
     * Countdown start value in seconds; totalSecond is reset to it whenever a countdown ends.
     */
    public static final int MAX_TIME = 60;

    @ViewInject(R.id.mTitleBar)
    MyTitleBar mTitleBar;

    @ViewInject(R.id.rl_checkshow)
    RelativeLayout rl_checkshow;

	@ViewInject(R.id.et_uname)
	ClearEditText et_uname;

	@ViewInject(R.id.et_psw)
	ClearEditText et_psw;

    @ViewInject(R.id.et_code)
    EditText et_code;

	@ViewInject(R.id.tv_findPsw)
	TextView tv_findPsw;

	@ViewInject(R.id.bt_login)
	Button bt_login;

    @ViewInject(R.id.btn_getSmsCode)
    Button btn_getSmsCode;

    /**
     * Created when the activity is built, so ticks posted to it run on the thread that builds the
     * activity, where the button can be updated.
     */
    private Handler handler = new Handler();

	/**
	 * Created lazily in doTimer and reused for later countdowns; onDestroy removes it from the
	 * handler.
	 */
	public MyRunnable runnable;
    /**
     * Seconds left in the current countdown; it is shared between MyRunnable ticks and restarts
     * from MAX_TIME.
     */
    private int totalSecond = MAX_TIME;

	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_login);
		// Injection must follow setContentView so the @ViewInject fields find their views in the
		// inflated layout.
		ViewUtils.inject(this);
	}

	@Override
	public void initView() {
	    mTitleBar.setTitle("登录");
        mTitleBar.setLeftVisible(View.GONE);
        et_uname.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The check runs only when focus leaves the field, so the server sees the finished
                // username rather than each keystroke.
                if (!hasFocus) {
                    checkShow();

                }
            }
        });
        et_uname.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    showToast("你点了软键盘'下一个'按钮");
                }

                // Returning false leaves the default IME handling in place, so focus still moves
                // to the next field.
                return false;
            }
        });


	}

    private void checkShow() {
        String uname = et_uname.getText().toString();
        Request request = RequestMaker.getInstance().checkShow(uname);
        getNetWorkDate(request, new SubBaseParser<HomeBean>(HomeBean.class), new OnCompleteListener<HomeBean>(this) {

            @Override
            public void onSucess(HomeBean result, String resultString) {
                if (result != null) {
                    if (result.errCode == Constants.ERROR_CODE_OK) {
                        // A will_send of "0" hides the code row and any other value shows it; a
                        // null value leaves the row as it was.
                        if (result.will_send != null) {
                        	if(result.will_send.equals("0")){
                        		rl_checkshow.setVisibility(View.GONE);
                        	}else{
                        		rl_checkshow.setVisibility(View.VISIBLE);
                        	}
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
    /**
	 * 忘记密码
	 *
	 * @param v
	 */
	@OnClick(R.id.tv_findPsw)
	public void turnToFindPwd(View v) {
		UIManager.turnToAct(this, FindPwdActivity.class);
	}

	/**
	 * 注册
	 *
	 * @param v
	 */
	@OnClick(R.id.tv_regist)
	public void turnToRegist(View v) {
		UIManager.turnToAct(this, RegistActivity.class);
	}

	@Override
	public void onNetChanged(boolean oldStatus, boolean newStatus) {

	}

	@Override
	protected void onDestroy() {
		// Stops pending ticks so the countdown does not keep touching the button after the screen
		// is gone.
		handler.removeCallbacks(runnable);
		super.onDestroy();
	}

	/**
	 * 获取短信验证码
	 *
	 * @param v
	 */
    @OnClick(R.id.btn_getSmsCode)
	public void getSmsCode(View v) {
		String mobile = et_uname.getText().toString();
		// Only emptiness is checked here; the untrimmed field text is sent as the mobile number.
		if (TextUtils.isEmpty(mobile)) {
			showToast("请输入用户名");
            et_uname.requestFocus();
			return;
		} else {
			doGetCode(mobile);

		}
	}

	/**
	 * 验证手机合法性
	 *
	 * @param mobile
	 * @return
	 */
	private boolean isPhoneChecked(String mobile) {
		if (StringUtil.isNullOrEmpty(mobile)) {
			showToast("请输入手机号");
		} else if (!VerifyCheck.isMobilePhoneVerify(mobile)) {
			showToast("手机号格式有误");
		} else {
			return true;
		}
		return false;
	}

	private void doGetCode(String mobile) {
        // Blocks repeat taps while the request is in flight; onCompleted makes the button
        // clickable again whether or not the request succeeded.
        btn_getSmsCode.setClickable(false);
        Request request = RequestMaker.getInstance().getCodeRequest(mobile);
        getNetWorkDate(request, new SubBaseParser<SubBaseResponse>(SubBaseResponse.class), new OnCompleteListener<SubBaseResponse>(this) {

            @Override
            public void onSucess(SubBaseResponse result, String resultString) {
                showToast("获取成功");
                doTimer();

            }

            @Override
            public void onCompleted(DataHull<SubBaseResponse> result) {
                btn_getSmsCode.setClickable(true);
                // Runs before the superclass handling so the button and the dialog are restored on
                // every completion path.
                dismissProgressDialog();
                super.onCompleted(result);
            }
        });

	}

	private void doTimer() {
		if (runnable == null) {
			runnable = new MyRunnable();
		}
		handler.post(runnable); // 开始定时
        // Disabling the button blocks taps during the countdown, even after onCompleted sets
        // clickable back to true.
        btn_getSmsCode.setEnabled(false);
        btn_getSmsCode.setClickable(false);

	}

	public class MyRunnable implements Runnable {
		@SuppressLint("NewApi")
		@Override
		public void run() {
			// The next tick is scheduled before the end check, and removeCallbacks below cancels
			// it. For example, starting from 60 the button shows "60s" down to "0s", 61 ticks in
			// all. The counter then reaches -1, is reset to 60, and the button is re-enabled.
			handler.postDelayed(runnable, 1000);// 定时器
            btn_getSmsCode.setText(totalSecond+"s");
            totalSecond--;
			if (totalSecond < 0) {
                totalSecond = MAX_TIME;
				handler.removeCallbacks(runnable);
				btn_getSmsCode.setEnabled(true);
                btn_getSmsCode.setClickable(true);
				btn_getSmsCode.setText("重新获取");
			}

		}
	}

	/**
	 * 登录
	 *
	 * @param v
	 */
	@OnClick(R.id.bt_login)
	public void doLogin(View v) {
		// Both username and password are trimmed before checking, so "  abc12 " becomes "abc12".
		// Its length of 5 fails the minimum-of-6 rule below.
		String mobile = et_uname.getText().toString().trim();
		String pwd = et_psw.getText().toString().trim();
        // The code is not validated here; it may be empty when the code row is hidden.
        String code = et_code.getText().toString().trim();
		if (TextUtils.isEmpty(mobile)) {
			showToast("请输入用户名");
            et_uname.requestFocus();
            return;
		} else if (TextUtils.isEmpty(pwd)) {
			showToast("请输入密码");
            et_psw.requestFocus();
			return;
		} else if (pwd.length() < 6) {
			showToast("密码长度不能小于6位");
            et_psw.requestFocus();
			return;
		} else {
            String md5Pwd = null;
            try {
                md5Pwd = CrcUtil.MD5(pwd);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The keyboard is closed before the request, which navigates to MainActivity on
            // success.
            CommonUtil.closeSoftKeyboard(this, et_uname);
            doLogin(mobile, md5Pwd, code);
		}

	}

	/**
	 * This overload is called only by the click handler above, after validation. The hashed
	 * password is the value sent and stored.
	 */
	private void doLogin(final String mobile, final String md5Pwd, final String code) {
        Request request = RequestMaker.getInstance().getLoginRequest(mobile, md5Pwd, code);
        getNetWorkDate(request, new SubBaseParser<UserInfo>(UserInfo.class), new OnCompleteListener<UserInfo>(this) {
                @Override
                public void onSucess(UserInfo result, String resultString) {
                    // The parsed user is kept in the application for in-memory use, while the raw
                    // response string is saved so it can be parsed again later.
                    softApplication.setUserInfo(result.info);
                    SharedPrefHelper.getInstance().setUserInfo(resultString);
                    SharedPrefHelper.getInstance().setMobile(mobile);
                    // The credentials and the code are saved alongside the user info in
                    // SharedPrefHelper.
                    SharedPrefHelper.getInstance().setPwd(md5Pwd);
                    SharedPrefHelper.getInstance().setCode(code);
                    SoftApplication.softApplication.setAlias(result.info.user.id);
                    // This activity is not finished here, so it stays on the back stack beneath
                    // MainActivity.
                    UIManager.turnToAct(LoginActivity.this, MainActivity.class);
                }
            });
	}
}
