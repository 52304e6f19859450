/*
 * Holds app-wide state and runs server calls for the screens. onCreate stores the instance in the
 * static softApplication, binds a Handler to the main looper, loads AppInfo from a JSON file in
 * assets and starts location. requestNetWork builds the URL from appInfo.serverAddress and the
 * operation path, then posts the form on netExecutor with retries and parses the body. It hands
 * the outcome back through the Handler, so listener callbacks run on the main thread. BaseActivity
 * adds and removes itself in unDestroyActivityList, which quit walks to finish the open screens.
 * requestNetWork reads handler and appInfo, so it works only after onCreate.
 */
package com.brameria.ebusinessplatform.application;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.brameria.ebusinessplatform.contant.Constants;
import com.brameria.ebusinessplatform.framework.bean.BaseResponse;
import com.brameria.ebusinessplatform.framework.bean.DataHull;
import com.brameria.ebusinessplatform.framework.config.AppInfo;
import com.brameria.ebusinessplatform.framework.network.OnCompleteListener;
import com.brameria.ebusinessplatform.framework.network.Request;
import com.brameria.ebusinessplatform.framework.parser.BaseParser;
import com.brameria.ebusinessplatform.framework.spfs.SharedPrefHelper;
import com.brameria.ebusinessplatform.location.LocationInfo;
import com.brameria.ebusinessplatform.login.bean.UserInfo;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;

public class SoftApplication extends Application {

	/**
	 * Assigned in onCreate and null until the Application has been created.
	 */
	public static SoftApplication softApplication;
	public static int screenWidth, screenHeight;
	/** 未销毁的Activity */
	public static List<Activity> unDestroyActivityList = new CopyOnWriteArrayList<Activity>();
	/** 图片地址前缀 */
	public static String imgUrl;

	/** 网络请求线程池 */
	public static final ThreadPoolExecutor netExecutor = new ThreadPoolExecutor(2, 2, 60, TimeUnit.SECONDS,
			new LinkedBlockingQueue<Runnable>());

	/**
	 * Never null after onCreate, because readAppInfo falls back to a new default AppInfo.
	 */
	public AppInfo appInfo;
	public BitmapUtils bitmapUtils;
	public BitmapDisplayConfig headerConfig;

	private UserInfo userInfo;
	private String city;
	/**
	 * Bound to the main looper so that requestNetWork, running on netExecutor threads, can deliver
	 * listener callbacks on the UI thread.
	 */
	private Handler handler;

	@Override
	public void onCreate() {
		super.onCreate();
		softApplication = this;
		handler = new Handler(Looper.getMainLooper());
		// readAppInfo must run before imgUrl is read on the next line. It never returns null, so
		// serverAddress can be dereferenced here.
		appInfo = readAppInfo();
		imgUrl = appInfo.serverAddress;
		bitmapUtils = new BitmapUtils(this);
		headerConfig = new BitmapDisplayConfig();
		new LocationInfo(this).startLocation();
	}

	/** 读取assets下的配置文件 */
	private AppInfo readAppInfo() {
		AppInfo info = null;
		try {
			InputStream in = getAssets().open(Constants.APP_CONFIG_FILE_NAME);
			info = JSON.parseObject(readAll(in), AppInfo.class);
			in.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// A missing or unreadable asset, a parse exception and a null parse result all end here
		// with a new AppInfo, so callers never receive null.
		return info == null ? new AppInfo() : info;
	}

	/**
	 * Copies the stream in chunks of up to 4096 bytes until read returns -1, then decodes all the
	 * bytes as UTF-8 once at the end. A multi-byte character split across two chunks therefore
	 * still decodes correctly. A 10000-byte body might arrive as reads of 4096, 4096 and 1808
	 * bytes. The stream is not closed here; callers close it.
	 */
	private static String readAll(InputStream in) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		int n;
		while ((n = in.read(buf)) != -1) {
			out.write(buf, 0, n);
		}
		return out.toString("UTF-8");
	}

	public UserInfo getUserInfo() {
		return userInfo;
	}

	public void setUserInfo(UserInfo userInfo) {
		this.userInfo = userInfo;
	}

	/** 退出登录 */
	public void logout() {
		// Clears only the in-memory user; nothing stored through SharedPrefHelper is touched.
		userInfo = null;
	}

	/** 退出程序 */
	public void quit() {
		// The list is a CopyOnWriteArrayList, so this loop walks a snapshot.
		// BaseActivity.onDestroy can remove entries meanwhile without a
		// ConcurrentModificationException.
		for (Activity activity : unDestroyActivityList) {
			activity.finish();
		}
	}

	/** 设置推送别名 */
	public void setAlias(String alias) {
		// With a null callback, the outcome of setting the alias is not reported back.
		JPushInterface.setAlias(this, alias, null);
	}

	public void loadPicUrl(ImageView imageView, String url) {
		bitmapUtils.display(imageView, url);
	}

	public String getAppVersionName() {
		try {
			return getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
		} catch (Exception e) {
			e.printStackTrace();
			// An empty string stands in for the version name when the package lookup throws.
			return "";
		}
	}

	public void setCity(String city, String cityId) {
		this.city = city;
	}

	public String getLocationCity() {
		return city;
	}

	public void setLatitude(Double latitude) {
		// String.valueOf turns a null Double into the text "null", and that text is what the
		// helper receives.
		SharedPrefHelper.getInstance().setLatitude(String.valueOf(latitude));
	}

	public void setLongitude(Double longitude) {
		SharedPrefHelper.getInstance().setLongitude(String.valueOf(longitude));
	}

	/**
	 * 发送请求：后台线程POST，回到主线程回调
	 */
	public <T extends BaseResponse> void requestNetWork(final Request request, final OnCompleteListener<T> listener,
			final BaseParser<T> parser) {
		// The operation path is appended directly to serverAddress, so any separator between them
		// must already be part of one of the two strings.
		final String url = appInfo.serverAddress + request.opt.getOpt();
		// netExecutor has two threads and an unbounded FIFO queue. At most two requests are in
		// flight, and later ones wait their turn.
		netExecutor.execute(new Runnable() {
			@Override
			public void run() {
				String body = null;
				// Tries up to getRetryNumber() + 1 times and stops at the first non-null body.
				// post returns null for a non-200 status and throws on failure, so both count as a
				// failed attempt. With a retry number of 2, a timeout, then a 500, then a 200
				// yields the body on the third try.
				for (int i = 0; i <= request.opt.getRetryNumber() && body == null; i++) {
					try {
						body = post(url, request);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				DataHull<T> hull = null;
				if (body != null) {
					try {
						// A parser exception leaves hull null, which is later reported through
						// onPostFail.
						hull = parser.parse(body);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				// Final copies are needed so the anonymous Runnable can capture the values.
				final String resultString = body;
				final DataHull<T> result = hull;
				handler.post(new Runnable() {
					@Override
					public void run() {
						// onCompleted always runs first. Then exactly one of three follows:
						// onPostFail (no body, a parse failure or a null dataEntry), onSucess
						// (errCode equals ERROR_CODE_OK, given the raw body text) or codeError.
						listener.onCompleted(result);
						if (result == null || result.dataEntry == null) {
							listener.onPostFail();
						} else if (result.dataEntry.errCode == Constants.ERROR_CODE_OK) {
							listener.onSucess(result.dataEntry, resultString);
						} else {
							listener.codeError(result.dataEntry);
						}
					}
				});
			}
		});
	}

	/**
	 * Encodes request.params as an application/x-www-form-urlencoded body in the map's iteration
	 * order. It sends the body with the operation's request method and returns the UTF-8 body of a
	 * 200 reply, or null for any other status. For params a="x y" and b="1&2" the body is
	 * a=x+y&b=1%262. Request.put leaves null values out, so values added through it never reach
	 * URLEncoder as null.
	 */
	private static String post(String url, Request request) throws Exception {
		StringBuilder form = new StringBuilder();
		for (Map.Entry<String, String> e : request.params.entrySet()) {
			if (form.length() > 0) {
				form.append('&');
			}
			form.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
					.append(URLEncoder.encode(e.getValue(), "UTF-8"));
		}
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		try {
			// These limits of 10 s to connect and 20 s to read apply to each attempt, so
			// requestNetWork's retries multiply the worst-case wait.
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(20000);
			conn.setRequestMethod(request.opt.getRequestMethod().getRequestMethodName());
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			OutputStream out = conn.getOutputStream();
			out.write(form.toString().getBytes("UTF-8"));
			out.close();
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return null;
			}
			InputStream in = conn.getInputStream();
			String body = readAll(in);
			in.close();
			return body;
		} finally {
			// Runs on the null-return path, on the success path and when an exception propagates.
			conn.disconnect();
		}
	}
}
