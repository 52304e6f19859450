/*
 * Loads a paged list of ShipInfoBean items for the user into an XListView with pull-to-refresh and
 * load-more. offset is the page number; refresh resets it to 1 and load-more bumps it, and both
 * call initData. The result callback replaces or extends the list, and a failed request steps
 * offset back. Tapping a row returns that item's value and code to the caller through setResult
 * and closes the screen.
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
import com.brameria.ebusinessplatform.main.adapter.BaoGuanAdapter;
import com.brameria.ebusinessplatform.main.bean.ShipInfoBean;
import com.brameria.ebusinessplatform.widget.MyTitleBar;
import com.brameria.ebusinessplatform.widget.XListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.List;

public class BaoGuanActivity extends BaseActivity implements
		XListView.IXListViewListener {
	@ViewInject(R.id.mTitleBar)
	MyTitleBar mTitleBar;
	private XListView xListView;
	private BaoGuanAdapter adapter;
	private List<ShipInfoBean> beans;
	/**
	 * 1-based page number sent with each request; page 1 means the list is replaced instead of
	 * appended to.
	 */
	private int offset = 1;

	private Request request;
	private UserInfo userInfo;
	
	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_fleetmessage);
		ViewUtils.inject(this);
	}

	@Override
	@SuppressLint("NewApi")
	public void initView() {
		mTitleBar.setTitle("是否报关");
		mTitleBar.setLeftBg(R.drawable.back);
		mTitleBar.setOnClickLeftListener(onClickLeftListener);
		xListView = (XListView) findViewById(R.id.xListView);
		xListView.setXListViewListener(this);
		adapter = new BaoGuanAdapter(this);
		// Stays off until a response brings the list up to at least Constants.PAGESIZE items.
		xListView.setPullLoadEnable(false);
		xListView.setAdapter(adapter);
		initData();
		xListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Only positions 1 to the list size count. Other rows are ignored, and the item is
				// read through parent's adapter at that same position.
				if(position > 0&& position <= adapter.getList().size()){
					ShipInfoBean bean = (ShipInfoBean) parent.getAdapter().getItem(position);
					Intent intent = new Intent();
					intent.putExtra("value", bean.value);
					intent.putExtra("code", bean.code);
					setResult(RESULT_OK, intent);
					finish();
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

	/**
	 * Shared by first load, refresh and load-more; the page fetched depends only on offset at call
	 * time.
	 */
	private void initData() {
		showProgressDialog("");
		userInfo = SoftApplication.softApplication.getUserInfo();
		request = RequestMaker.getInstance().getTradeType(
				userInfo.user.id, offset);
		getNetWorkDate(request, new SubBaseParser<ShipInfoBean>(
				ShipInfoBean.class),
				new OnCompleteListener<ShipInfoBean>(this) {

					@Override
					public void onSucess(ShipInfoBean result, String resultString) {
						// Resets both the refresh and load-more indicators, since the same
						// callback serves both gestures.
						xListView.stopLoadMore();
						xListView.stopRefresh();
						dismissProgressDialog();
						if (result != null) {
							if (result.errCode == Constants.ERROR_CODE_OK) {
								if (result.bg != null && result.bg.size() > 0) {
										// Page 1 replaces beans, and later pages append to it, so
										// beans must already hold page 1 before offset goes above
										// 1.
										if (offset == 1) {
											beans = result.bg;
										} else {
											beans.addAll(result.bg);
										}
										// The check covers the accumulated total, not the page
										// size. Once beans holds PAGESIZE items, load-more stays
										// enabled even after a shorter page.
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
						// Rolls back the page a failed load-more asked for. For example, if page 3
						// fails, offset returns to 2 and the next load-more asks for 3 again.
						if (offset > 1) offset--;
					}
				});
	}

	@Override
	public void onNetChanged(boolean oldStatus, boolean newStatus) {

	}

	@Override
	public void onRefresh() {
		offset = 1;
		initData();
	}

	@Override
	public void onLoadMore() {
		offset = offset + 1;
		initData();
	}
}
