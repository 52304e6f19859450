/*
 * Launch screen that plays an animation and then decides where the user goes. When the animation
 * ends, a worker thread waits WAIT_TIME ms and posts MSG_START_ANOTHER_ACTIVITY to mSplashHandler,
 * which runs on the main thread. The handler sends first-time users to SplashActivity and users
 * with saved info into a background login through doLogin; everyone else goes to LoginActivity. A
 * successful login stores the returned user and credentials and opens MainActivity, while a
 * rejected one clears the saved user and opens LoginActivity.
 */
package com.brameria.ebusinessplatform.welcome;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import cn.jpush.android.api.JPushInterface;

import com.brameria.ebusinessplatform.R;
import com.brameria.ebusinessplatform.application.SoftApplication;
import com.brameria.ebusinessplatform.framework.activity.BaseActivity;
import com.brameria.ebusinessplatform.framework.network.OnCompleteListener;
import com.brameria.ebusinessplatform.framework.network.Request;
import com.brameria.ebusinessplatform.framework.network.RequestMaker;
import com.brameria.ebusinessplatform.framework.parser.SubBaseParser;
import com.brameria.ebusinessplatform.framework.spfs.SharedPrefHelper;
import com.brameria.ebusinessplatform.login.activity.LoginActivity;
import com.brameria.ebusinessplatform.login.bean.UserInfo;
import com.brameria.ebusinessplatform.main.activity.MainActivity;
import com.brameria.ebusinessplatform.manager.UIManager;

@SuppressLint("HandlerLeak")
public class WelcomeActivity extends BaseActivity {
	/**
	 * Used only to trigger the routing step; the handler ignores any other what value.
	 */
	private static final int MSG_START_ANOTHER_ACTIVITY = 10110;
	UserInfo userInfo;
	private RelativeLayout rl_welcome;
	/**
	 * The no-argument Handler binds to the looper of the thread that creates it, here the main
	 * thread, so handleMessage can start activities even though the message comes from a worker
	 * thread.
	 */
	private Handler mSplashHandler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			switch (msg.what)
			{
				case MSG_START_ANOTHER_ACTIVITY:
				{
					/*
					 * 已保存用户信息=>自动登录后跳转到MainActivity;否则跳转到LoginActivity登录页面
					 */
					if (getSharedPreferences("welcome", MODE_PRIVATE).getBoolean("isFirst", true)) {
						turnToSplashActivity();
						break;
					}
			       UserInfo userInfo =  SharedPrefHelper.getInstance().getUserInfo();
			       // With saved user info, the activity stays open until the login request is
			       // answered. Without it, the user goes straight to LoginActivity.
			       if (userInfo != null) {
			    	   // The saved user is published to the application before the network
			    	   // answers, so it is already set while the login request is pending.
			    	   SoftApplication.softApplication.setUserInfo(userInfo.info);
			       	String mobile = SharedPrefHelper.getInstance().getMobile();
			        String pwd = SharedPrefHelper.getInstance().getPwd();
			        String code = SharedPrefHelper.getInstance().getCode();
			        // Replays the stored mobile, password and code; on success doLogin writes the
			        // same values back to preferences.
			        doLogin(mobile,pwd,code);
			        
					} else {
						Intent intent = new Intent(WelcomeActivity.this, LoginActivity.class);
						startActivity(intent);
						finish();
					}
					break;
				}

				default:
				{
					break;
				}
			}
		}
	};
	/**
	 * Delay in milliseconds between the end of the animation and the routing message.
	 */
	private static final int WAIT_TIME = 100; 

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		isAllowFullScreen = true;
		super.onCreate(savedInstanceState);
	}

	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_welcome);
	}

	@Override
	public void initView() {
		rl_welcome = (RelativeLayout) findViewById(R.id.rl_welcome);
		getSharedPreferences("welcome", MODE_PRIVATE);
		
		//开启动画
		Animation anim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.splash_anim);
		rl_welcome.startAnimation(anim); 
		
		// Routing waits for the animation's end rather than a fixed timer, so the animation's
		// length decides how long this screen shows.
		anim.setAnimationListener(new Animation.AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation animation) {
				
				
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {
				
				
			}
			
			@Override
			public void onAnimationEnd(Animation animation) {
				//当动画也结束的时候
				new Thread()
				{
					@Override
					public void run()
					{
						super.run();
						try
						{
							sleep(WAIT_TIME);
							mSplashHandler.sendEmptyMessage(MSG_START_ANOTHER_ACTIVITY);
						}
						catch (InterruptedException e)
						{
							e.printStackTrace();
						}
					}
				}.start();
						
			}
		});
	}


	/**
	 * Builds the login request with RequestMaker and parses the reply into UserInfo; only the
	 * callbacks below move the user on.
	 */
	private void doLogin(final String mobile,final String md5Pwd,final String code) {
		Request request = RequestMaker.getInstance().getLoginRequest(mobile,md5Pwd,code);
		getNetWorkDate(request, new SubBaseParser<UserInfo>(UserInfo.class), new OnCompleteListener<UserInfo>(this){
			@Override
			public void onSucess(UserInfo result, String resultString) {	
				// Keeping the raw response string in preferences lets the next launch's
				// getUserInfo find a saved user and take the auto-login path again; the push alias
				// is then set to the user id.
				softApplication.setUserInfo(result.info);
				SharedPrefHelper.getInstance().setUserInfo(resultString);
				SharedPrefHelper.getInstance().setMobile(mobile);
				SharedPrefHelper.getInstance().setPwd(md5Pwd);
				SharedPrefHelper.getInstance().setCode(code);
				SoftApplication.softApplication.setAlias(result.info.user.id);
				UIManager.turnToAct(WelcomeActivity.this,MainActivity.class);
				finish();
			
			}

			@Override
			public void codeError(UserInfo result) {
				// A refused saved login clears the user and leads to the login screen.
				super.codeError(result);
				// The isFinishing check skips clearing the user and navigating if the activity is
				// already closing.
				if (!isFinishing()) {
					SharedPrefHelper.getInstance().setUserInfo(null);
					softApplication.logout();
					UIManager.turnToAct(WelcomeActivity.this, LoginActivity.class);
					finish();
				}
			}
		});
	}
	
	private void turnToSplashActivity() {
		Intent intent = new Intent(this, SplashActivity.class);
		startActivity(intent);
		finish();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// The push library's resume and pause calls are paired with this activity's own lifecycle.
		JPushInterface.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		JPushInterface.onPause(this);
	}

	@Override
	public void onNetChanged(boolean oldStatus, boolean newStatus) {

	}
}
