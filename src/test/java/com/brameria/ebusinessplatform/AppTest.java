package com.brameria.ebusinessplatform;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import java.io.IOException;
import java.time.Duration;
import java.util.concurrent.ThreadPoolExecutor;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.brameria.ebusinessplatform.application.SoftApplication;
import com.brameria.ebusinessplatform.framework.spfs.SharedPrefHelper;
import com.brameria.ebusinessplatform.login.activity.LoginActivity;
import com.brameria.ebusinessplatform.main.activity.MainActivity;
import com.brameria.ebusinessplatform.manager.UIManager;
import com.brameria.ebusinessplatform.receiver.CommonReceiver;
import com.brameria.ebusinessplatform.welcome.WelcomeActivity;
import com.brameria.stub.StubServer;

/**
 * Base of the screen tests: a fresh stand-in server per test, the app pointed at it, and sign-in
 * through the login screen as a user does it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

	protected StubServer server;

	@Before
	public void startServer() throws Exception {
		server = new StubServer().start(0);
		// the helper keeps the preferences of the first test's application otherwise
		ReflectionHelpers.setStaticField(SharedPrefHelper.class, "sharedPrefHelper", null);
		// and the tab views and receivers of an earlier test's main screen
		UIManager.newInstance(null).destroy();
		CommonReceiver.getInstance().unRegisterMyReceiver(SoftApplication.softApplication);
		SoftApplication.softApplication.appInfo.serverAddress = server.address();
		SoftApplication.imgUrl = server.address();
		// with its threads running, a new request waits in the queue, where waitForNetwork counts it
		SoftApplication.netExecutor.prestartAllCoreThreads();
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/** Runs the main looper until every request has been answered and its callback has run. */
	protected void waitForNetwork() {
		ThreadPoolExecutor net = SoftApplication.netExecutor;
		long end = System.currentTimeMillis() + 15000;
		for (int quiet = 0; quiet < 2;) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("no answer from the stand-in server");
			}
			shadowOf(Looper.getMainLooper()).idle();
			quiet = net.getTaskCount() == net.getCompletedTaskCount() ? quiet + 1 : 0;
			try {
				Thread.sleep(5);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** A load-more of the list answered with an error code, then not at all; the app is then pointed back. */
	protected void failLoadMore(ListView list, String path) throws IOException {
		StubServer failing = new StubServer().start(0);
		failing.on(path, c -> StubServer.fail("查询失败"));
		SoftApplication.softApplication.appInfo.serverAddress = failing.address();
		View footer = list.findViewById(R.id.xlistview_footer_content);
		footer.performClick();
		waitForNetwork();
		assertEquals("查询失败", ShadowToast.getTextOfLatestToast());
		failing.stop();
		footer.performClick();
		waitForNetwork();
		assertEquals(list.getContext().getString(R.string.server_error), ShadowToast.getTextOfLatestToast());
		SoftApplication.softApplication.appInfo.serverAddress = server.address();
	}

	/** Starts the launcher screen and returns what it opens once its animation has ended. */
	protected Intent launch() throws InterruptedException {
		WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		// the animation runs on the looper's clock, then a thread waits 100 ms of real time
		for (int i = 0; i < 100 && shadowOf(welcome).peekNextStartedActivity() == null; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Thread.sleep(20);
			waitForNetwork();
		}
		return shadowOf(welcome).getNextStartedActivity();
	}

	/** The text of a screen's TextView. */
	protected static String text(Activity a, int id) {
		return text(a.getWindow().getDecorView(), id);
	}

	/** The text of a TextView within a view (a row, a dialog's content...). */
	protected static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	/** Builds the screen an intent opens (checking that it is that screen) and waits for its calls. */
	protected <T extends Activity> T open(Class<T> type, Intent intent) {
		assertEquals(type.getName(), intent.getComponent().getClassName());
		T activity = Robolectric.buildActivity(type, intent).setup().get();
		waitForNetwork();
		return activity;
	}

	/** Signs in through LoginActivity (password 123456); returns the intent that opens MainActivity. */
	protected Intent signIn(String userName) {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((EditText) login.findViewById(R.id.et_uname)).setText(userName);
		((EditText) login.findViewById(R.id.et_psw)).setText("123456");
		login.findViewById(R.id.bt_login).performClick();
		waitForNetwork();
		Intent main = shadowOf(login).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
		return main;
	}
}
