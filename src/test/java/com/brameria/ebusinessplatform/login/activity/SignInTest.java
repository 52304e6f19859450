/*
 * Runs the sign-in flows screen by screen: the first-start pages, auto-login from saved data,
 * field checks on the login screen, the SMS code step, registration and password reset. Each test
 * presses real views and calls waitForNetwork after any press that sends a request. It then reads
 * the next started activity or the latest toast. launch and signIn come from AppTest. The codes
 * the server sends are read back from SignIn.codes, so the tests can type them as a user would.
 */
package com.brameria.ebusinessplatform.login.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;

import com.brameria.ebusinessplatform.AppTest;
import com.brameria.ebusinessplatform.R;
import com.brameria.ebusinessplatform.application.SoftApplication;
import com.brameria.ebusinessplatform.framework.spfs.SharedPrefHelper;
import com.brameria.ebusinessplatform.main.activity.MainActivity;
import com.brameria.ebusinessplatform.welcome.SplashActivity;
import com.brameria.stub.SignIn;

public class SignInTest extends AppTest {

	/**
	 * setText fires the text watchers the field has, just as typing would.
	 */
	private static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	@Test
	public void firstStartShowsThePagesAndTheLastLeadsToLogin() throws Exception {
		// On a clean first start, launching goes to the page screen.
		Intent next = launch();
		assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, next).setup().get();
		ViewPager pager = (ViewPager) splash.findViewById(R.id.viewpager);
		assertEquals(4, pager.getAdapter().getCount());
		// Jumping to the fourth page (index 3) and idling the looper lets the pager lay out that
		// page's view.
		pager.setCurrentItem(3);
		shadowOf(Looper.getMainLooper()).idle();
		// Every laid-out page image that has a click listener is clicked; the assertion after the
		// loop requires that this click starts login.
		for (int i = 0; i < pager.getChildCount(); i++) {
			View page = pager.getChildAt(i).findViewById(R.id.iv_imageView);
			if (page.hasOnClickListeners()) {
				page.performClick();
			}
		}
		assertEquals(LoginActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
		// the pages show once: the next start goes to login
		assertEquals(LoginActivity.class.getName(), launch().getComponent().getClassName());
	}

	@Test
	public void loginSavesTheUserAndTheNextStartLogsInByItself() throws Exception {
		signIn("gongsi");
		assertEquals("gongsi", SoftApplication.softApplication.getUserInfo().user.user_name);
		assertEquals("1", SharedPrefHelper.getInstance().getUserInfo().info.permissions);
		// Clearing the first-start flag in the welcome preferences skips the pages, so the next
		// launch goes to the login check.
		SoftApplication.softApplication.getSharedPreferences("welcome", 0).edit().putBoolean("isFirst", false).commit();
		// After logout the next launch still reaches the main screen and restores the same user,
		// so the saved login outlives logout.
		SoftApplication.softApplication.logout();
		assertEquals(MainActivity.class.getName(), launch().getComponent().getClassName());
		assertEquals("gongsi", SoftApplication.softApplication.getUserInfo().user.user_name);
	}

	@Test
	public void aRefusedAutoLoginClearsTheUserAndOpensLogin() throws Exception {
		signIn("gongsi");
		SoftApplication.softApplication.getSharedPreferences("welcome", 0).edit().putBoolean("isFirst", false).commit();
		// Changing the password on the server makes the saved login fail, so launch must toast the
		// error, clear the saved user and open login.
		server.find("users", "user_name", "gongsi").put("password", "changed elsewhere");
		assertEquals(LoginActivity.class.getName(), launch().getComponent().getClassName());
		assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
		assertNull(SharedPrefHelper.getInstance().getUserInfo());
	}

	@Test
	public void loginChecksNameAndPassword() {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		// Each press passes one more check: empty name, empty password, a 5-character password,
		// then a 6-character wrong one that reaches the server.
		login.findViewById(R.id.bt_login).performClick();
		assertEquals("请输入用户名", ShadowToast.getTextOfLatestToast());
		type(login, R.id.et_uname, "gongsi");
		login.findViewById(R.id.bt_login).performClick();
		assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
		type(login, R.id.et_psw, "12345");
		login.findViewById(R.id.bt_login).performClick();
		assertEquals("密码长度不能小于6位", ShadowToast.getTextOfLatestToast());
		type(login, R.id.et_psw, "654321");
		login.findViewById(R.id.bt_login).performClick();
		waitForNetwork();
		assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void smsCodeIsAskedOfTheUserWhoNeedsIt() {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		EditText name = (EditText) login.findViewById(R.id.et_uname);
		// Focus goes to the name field and then to the password field; leaving the name field
		// brings up the code row for this account after the wait.
		name.requestFocus();
		type(login, R.id.et_uname, "zongban");
		login.findViewById(R.id.et_psw).requestFocus();
		waitForNetwork();
		assertEquals(View.VISIBLE, login.findViewById(R.id.rl_checkshow).getVisibility());
		login.findViewById(R.id.btn_getSmsCode).performClick();
		waitForNetwork();
		// After a code is sent, the button shows the start of its countdown.
		assertEquals("60s", ((android.widget.Button) login.findViewById(R.id.btn_getSmsCode)).getText().toString());
		String code = SignIn.codes.get("zongban");
		assertNotNull(code);
		type(login, R.id.et_psw, "123456");
		// A six-digit code certain to differ from the real one, so this first attempt is rejected.
		type(login, R.id.et_code, "000000".equals(code) ? "111111" : "000000");
		login.findViewById(R.id.bt_login).performClick();
		waitForNetwork();
		assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
		type(login, R.id.et_code, code);
		login.findViewById(R.id.bt_login).performClick();
		waitForNetwork();
		assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void registerThenLogInAsTheNewUser() {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		login.findViewById(R.id.tv_regist).performClick();
		// The register screen is built from the intent the login screen started, as the system
		// would build it.
		RegistActivity regist = Robolectric.buildActivity(RegistActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
		type(regist, R.id.et_regist_phone, "13912345678");
		regist.findViewById(R.id.btn_getcode).performClick();
		waitForNetwork();
		type(regist, R.id.et_regist_code, SignIn.codes.get("13912345678"));
		type(regist, R.id.et_password, "abcdef");
		// A repeat password that does not match is refused without a request, so no wait follows
		// that press.
		type(regist, R.id.et_repassword, "abcdeg");
		regist.findViewById(R.id.bt_regist).performClick();
		assertEquals("确认密码不正确", ShadowToast.getTextOfLatestToast());
		type(regist, R.id.et_repassword, "abcdef");
		regist.findViewById(R.id.bt_regist).performClick();
		waitForNetwork();
		assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
		// The login screen is still open, so the new account is typed straight into it.
		type(login, R.id.et_uname, "13912345678");
		type(login, R.id.et_psw, "abcdef");
		login.findViewById(R.id.bt_login).performClick();
		waitForNetwork();
		assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void resetThePasswordThenLogInWithIt() {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		login.findViewById(R.id.tv_findPsw).performClick();
		FindPwdActivity find = Robolectric.buildActivity(FindPwdActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
		type(find, R.id.et_regist_phone, "13800000002");
		find.findViewById(R.id.btn_getcode).performClick();
		waitForNetwork();
		type(find, R.id.et_regist_code, SignIn.codes.get("13800000002"));
		// The code is checked at this step, before the new password fields are filled.
		find.findViewById(R.id.btn_next).performClick();
		waitForNetwork();
		type(find, R.id.et_password, "newpass1");
		type(find, R.id.et_repassword, "newpass1");
		find.findViewById(R.id.bt_regist).performClick();
		waitForNetwork();
		assertEquals("密码已重置", ShadowToast.getTextOfLatestToast());
		// Logging in with the new password shows that the reset took effect for this account.
		type(login, R.id.et_uname, "chedui");
		type(login, R.id.et_psw, "newpass1");
		login.findViewById(R.id.bt_login).performClick();
		waitForNetwork();
		assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
	}
}
