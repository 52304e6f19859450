/*
 * Shows a paged, pull-to-refresh list of departure ports for the current user and returns the
 * tapped port's value and code to the calling screen. initView sets up the title bar and list,
 * then loads page 1. onRefresh resets offset to 1 and onLoadMore raises it; both then call
 * initData, which turns offset into a start row and a count for the request. The search dialog
 * calls Search, which stores the typed text in startport and reloads from page 1. initData sends
 * that same field, so later refreshes and load-mores keep the filter. A page-1 reply replaces
 * beans and later replies append to it.
 */
package com.brameria.ebusinessplatform.main.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.brameria.ebusinessplatform.R;
import com.brameria.ebusinessplatform.application.SoftApplication;
import com.brameria.ebusinessplatform.contant.Constants;
import com.brameria.ebusinessplatform.framework.activity.BaseActivity;
import com.brameria.ebusinessplatform.framework.network.OnCompleteListener;
import com.brameria.ebusinessplatform.framework.network.Request;
import com.brameria.ebusinessplatform.framework.network.RequestMaker;
import com.brameria.ebusinessplatform.framework.parser.SubBaseParser;
import com.brameria.ebusinessplatform.login.bean.UserInfo;
import com.brameria.ebusinessplatform.main.adapter.StartPortAdapter;
import com.brameria.ebusinessplatform.main.bean.ItemsBean;
import com.brameria.ebusinessplatform.main.bean.ShipInfoBean;
import com.brameria.ebusinessplatform.widget.CustomDialog;
import com.brameria.ebusinessplatform.widget.MyTitleBar;
import com.brameria.ebusinessplatform.widget.XListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.List;

/**
 * 出发港口Activity
 */
public class StartPortActivity extends BaseActivity implements XListView.IXListViewListener {

	@ViewInject(R.id.mTitleBar)
	MyTitleBar mTitleBar;

	/**
	 * Page number, starting at 1. A request starts at row (offset - 1) * size, so page 1 starts at
	 * row 0 and page 3 starts at row 2 × size.
	 */
	private int offset = 1;
	/**
	 * Rows asked for per request, which is also the step between the start rows of consecutive
	 * pages.
	 */
	private int size = Constants.PAGESIZE;
	/** 搜索的港口，刷新和加载更多沿用；null 为不筛选 */
	private String startport;

	private Request request;
	private XListView xListView;
	private StartPortAdapter adapter;

	private UserInfo userInfo;
	/**
	 * Holds the list object from the last page-1 reply. Later pages are added to that same object,
	 * and it is what the adapter is given.
	 */
	private List<ItemsBean> beans;

	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_fleetmessage);
		ViewUtils.inject(this);
	}

	@SuppressLint("NewApi")
	@Override
	public void initView() {
		mTitleBar.setTitle("出发港口");
		mTitleBar.setLeftBg(R.drawable.back);
		mTitleBar.setRightBg(R.drawable.search_white);
		mTitleBar.setOnClickLeftListener(onClickLeftListener);
		mTitleBar.setOnClickRightListener(onClickRightListener);

		// -----------------------------初始化数据
		xListView = (XListView) findViewById(R.id.xListView);
		xListView.setXListViewListener(this);
		adapter = new StartPortAdapter(this);
		// Load-more starts off and is turned on only by a reply whose page is full.
		xListView.setPullLoadEnable(false);
		xListView.setAdapter(adapter);
		// First load: offset is still 1 and startport is still null here.
		initData();

		xListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Only positions 1 through the list size are taken. The item is read from parent's
				// adapter, so the position is used in the list view's own numbering.
				if (position > 0 && position <= adapter.getList().size()) {
					ItemsBean bean = (ItemsBean) parent.getAdapter().getItem(position);
					Intent intent = new Intent();
					intent.putExtra("value", bean.value);
					intent.putExtra("code", bean.code);
					// The caller receives the chosen port as the "value" and "code" extras with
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
		// A null filter asks for all ports. After a search the typed text stays in this slot, so
		// refresh and load-more keep it.
		request = RequestMaker.getInstance().getStartPort(userInfo.user.id, "" + ((offset - 1) * size), "" + size,
				startport);
		getNetWorkDate(request, new SubBaseParser<ShipInfoBean>(ShipInfoBean.class),
				new OnCompleteListener<ShipInfoBean>(this) {

					@Override
					public void onSucess(ShipInfoBean result, String resultString) {
						// Both indicators are stopped on every reply, because the same callback
						// serves the first load, refreshes and load-mores.
						xListView.stopLoadMore();
						xListView.stopRefresh();
						dismissProgressDialog();
						if (result != null) {
							if (result.errCode == Constants.ERROR_CODE_OK) {
								if (result.pager != null) {
									// Page 1 (first load, refresh or search) takes the reply's
									// list as is. Later pages are added to it, which needs beans
									// to have been set by an earlier page-1 reply.
									if (offset == 1) {
										beans = result.pager.items;
									} else {
										beans.addAll(result.pager.items);
									}
									// Load-more stays on only after a page of 10 items. A shorter
									// page or a reply without pager turns it off.
									xListView.setPullLoadEnable(result.pager.items.size() >= Constants.PAGESIZE);
									adapter.setList(beans);
									adapter.notifyDataSetChanged();
								} else {
									// With no pager, further load-more is turned off, but the rows
									// already shown stay.
									showToast("暂无更多数据");
									xListView.setPullLoadEnable(false);
								}
							} else {
								// Any other error code only shows the server's message, leaving
								// the list and the load-more state unchanged.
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
						// page again. Page 1 never drops below 1.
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
		// offset is raised before initData reads it to build the start row.
		offset++;
		initData();
	}

	private MyTitleBar.OnClickLeftListener onClickLeftListener = new MyTitleBar.OnClickLeftListener() {

		@Override
		public void onTitleClickLeft() {
			finish();
		}
	};
	// 搜索
	private MyTitleBar.OnClickRightListener onClickRightListener = new MyTitleBar.OnClickRightListener() {

		@Override
		public void onTitleClickRight() {
			// A new search dialog is built on each tap of the right title-bar button.
			final CustomDialog dialog = new CustomDialog(StartPortActivity.this, R.layout.dialog_search_changcun,
					R.style.CustomDialogTheme);

			final EditText et_shipname = (EditText) dialog.findViewById(R.id.et_shipname);
			TextView tv = (TextView) dialog.findViewById(R.id.tv);
			tv.setText("出发港口");
			et_shipname.setHint("请输入出发港口");
			Button bt_search = (Button) dialog.findViewById(R.id.bt_search);
			bt_search.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// This local variable shadows the field. Search copies the value into the
					// field.
					String startport = et_shipname.getText().toString();
					dialog.dismiss();
					Search(startport);
				}
			});
			dialog.show();
		}
	};

	/**
	 * Same request and reply handling as initData, plus the port filter, from the first page.
	 */
	private void Search(String startport) {
		// The filter is stored before the request so that later refreshes and load-mores through
		// initData send it too.
		this.startport = startport;
		// Resetting to 1 makes the request start at row 0 and makes the reply replace the list
		// instead of adding to it.
		offset = 1;
		showProgressDialog("");
		userInfo = SoftApplication.softApplication.getUserInfo();
		request = RequestMaker.getInstance().getStartPort(userInfo.user.id, "" + ((offset - 1) * size), "" + size,
				startport);
		// This listener defines only onSucess. Since offset is already 1, there is no page to roll
		// back.
		getNetWorkDate(request, new SubBaseParser<ShipInfoBean>(ShipInfoBean.class),
				new OnCompleteListener<ShipInfoBean>(this) {

					@Override
					public void onSucess(ShipInfoBean result, String resultString) {
						xListView.stopLoadMore();
						xListView.stopRefresh();
						dismissProgressDialog();
						if (result != null) {
							if (result.errCode == Constants.ERROR_CODE_OK) {
								if (result.pager != null) {
									if (offset == 1) {
										beans = result.pager.items;
									} else {
										beans.addAll(result.pager.items);
									}
									xListView.setPullLoadEnable(result.pager.items.size() >= Constants.PAGESIZE);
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
				});
	}
}
