package com.brameria.ebusinessplatform.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.Robolectric;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.brameria.ebusinessplatform.AppTest;
import com.brameria.ebusinessplatform.R;
import com.brameria.ebusinessplatform.main.activity.SpinerDetailActivity;
import com.brameria.ebusinessplatform.main.bean.HomeBean;

/** Issue 20: the banner carousel and its detail page. */
public class MyViewPagerTest extends AppTest {

	private HomeBean bean(String url, String toUrl) {
		HomeBean bean = new HomeBean();
		bean.url = url;
		bean.toUrl = toUrl;
		return bean;
	}

	private static void sleep() {
		try {
			Thread.sleep(10);
		} catch (InterruptedException e) {
			throw new AssertionError(e);
		}
	}

	@Test
	public void carouselShowsThePicturesAndATapOpensTheDetailPage() {
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		MyViewPager carousel = new MyViewPager(host);
		host.setContentView(carousel);
		ArrayList<HomeBean> beans = new ArrayList<HomeBean>();
		beans.add(bean(server.address() + "/pic/banner.png", server.address() + "/pages/a.html"));
		beans.add(bean("", server.address() + "/pages/no-picture.html"));
		beans.add(bean(server.address() + "/pic/avatar.png", server.address() + "/pages/c.html"));
		carousel.setPostData(beans);
		shadowOf(Looper.getMainLooper()).idle();

		// the bean without a picture is left out: two pictures, two dots
		assertEquals(2, ((LinearLayout) carousel.findViewById(R.id.ll_points)).getChildCount());
		ViewPager pager = (ViewPager) carousel.findViewById(R.id.subViewPager);
		ImageView second = (ImageView) pager.getChildAt(1);
		Drawable placeholder = second.getDrawable();
		for (int i = 0; i < 300 && second.getDrawable() == placeholder; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
			sleep();
		}
		// the picture from the server replaced the placeholder
		assertNotSame(placeholder, second.getDrawable());

		second.performClick();
		Intent detail = shadowOf(host).getNextStartedActivity();
		assertEquals(SpinerDetailActivity.class.getName(), detail.getComponent().getClassName());
		SpinerDetailActivity page = Robolectric.buildActivity(SpinerDetailActivity.class, detail).setup().get();
		WebView web = (WebView) page.findViewById(R.id.webView);
		assertEquals(server.address() + "/pages/c.html", shadowOf(web).getLastLoadedUrl());
	}
}
