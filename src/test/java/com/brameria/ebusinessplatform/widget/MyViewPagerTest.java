/*
 * Tests the two carousels against AppTest's server. MyViewPager should leave out beans that have
 * no picture, show each picture served at a bean's address, and open SpinerDetailActivity with the
 * tapped bean's toUrl. It should also turn pages by itself as the main looper's clock advances.
 * MyViewPagerWithPageNum should keep turning after pauseChangeImg and show its page number. It
 * should also show the pictures that pic.jsp lists for a signed-in user. assertShows compares the
 * view's bitmap with the one decoded from the same address, and polls until the picture arrives.
 */
package com.brameria.ebusinessplatform.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.brameria.ebusinessplatform.AppTest;
import com.brameria.ebusinessplatform.R;
import com.brameria.ebusinessplatform.application.SoftApplication;
import com.brameria.ebusinessplatform.main.activity.SpinerDetailActivity;
import com.brameria.ebusinessplatform.main.bean.HomeBean;
import com.brameria.ebusinessplatform.main.bean.PhotoBean;

/** Issue 20: the banner carousel and its detail page. */
public class MyViewPagerTest extends AppTest {

	/**
	 * Only url (the picture) and toUrl (the detail page) are set; the other HomeBean fields keep
	 * their defaults.
	 */
	private HomeBean bean(String url, String toUrl) {
		HomeBean bean = new HomeBean();
		bean.url = url;
		bean.toUrl = toUrl;
		return bean;
	}

	/** Waits until the view shows the picture that the server serves at the address. */
	private static void assertShows(String url, ImageView view) throws Exception {
		// Fetches and decodes the served file here, so the check compares pixels with
		// Bitmap.sameAs rather than addresses.
		byte[] file = new URL(url).openStream().readAllBytes();
		Bitmap served = BitmapFactory.decodeByteArray(file, 0, file.length);
		// Polls at most 300 rounds of 10 ms, about 3 s of both looper time and wall time, and
		// stops as soon as the drawable is a BitmapDrawable equal to the served picture.
		for (int i = 0; i < 300 && !(view.getDrawable() instanceof BitmapDrawable
				&& ((BitmapDrawable) view.getDrawable()).getBitmap().sameAs(served)); i++) {
			// Advancing the main looper runs callbacks posted to it, and the sleep gives any work
			// running off the main thread real time to finish.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
			Thread.sleep(10);
		}
		// Fails once the 300 rounds run out with the view still not showing the served picture.
		assertTrue(((BitmapDrawable) view.getDrawable()).getBitmap().sameAs(served));
	}

	@Test
	public void carouselShowsThePicturesAndATapOpensTheDetailPage() throws Exception {
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		MyViewPager carousel = new MyViewPager(host);
		host.setContentView(carousel);
		ArrayList<HomeBean> beans = new ArrayList<HomeBean>();
		beans.add(bean(server.address() + "/pic/banner.png", server.address() + "/pages/a.html"));
		// An empty url stands for a bean with no picture, which the carousel is expected to leave
		// out.
		beans.add(bean("", server.address() + "/pages/no-picture.html"));
		beans.add(bean(server.address() + "/pic/avatar.png", server.address() + "/pages/c.html"));
		carousel.setPostData(beans);
		// Runs what setPostData posted to the main looper before the dots and pages are counted.
		shadowOf(Looper.getMainLooper()).idle();

		// the bean without a picture is left out: two pictures, two dots
		assertEquals(2, ((LinearLayout) carousel.findViewById(R.id.ll_points)).getChildCount());
		ViewPager pager = (ViewPager) carousel.findViewById(R.id.subViewPager);
		// Pager child 1 is expected to show avatar.png: the third bean, which is second once the
		// empty one is skipped.
		ImageView second = (ImageView) pager.getChildAt(1);
		assertShows(server.address() + "/pic/avatar.png", second);

		// Tapping that picture must open the third bean's page, c.html, not the page of the
		// skipped bean.
		second.performClick();
		Intent detail = shadowOf(host).getNextStartedActivity();
		assertEquals(SpinerDetailActivity.class.getName(), detail.getComponent().getClassName());
		// Builds the started Intent into a real activity so the address its WebView loaded can be
		// read.
		SpinerDetailActivity page = Robolectric.buildActivity(SpinerDetailActivity.class, detail).setup().get();
		WebView web = (WebView) page.findViewById(R.id.webView);
		assertEquals(server.address() + "/pages/c.html", shadowOf(web).getLastLoadedUrl());
	}

	@Test
	public void bothBannersKeepTurningPagesByThemselves() {
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		MyViewPager carousel = new MyViewPager(host);
		host.setContentView(carousel);
		ArrayList<HomeBean> beans = new ArrayList<HomeBean>();
		for (String pic : new String[] { "/pic/banner.png", "/pic/avatar.png", "/pic/banner.png" }) {
			beans.add(bean(server.address() + pic, server.address() + "/pages/a.html"));
		}
		carousel.setPostData(beans);
		ViewPager pager = (ViewPager) carousel.findViewById(R.id.subViewPager);
		// Advances the looper clock by four TIME periods plus 100 ms, with no real waiting. The
		// expected item 3 lies past indexes 0 to 2 of the three pictures, so the pager's item
		// index runs beyond the bean count.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(MyViewPager.TIME * 4 + 100));
		assertEquals(3, pager.getCurrentItem());

		// the page-number banner, after a page change and a pause
		MyViewPagerWithPageNum banner = new MyViewPagerWithPageNum(host);
		host.setContentView(banner);
		PhotoBean photo = new PhotoBean();
		photo.img = "/pic/banner.png";
		// Two entries that are the same PhotoBean; img holds a path relative to the server.
		banner.setPostData(new ArrayList<PhotoBean>(List.of(photo, photo)));
		ViewPager numbered = (ViewPager) banner.findViewById(R.id.subViewPager);
		// A manual page change followed by pauseChangeImg; the banner is still expected to turn by
		// itself afterwards.
		numbered.setCurrentItem(1);
		banner.pauseChangeImg();
		// Two periods plus 100 ms take item 1 to item 3, which is two automatic turns within this
		// span.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(MyViewPagerWithPageNum.TIME * 2 + 100));
		assertEquals(3, numbered.getCurrentItem());
		// Item 3 with two pictures reads "2/2", which matches 3 mod 2 + 1 = 2 over a count of 2.
		assertEquals("2/2", text(banner, R.id.tv_pageNum));
	}

	@Test
	public void pageNumberBannerLoadsThePicturesOfThePicReply() throws Exception {
		// Signs in, so getUserInfo gives the id that the pic.jsp query below carries.
		signIn("gongsi");
		URL pic = new URL(server.address() + "/ec/jspApp/pic.jsp?userId=" + SoftApplication.softApplication.getUserInfo().user.id);
		String reply = new String(pic.openStream().readAllBytes(), StandardCharsets.UTF_8);
		// Parses the reply's picUrl array with fastjson, so the banner gets exactly the beans the
		// server lists.
		List<PhotoBean> beans = JSON.parseObject(reply).getJSONArray("picUrl").toJavaList(PhotoBean.class);
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		MyViewPagerWithPageNum banner = new MyViewPagerWithPageNum(host);
		host.setContentView(banner);
		banner.setPostData(beans);
		shadowOf(Looper.getMainLooper()).idle();

		// The server lists one picture for this user, so the label reads "1/1".
		assertEquals("1/1", text(banner, R.id.tv_pageNum));
		// The picture is expected at each PhotoBean's url, the address the reply gives.
		assertShows(beans.get(0).url, (ImageView) ((ViewPager) banner.findViewById(R.id.subViewPager)).getChildAt(0));
	}
}
