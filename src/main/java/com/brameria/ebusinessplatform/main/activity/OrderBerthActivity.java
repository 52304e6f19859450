/*
 * Lets the user pick a berth from a paged list and hands the choice back to the caller. Paging
 * follows the message list: offset starts at 1, refresh resets it, load-more increments it, and a
 * failed load steps it back. Page 1 replaces the held list, and later pages are appended to it.
 * Tapping a row returns its cd and id with RESULT_OK and closes the screen; the title-bar back
 * button closes without setting a result.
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
import com.brameria.ebusinessplatform.main.adapter.OrderBerthAdapter;
import com.brameria.ebusinessplatform.main.bean.ShipInfoBean;
import com.brameria.ebusinessplatform.widget.MyTitleBar;
import com.brameria.ebusinessplatform.widget.XListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.List;

/**
 * 预约泊位
 * 
 */
public class OrderBerthActivity extends BaseActivity implements
		XListView.IXListViewListener {
	@ViewInject(R.id.mTitleBar)
	MyTitleBar mTitleBar;
	private XListView xListView;
	private OrderBerthAdapter adapter;
	private List<ShipInfoBean> beans;
	private int offset = 1;// 当前页
	private UserInfo userInfo;
	private Request request;

	@Override
	public void setContentLayout() {
		// Reuses the activity_fleetmessage layout, which supplies the title bar and the xListView
		// used here.
		setContentView(R.layout.activity_fleetmessage);
		ViewUtils.inject(this);
	}

	@SuppressLint("NewApi")
	@Override
	public void initView() {
		mTitleBar.setTitle("预靠泊位");
		mTitleBar.setLeftBg(R.drawable.back);
		mTitleBar.setOnClickLeftListener(onClickLeftListener);

		xListView = (XListView) findViewById(R.id.xListView);
		xListView.setXListViewListener(this);
		adapter = new OrderBerthAdapter(this);
		// Load-more starts off and is enabled only after a reply brings the total to PAGESIZE.
		xListView.setPullLoadEnable(false);
		xListView.setAdapter(adapter);
		initData();
		xListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Position 0 is skipped and valid positions go up to the list size, so positions
				// run one ahead of list indices.
				if (position > 0 && position <= adapter.getList().size()) {
					ShipInfoBean bean = (ShipInfoBean) parent.getAdapter()
							.getItem(position);
					// The "cd" and "id" extras come straight from the chosen ShipInfoBean, for the
					// activity that started this screen for a result.
					Intent data = new Intent();
					data.putExtra("cd",bean.cd);
					data.putExtra("id",bean.id);
					setResult(RESULT_OK,data);
					finish();
				}
			}
		});
	}

	/**
	 * 获取数据
	 */
	private void initData() {
		showProgressDialog("");
		userInfo = SoftApplication.softApplication.getUserInfo();
		request = RequestMaker.getInstance().getOrderBerth(userInfo.user.id, offset);
		getNetWorkDate(request, new SubBaseParser<ShipInfoBean>(
				ShipInfoBean.class),
				new OnCompleteListener<ShipInfoBean>(OrderBerthActivity.this) {
					@Override
					public void onSucess(ShipInfoBean result, String msg) {
						xListView.stopLoadMore();
						xListView.stopRefresh();
						dismissProgressDialog();
						if (result != null) {
							if (result.errCode == Constants.ERROR_CODE_OK) {
								if (result.berth != null
										&& result.berth.size() > 0) {
									// offset 1 means a first load or a refresh, so the list is
									// replaced; any other page is appended, which assumes page 1
									// has already filled beans.
									if (offset == 1) {
										beans = result.berth;
									} else {
										beans.addAll(result.berth);
									}
									if (beans.size() >= Constants.PAGESIZE) {
										xListView.setPullLoadEnable(true);
									}
									adapter.setList(beans);
									adapter.notifyDataSetChanged();
								} else {
									// An empty or missing berth list also turns load-more off, so
									// no further page is requested until a refresh brings back a
									// full total.
									showToast("暂无更多数据");
									xListView.setPullLoadEnable(false);
								}
							} else {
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
						// Rolls back onLoadMore's increment so a retry requests the same page; on
						// page 1 nothing changes.
						if (offset > 1) offset--;
					}
				});
	}

	private MyTitleBar.OnClickLeftListener onClickLeftListener = new MyTitleBar.OnClickLeftListener() {
		@Override
		public void onTitleClickLeft() {
			// Finishing without setResult leaves the caller with RESULT_CANCELED.
			finish();
		}
	};

	@Override
	public void onNetChanged(boolean isNetConnect, boolean isWifiConnect) {

	}

	@Override
	public void onRefresh() {
		offset = 1;
		initData();
	}

	@Override
	public void onLoadMore() {
		offset++;
		initData();
	}

}
