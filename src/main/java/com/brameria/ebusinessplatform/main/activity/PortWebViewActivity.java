/*
 * Shows a web page supplied by the server in a WebView with pull-to-refresh. initView asks the
 * server for the page address using opt and the user id. Only after a successful reply does
 * initData set up the WebView and load the page. The protected constructor lets subclasses choose
 * a different address call and title, while the public no-argument one, which Android uses to
 * create the activity, fixes the defaults.
 */
package com.brameria.ebusinessplatform.main.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.brameria.ebusinessplatform.R;
import com.brameria.ebusinessplatform.application.SoftApplication;
import com.brameria.ebusinessplatform.contant.Constants;
import com.brameria.ebusinessplatform.framework.activity.BaseActivity;
import com.brameria.ebusinessplatform.framework.network.OnCompleteListener;
import com.brameria.ebusinessplatform.framework.network.Request;
import com.brameria.ebusinessplatform.framework.network.RequestMaker;
import com.brameria.ebusinessplatform.framework.network.ServerInterfaceDefinition;
import com.brameria.ebusinessplatform.framework.parser.SubBaseParser;
import com.brameria.ebusinessplatform.login.bean.UserInfo;
import com.brameria.ebusinessplatform.main.bean.MsgListBean;
import com.brameria.ebusinessplatform.widget.MyTitleBar;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

public class PortWebViewActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener{
	@ViewInject(R.id.mTitleBar)
	MyTitleBar mTitleBar;
	@ViewInject(R.id.webView)
	WebView webView;
	@ViewInject(R.id.mSwipeLayout)
	SwipeRefreshLayout mSwipeLayout;
	/**
	 * Set only by a successful initUrl reply; every refresh reloads this address without asking
	 * the server again.
	 */
	private String portUrl;
	/** The page-address call and the title; the office pages pass their own (see ComNoticeWebViewActivity). */
	private final ServerInterfaceDefinition opt;
	private final String title;

	public PortWebViewActivity() {
		this(ServerInterfaceDefinition.OPT_INIT_PORT, "生产概况");
	}

	protected PortWebViewActivity(ServerInterfaceDefinition opt, String title) {
		this.opt = opt;
		this.title = title;
	}

	@Override
	public void setContentLayout() {
		setContentView(R.layout.spiner_detail);
        ViewUtils.inject(this);
	}
	@Override
	public void initView() {
		mTitleBar.setTitle(title);
		mTitleBar.setLeftBack(this);
        initUrl();
	}

    private void initUrl() {
        UserInfo userInfo = SoftApplication.softApplication.getUserInfo();
        Request request = RequestMaker.getInstance().initUrl(opt, userInfo.user.id);
        getNetWorkDate(request, new SubBaseParser<MsgListBean>(MsgListBean.class), new OnCompleteListener<MsgListBean>(
                this) {
            @Override
            public void onSucess(MsgListBean result, String resultString) {
                // On an error or empty reply nothing is loaded and the refresh listener is never
                // attached.
                if (result != null) {
                    if (result.errCode == Constants.ERROR_CODE_OK) {
                        portUrl=result.url;
                        initData();
                    } else {
                        showToast(result.msg);
                    }
                } else {
                    showToast(getString(R.string.server_error));
                }
            }
        });
	}

	private void initData() {
		//设置支持javascript
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setDomStorageEnabled(true);
		webView.getSettings().setAllowFileAccess(true);
		webView.getSettings().setBuiltInZoomControls(true);

		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);
				return true;
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				// Stops the spinner that was started before the first load or by a pull.
				mSwipeLayout.setRefreshing(false);
				super.onPageFinished(view, url);
			}
		});
		// The spinner shows during the first load until onPageFinished hides it.
		mSwipeLayout.setRefreshing(true);
		mSwipeLayout.setOnRefreshListener(this);
		loadUrl();
	}

	public void loadUrl() {
		webView.loadUrl(portUrl);
	}

	@Override
	public void onNetChanged(boolean oldStatus, boolean newStatus) {
	}

    @Override
    public void onRefresh() {
        loadUrl();
    }
}
