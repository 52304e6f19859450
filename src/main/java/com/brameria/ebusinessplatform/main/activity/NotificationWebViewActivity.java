/*
 * Shows a single notice page. The Serializable "bean" extra supplies both the title bar text and
 * the URL loaded in the WebView. The injected fields are filled only after setContentLayout has
 * set spiner_detail and called ViewUtils.inject, so initView depends on that having happened.
 */
package com.brameria.ebusinessplatform.main.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.brameria.ebusinessplatform.R;
import com.brameria.ebusinessplatform.framework.activity.BaseActivity;
import com.brameria.ebusinessplatform.main.bean.NewMesssageBean;
import com.brameria.ebusinessplatform.widget.MyTitleBar;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

/**
 * 通知公告详情：在WebView中显示首页点击的公告（"bean"）的页面
 */
public class NotificationWebViewActivity extends BaseActivity {

	@ViewInject(R.id.mTitleBar)
	MyTitleBar mTitleBar;
	@ViewInject(R.id.webView)
	WebView webView;

	@Override
	public void setContentLayout() {
		setContentView(R.layout.spiner_detail);
		ViewUtils.inject(this);
	}

	@Override
	public void initView() {
		// Requires the "bean" extra; an intent with no extras makes getExtras() return null.
		NewMesssageBean bean = (NewMesssageBean) getIntent().getExtras().getSerializable("bean");
		mTitleBar.setTitle(bean.title);
		mTitleBar.setLeftBack(this);
		// A plain WebViewClient keeps link navigation inside this WebView rather than handing it
		// to a browser.
		webView.setWebViewClient(new WebViewClient());
		webView.loadUrl(bean.url);
	}

	@Override
	public void onNetChanged(boolean oldStatus, boolean newStatus) {

	}
}
