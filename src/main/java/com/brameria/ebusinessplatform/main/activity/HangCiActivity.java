/*
 * Screen for choosing a voyage from a list, which returns the chosen row's customer_name,
 * customer_name_en and id to the calling activity through setResult. initView sets up the list and
 * adapter and immediately calls initHangCi. initHangCi sends one request keyed by the logged-in
 * user's id and shows a toast for a null response or an error code. Pull-to-refresh and load-more
 * change offset and then call initHangCi again.
 */
package com.brameria.ebusinessplatform.main.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.brameria.ebusinessplatform.R;
import com.brameria.ebusinessplatform.application.SoftApplication;
import com.brameria.ebusinessplatform.contant.Constants;
import com.brameria.ebusinessplatform.framework.activity.BaseActivity;
import com.brameria.ebusinessplatform.framework.network.OnCompleteListener;
import com.brameria.ebusinessplatform.framework.network.Request;
import com.brameria.ebusinessplatform.framework.network.RequestMaker;
import com.brameria.ebusinessplatform.framework.parser.SubBaseParser;
import com.brameria.ebusinessplatform.login.bean.UserInfo;
import com.brameria.ebusinessplatform.main.adapter.HangCiAdapter;
import com.brameria.ebusinessplatform.main.bean.ItemsBean;
import com.brameria.ebusinessplatform.main.bean.ShipInfoBean;
import com.brameria.ebusinessplatform.widget.MyTitleBar;
import com.brameria.ebusinessplatform.widget.XListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.List;

/**
 * 航次
 */
public class HangCiActivity extends BaseActivity implements XListView.IXListViewListener {
	@ViewInject(R.id.mTitleBar)
	MyTitleBar mTitleBar;
	private XListView xListView;
	private HangCiAdapter adapter;
	private UserInfo userInfo;
	private int offset = 1;
	private int size = 10;
	private Request request;
	private List<ItemsBean> beans;

	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_fleetmessage);
		ViewUtils.inject(this);
	}

	@SuppressLint("NewApi")
	@Override
	public void initView() {

		mTitleBar.setTitle("航次");
		mTitleBar.setLeftBg(R.drawable.back);
		mTitleBar.setOnClickLeftListener(onClickLeftListener);
		xListView = (XListView) findViewById(R.id.xListView);
		xListView.setXListViewListener(this);
		adapter = new HangCiAdapter(this);
		// Load-more starts disabled and no code here turns it on.
		xListView.setPullLoadEnable(false);
		xListView.setAdapter(adapter);
		initHangCi();
		xListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Same row guard as the other pickers: position 0 and rows past the adapter's list
				// are ignored.
				if (position > 0 && position <= adapter.getList().size()) {
					ItemsBean bean = (ItemsBean) parent.getAdapter().getItem(position);
					Intent intent = new Intent();
					// The calling activity reads these three extras from the result Intent on
					// RESULT_OK.
					intent.putExtra("customer_name", bean.customer_name);
					intent.putExtra("customer_name_en", bean.customer_name_en);
					intent.putExtra("id", bean.id);
					setResult(Activity.RESULT_OK, intent);
					finish();
				}
			}
		});
	}

	private void initHangCi() {
		showProgressDialog("");
		userInfo = SoftApplication.softApplication.getUserInfo();
		// Neither offset nor size is part of this request, so refresh and load-more both reissue
		// the same call.
		request = RequestMaker.getInstance().initHangCi(userInfo.user.id, null);
		getNetWorkDate(request, new SubBaseParser<ShipInfoBean>(ShipInfoBean.class),
				new OnCompleteListener<ShipInfoBean>(this) {
					@Override
					public void onSucess(ShipInfoBean result, String resultString) {
						// Only the refresh indicator is stopped here, which matches load-more
						// never being enabled.
						xListView.stopRefresh();
						dismissProgressDialog();
						// A null result means the response could not be parsed and is reported as
						// a server error; a non-OK code shows the server's own message.
						if (result != null) {
							if (result.errCode == Constants.ERROR_CODE_OK) {
								if (result.timesn != null) {

								}
							} else {
								showToast(result.msg);
							}
						} else {
							showToast(getString(R.string.server_error));
						}
					}
				});
	}

	private MyTitleBar.OnClickLeftListener onClickLeftListener = new MyTitleBar.OnClickLeftListener() {
		@Override
		public void onTitleClickLeft() {
			finish();
		}
	};

	@Override
	public void onNetChanged(boolean isNetConnect, boolean isLastNetStatus) {

	}

	@Override
	public void onRefresh() {
		// Resets the page counter before reloading, though the request itself ignores it.
		offset = 1;
		initHangCi();
	}

	@Override
	public void onLoadMore() {
		// Increments the counter and reloads, and the reload is identical to the first load.
		offset++;
		initHangCi();
	}
}
