/*
 * Base screen that wires each activity into the application on create and unwires it on destroy.
 * onCreate takes the SoftApplication, drops the title bar and optionally goes fullscreen. It then
 * joins the open-activity list and the network-change listeners, and calls setContentLayout and
 * initView in that order. getNetWorkDate checks connectivity before handing a request to
 * SoftApplication.requestNetWork. The remaining methods are toast, loading-dialog and screen-size
 * helpers.
 */
package com.brameria.ebusinessplatform.framework.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.brameria.ebusinessplatform.R;
import com.brameria.ebusinessplatform.application.SoftApplication;
import com.brameria.ebusinessplatform.framework.bean.BaseResponse;
import com.brameria.ebusinessplatform.framework.network.OnCompleteListener;
import com.brameria.ebusinessplatform.framework.network.Request;
import com.brameria.ebusinessplatform.framework.parser.BaseParser;
import com.brameria.ebusinessplatform.network.INetChangedListener;
import com.brameria.ebusinessplatform.network.NetChangeManager;
import com.brameria.ebusinessplatform.util.DialogUtils;
import com.brameria.ebusinessplatform.util.NetUtil;

public abstract class BaseActivity extends FragmentActivity implements INetChangedListener {

	public SoftApplication softApplication;
	/** 是否全屏 */
	protected boolean isAllowFullScreen;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		softApplication = (SoftApplication) getApplicationContext();
		// Must come before setContentLayout, because Android rejects window feature requests once
		// content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// isAllowFullScreen is read only here, so a subclass must set it before super.onCreate
		// runs, for example in a field initializer.
		if (isAllowFullScreen) {
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
		SoftApplication.unDestroyActivityList.add(this);
		NetChangeManager.newInstance(this).addListener(this);
		// setContentLayout runs before initView so that initView can find the views of the
		// inflated layout.
		setContentLayout();
		initView();
	}

	public abstract void setContentLayout();

	public abstract void initView();

	@Override
	public void onNetChanged(boolean oldStatus, boolean newStatus) {
	}

	@Override
	protected void onDestroy() {
		// Mirrors the two registrations in onCreate, so a destroyed activity no longer gets
		// network-change calls and quit no longer finishes it.
		NetChangeManager.newInstance(this).removeListener(this);
		SoftApplication.unDestroyActivityList.remove(this);
		super.onDestroy();
	}

	/**
	 * The argument order here differs from requestNetWork's (request, listener, parser). With no
	 * usable network, only a toast is shown and the listener gets no callback at all.
	 */
	public <T extends BaseResponse> void getNetWorkDate(Request request, BaseParser<T> parser, OnCompleteListener<T> listener) {
		if (NetUtil.isNetDeviceAvailable(softApplication)) {
			softApplication.requestNetWork(request, listener, parser);
		} else {
			showToast(R.string.network_is_not_available);
		}
	}

	public void showToast(String info) {
		Toast.makeText(this, info, Toast.LENGTH_SHORT).show();
	}

	public void showToastLong(String info) {
		Toast.makeText(this, info, Toast.LENGTH_LONG).show();
	}

	public void showToast(int resId) {
		Toast.makeText(this, resId, Toast.LENGTH_SHORT).show();
	}

	public void showToastLong(int resId) {
		Toast.makeText(this, resId, Toast.LENGTH_LONG).show();
	}

	public void showProgressDialog() {
		DialogUtils.showLoadingDialog(this);
	}

	public void showProgressDialog(String msg) {
		DialogUtils.showLoadingDialog(this, msg);
	}

	public void dismissProgressDialog() {
		DialogUtils.dismissDialog();
	}

	public int getScreenHeight() {
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		return dm.heightPixels;
	}

	public int getScreenWidth() {
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		return dm.widthPixels;
	}
}
