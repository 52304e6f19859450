/*
 * Drives SoftApplication.requestNetWork from request to callback. Each test builds a request with
 * RequestMaker and passes it to send, which hands it to requestNetWork and waits for the network.
 * The test then checks the fields the listener filled and the toast or screen change that
 * followed. The listener stores the parsed entry and the raw reply text in fields, so a null entry
 * after a send means the success callback never ran. The cases are a good login reply, error
 * replies with and without a message, a reply that ends the session, and a stopped server.
 */
package com.brameria.ebusinessplatform.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.content.Intent;

import com.brameria.ebusinessplatform.AppTest;
import com.brameria.ebusinessplatform.framework.network.OnCompleteListener;
import com.brameria.ebusinessplatform.framework.network.Request;
import com.brameria.ebusinessplatform.framework.network.RequestMaker;
import com.brameria.ebusinessplatform.framework.parser.SubBaseParser;
import com.brameria.ebusinessplatform.login.bean.UserInfo;
import com.brameria.ebusinessplatform.util.CrcUtil;
import com.brameria.stub.StubServer;

/** SoftApplication.requestNetWork's branches, through real calls to the stand-in server. */
public class RequestNetWorkTest extends AppTest {

	/**
	 * Host screen for the listener; tests read from it whether a reply finished the screen or
	 * started another.
	 */
	private Activity act;
	private UserInfo success;
	private String body;

	@Before
	public void setUp() {
		act = Robolectric.buildActivity(Activity.class).setup().get();
	}

	private void send(Request request) {
		// Each call builds a new listener that writes into the shared fields, and the parser maps
		// the reply onto UserInfo.
		SoftApplication.softApplication.requestNetWork(request, new OnCompleteListener<UserInfo>(act) {
			@Override
			public void onSucess(UserInfo result, String stop) {
				success = result;
				body = stop;
			}
		}, new SubBaseParser<UserInfo>(UserInfo.class));
		// The fields are read only after this wait returns, so every send is followed by it here.
		waitForNetwork();
	}

	@Test
	public void okReplyGivesEntryAndRawBody() throws Exception {
		send(RequestMaker.getInstance().getLoginRequest("gongsi", CrcUtil.MD5("123456"), null));
		assertEquals("gongsi", success.info.user.user_name);
		// The second callback argument carries the unparsed reply text, so the errCode field can
		// be checked as it was sent.
		assertTrue(body.contains("\"errCode\":0"));
	}

	@Test
	public void errorReplyToastsItsMessage() throws Exception {
		// A wrong password hash gives an error reply: the success callback stays unrun, the
		// reply's message is toasted and the screen stays open.
		send(RequestMaker.getInstance().getLoginRequest("gongsi", CrcUtil.MD5("654321"), null));
		assertNull(success);
		assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
		assertFalse(act.isFinishing());
		// an error reply without a message
		server.on("/ec/jspApp/isSendCode.jsp", c -> StubServer.fail(null));
		send(RequestMaker.getInstance().checkShow("gongsi"));
		assertNull(success);
		assertFalse(act.isFinishing());
	}

	@Test
	public void unknownUserLogsOutAndOpensLogin() {
		// A blank UserInfo is set first, so that logout setting it back to null can be observed.
		SoftApplication.softApplication.setUserInfo(new UserInfo());
		// Id "999" draws the reply that ends the session: a toast, the user cleared, the login
		// screen started by its action name and this screen finished.
		send(RequestMaker.getInstance().saveBaseinfo("999", "updateEmail", "a@b.cn", null));
		assertEquals("请重新登录", ShadowToast.getTextOfLatestToast());
		assertNull(SoftApplication.softApplication.getUserInfo());
		Intent next = shadowOf(act).getNextStartedActivity();
		assertEquals("com.brameria.ebusinessplatform.login.activity.LoginActivity", next.getAction());
		assertTrue(act.isFinishing());
	}

	@Test
	public void deadServerFailsTheRequest() {
		// With the server stopped the request cannot connect, so the listener gets nothing and the
		// server_error string is toasted.
		server.stop();
		send(RequestMaker.getInstance().checkShow("gongsi"));
		assertNull(success);
		assertEquals(act.getString(com.brameria.ebusinessplatform.R.string.server_error), ShadowToast.getTextOfLatestToast());
	}
}
