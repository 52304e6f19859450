package com.brameria.ebusinessplatform.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.lang.reflect.Field;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowWebView;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.TextView;

import com.brameria.ebusinessplatform.AppTest;
import com.brameria.ebusinessplatform.R;
import com.brameria.ebusinessplatform.main.bean.HomeItemBean;

/** Issue 20: the production overview and the six office pages, from the home grid of user "4". */
public class WebPagesTest extends AppTest {

	/** Pulls the page down: what the SwipeRefreshLayout calls at the end of a pull. */
	static void pull(SwipeRefreshLayout swipe) throws Exception {
		Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
		listener.setAccessible(true);
		((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
	}

	@Test
	public void eachPageLoadsTheServersAddressAndAPullReloadsIt() throws Exception {
		// the SMS-code step of this user's login is the sign-in tests' business
		server.find("users", "user_name", "zongban").put("will_send", "0");
		MainActivity main = Robolectric.buildActivity(MainActivity.class, signIn("zongban")).setup().get();
		AdapterView<?> grid = (AdapterView<?>) main.findViewById(R.id.gv_GridView);
		String[][] pages = { { "生产概况", "port" }, { "公司公告", "companytell" }, { "个人文档", "personaldoc" },
				{ "待办事物", "remainwork" }, { "公文流转", "document" }, { "采购审批", "purchasejudge" },
				{ "维修审批", "repairjudge" } };
		for (String[] page : pages) {
			for (int i = 0; i < grid.getAdapter().getCount(); i++) {
				if (page[0].equals(((HomeItemBean) grid.getAdapter().getItem(i)).name)) {
					grid.performItemClick(null, i, i);
				}
			}
			Intent next = shadowOf(main).getNextStartedActivity();
			Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
			Activity screen = Robolectric.buildActivity(type, next).setup().get();
			waitForNetwork();
			assertEquals(page[0], ((TextView) screen.findViewById(R.id.tv_title)).getText().toString());
			String address = server.address() + "/pages/" + page[1] + ".html?userId=4";
			WebView webView = (WebView) screen.findViewById(R.id.webView);
			ShadowWebView web = shadowOf(webView);
			assertEquals(address, web.getLastLoadedUrl());
			SwipeRefreshLayout swipe = (SwipeRefreshLayout) screen.findViewById(R.id.mSwipeLayout);
			assertTrue(swipe.isRefreshing());
			// the page finished loading: the spinner stops
			web.getWebViewClient().onPageFinished(webView, address);
			assertFalse(swipe.isRefreshing());

			// the user follows a link in the page, then pulls: the page's own address again
			web.getWebViewClient().shouldOverrideUrlLoading(webView, server.address() + "/pages/other.html");
			assertEquals(server.address() + "/pages/other.html", web.getLastLoadedUrl());
			pull(swipe);
			assertEquals(address, web.getLastLoadedUrl());
		}
	}
}
