/*
 * Shows a paged list of the weightType entries from a reply for the current user and returns the
 * tapped entry's value and code to the calling screen. initView sets up the title bar and list,
 * then loads page 1 through initData. onRefresh resets offset to 1 and onLoadMore raises it before
 * reloading. On page 1 the reply's weightType list replaces beans, and on later pages it is
 * appended; the adapter is then given beans again. A failed request after a load-more lowers
 * offset back.
 */
package com.brameria.ebusinessplatform.main.activity;

import android.annotation.SuppressLint;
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
import com.brameria.ebusinessplatform.main.adapter.WeightTypeAdapter;
import com.brameria.ebusinessplatform.main.bean.ShipInfoBean;
import com.brameria.ebusinessplatform.widget.MyTitleBar;
import com.brameria.ebusinessplatform.widget.XListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.List;

/**
 * 计重方式Activity
 */
public class WeightTypeActivity extends BaseActivity implements XListView.IXListViewListener {

	@ViewInject(R.id.mTitleBar)
	MyTitleBar mTitleBar;

	/**
	 * Page number sent with the request, from 1. The reply to page 1 replaces the list and later
	 * pages append to it.
	 */
	private int offset = 1;

	private Request request;
	private XListView xListView;
	private WeightTypeAdapter adapter;

	private UserInfo userInfo;
	private List<ShipInfoBean> beans;

	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_fleetmessage);
		ViewUtils.inject(this);
	}

	@SuppressLint("NewApi")
	@Override
	public void initView() {
		mTitleBar.setTitle("计重方式");
		mTitleBar.setLeftBg(R.drawable.back);
		mTitleBar.setOnClickLeftListener(onClickLeftListener);

		// -----------------------------初始化数据
		xListView = (XListView) findViewById(R.id.xListView);
		xListView.setXListViewListener(this);
		adapter = new WeightTypeAdapter(this);
		// Load-more starts off; only a reply with enough rows turns it on.
		xListView.setPullLoadEnable(false);
		xListView.setAdapter(adapter);
		initData();

		xListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Only positions 1 through the list size are accepted. The item is read from
				// parent's adapter in the list view's own numbering.
				if (position > 0 && position <= adapter.getList().size()) {
					ShipInfoBean bean = (ShipInfoBean) parent.getAdapter().getItem(position);
					Intent intent = new Intent();
					intent.putExtra("value", bean.value);
					intent.putExtra("code", bean.code);
					// The caller gets the chosen entry as the "value" and "code" extras with
					// RESULT_OK.
					setResult(RESULT_OK, intent);
					finish();
				}

			}
		});

	}

	private void initData() {
		showProgressDialog("");
		userInfo = SoftApplication.softApplication.getUserInfo();
		// The request is built by getTradeType with the user id and page number. The list shown is
		// read from the reply's weightType field, not from trade.
		request = RequestMaker.getInstance().getTradeType(userInfo.user.id, offset);
		getNetWorkDate(request, new SubBaseParser<ShipInfoBean>(ShipInfoBean.class),
				new OnCompleteListener<ShipInfoBean>(this) {

					@Override
					public void onSucess(ShipInfoBean result, String resultString) {
						// Both indicators are cleared on every reply, since one callback serves
						// both refresh and load-more.
						xListView.stopLoadMore();
						xListView.stopRefresh();
						dismissProgressDialog();
						if (result != null) {
							if (result.errCode == Constants.ERROR_CODE_OK) {
								// A null or empty weightType list shows a toast and turns
								// load-more off, but keeps the rows already shown.
								if (result.weightType != null && result.weightType.size() > 0) {
									if (offset == 1) {
										// Page 1 takes the reply's list object. Later pages are
										// appended to it, which needs beans to have been set by an
										// earlier page-1 reply.
										beans = result.weightType;
									} else {
										beans.addAll(result.weightType);
									}
									// The check uses the running total in beans, so once it
									// reaches PAGESIZE, load-more stays on even after a short
									// page. Only an empty reply turns it off.
									if (beans.size() >= Constants.PAGESIZE) {
										xListView.setPullLoadEnable(true);
									}
									adapter.setList(beans);
									adapter.notifyDataSetChanged();
								} else {
									showToast("暂无更多数据");
									xListView.setPullLoadEnable(false);
								}
							} else {
								// A non-OK error code shows the server's message and leaves the
								// list unchanged.
								showToast(result.msg);
							}
						} else {
							showToast(getString(R.string.server_error));
						}
					}

					@Override
					public void onFailed() {
						xListView.stopLoadMore();
						xListView.stopRefresh();
						dismissProgressDialog();
						// This undoes the load-more increment, so the next pull asks for the same
						// page again.
						if (offset > 1) offset--;
					}
				});
	}

	@Override
	public void onNetChanged(final boolean oldStatus, final boolean newStatus) {
	}

	@Override
	public void onRefresh() {
		offset = 1;
		initData();
	}

	@Override
	public void onLoadMore() {
		// offset is raised before initData sends it as the page number.
		offset++;
		initData();
	}

	private MyTitleBar.OnClickLeftListener onClickLeftListener = new MyTitleBar.OnClickLeftListener() {

		@Override
		public void onTitleClickLeft() {
			finish();
		}
	};

}
