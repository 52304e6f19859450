/*
 * Shows the web page whose address is in the "bean" extra's toUrl field inside a WebView, with
 * pull-to-refresh to reload it. The refresh spinner is turned on before the first load and turned
 * off when any page finishes loading.
 */
package com.brameria.ebusinessplatform.main.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.brameria.ebusinessplatform.R;
import com.brameria.ebusinessplatform.framework.activity.BaseActivity;
import com.brameria.ebusinessplatform.main.bean.HomeBean;
import com.brameria.ebusinessplatform.widget.MyTitleBar;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

public class SpinerDetailActivity extends BaseActivity implements OnRefreshListener {

	@ViewInject(R.id.mTitleBar)
	MyTitleBar mTitleBar;
	@ViewInject(R.id.mSwipeLayout)
	SwipeRefreshLayout mSwipeLayout;
	@ViewInject(R.id.webView)
	WebView webView;
	private HomeBean mBean;
	
	@Override
	public void setContentLayout() {
		setContentView(R.layout.spiner_detail);
		ViewUtils.inject(this);
	}

	@Override
	public void initView() {
		mTitleBar.setTitle("详情页");
		mTitleBar.setLeftBack(this);
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			// mBean stays null when the intent carries no extras, and loadUrl reads mBean.toUrl.
			mBean = (HomeBean) extras.getSerializable("bean");
		}
		initData();
	}
	
	private void initData() {
		// JavaScript, DOM storage and file access are enabled before the first load, so they apply
		// from the first page on.
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setDomStorageEnabled(true);
		webView.getSettings().setAllowFileAccess(true);
		webView.getSettings().setBuiltInZoomControls(true);
		webView.setWebViewClient(new WebViewClient(){
	        @Override
	        public boolean shouldOverrideUrlLoading(WebView view, String url) {
	            // Returning true after loading the link here keeps navigation inside this WebView
	            // instead of handing it to another app.
	            view.loadUrl(url);
	            return true;
	        }
	        
	        @Override
			public void onPageFinished(WebView view, String url) {
	        	// Runs for every finished page, including reloads started by pull-to-refresh, so
	        	// the spinner always stops.
	        	mSwipeLayout.setRefreshing(false);
				super.onPageFinished(view, url);
			}
	    });
		// Set before loadUrl so the spinner is already visible during the first load.
		mSwipeLayout.setRefreshing(true);
		mSwipeLayout.setOnRefreshListener(this);
		loadUrl();
	}
	
	public void loadUrl(){
		webView.loadUrl(mBean.toUrl);
	}
	@Override
	public void onNetChanged(boolean oldStatus, boolean newStatus) {
		
	}
	@Override
	public void onRefresh() {
		// Reloads the bean's original address, not whichever page the user has navigated to.
		loadUrl();
	}
}
