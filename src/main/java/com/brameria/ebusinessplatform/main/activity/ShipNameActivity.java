/*
 * Presents a paged, searchable list of ships and returns the ship the user taps, with its details,
 * to the calling screen. initData loads the page named by offset using the stored shipname filter.
 * onRefresh and onLoadMore move offset before calling it, and Search stores a new filter and
 * restarts at page one. The shared beans list gathers the loaded pages and feeds the
 * ShipNameAdapter. A tap returns the ship's id, names, nation, call name, dimensions and tonnages
 * through setResult.
 */
package com.brameria.ebusinessplatform.main.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;

import com.brameria.ebusinessplatform.R;
import com.brameria.ebusinessplatform.application.SoftApplication;
import com.brameria.ebusinessplatform.contant.Constants;
import com.brameria.ebusinessplatform.framework.activity.BaseActivity;
import com.brameria.ebusinessplatform.framework.network.OnCompleteListener;
import com.brameria.ebusinessplatform.framework.network.Request;
import com.brameria.ebusinessplatform.framework.network.RequestMaker;
import com.brameria.ebusinessplatform.framework.parser.SubBaseParser;
import com.brameria.ebusinessplatform.login.bean.UserInfo;
import com.brameria.ebusinessplatform.main.adapter.ShipNameAdapter;
import com.brameria.ebusinessplatform.main.bean.ItemsBean;
import com.brameria.ebusinessplatform.main.bean.ShipInfoBean;
import com.brameria.ebusinessplatform.widget.CustomDialog;
import com.brameria.ebusinessplatform.widget.MyTitleBar;
import com.brameria.ebusinessplatform.widget.MyTitleBar.OnClickLeftListener;
import com.brameria.ebusinessplatform.widget.XListView;
import com.brameria.ebusinessplatform.widget.XListView.IXListViewListener;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.List;

public class ShipNameActivity extends BaseActivity implements IXListViewListener{
	
	private Request request;
	private UserInfo userInfo;
	private XListView xListView;
	/**
	 * offset is a 1-based page number turned into a start row by (offset-1)*size; if size were 20,
	 * page 2 would start at row 20.
	 */
	private int offset = 1;
	private int size = Constants.PAGESIZE;
	/** 搜索的船名，刷新和加载更多沿用；null 为不筛选 */
	private String shipname;
	private ShipNameAdapter adapter;
	/**
	 * Holds every row loaded so far for the current filter: page one replaces it, and each later
	 * page appends to it.
	 */
	private List<ItemsBean> beans;
	@ViewInject(R.id.mTitleBar)
	MyTitleBar mTitleBar;
	
	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_fleetmessage);
		ViewUtils.inject(this);

	}

	@SuppressLint("NewApi")
	@Override
	public void initView() {
		mTitleBar.setTitle("船名列表");
		mTitleBar.setLeftBg(R.drawable.back);
		mTitleBar.setRightBg(R.drawable.search_white);
		mTitleBar.setOnClickLeftListener(onClickLeftListener);
		mTitleBar.setOnClickRightListener(onClickRightListener);
		xListView = (XListView) findViewById(R.id.xListView);
		xListView.setXListViewListener(this);
		adapter = new ShipNameAdapter(ShipNameActivity.this);
		// Load-more starts disabled and is enabled only by a successful load that brings back a
		// full page.
		xListView.setPullLoadEnable(false);
		xListView.setAdapter(adapter);
		initData();
		xListView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Taps outside positions 1 through the number of loaded rows are ignored. The bean
				// is fetched from the list view's adapter at the same position.
				if (position > 0
						&& position <= adapter.getList().size()) {
					ItemsBean bean = (ItemsBean) parent.getAdapter().getItem(
							position);
					// The caller must read each value under these exact keys, lenghth included;
					// renaming a key here leaves the receiving side without that value.
					Intent intent = new Intent();
					intent.putExtra("id", bean.id);
					intent.putExtra("boat_chinesename", bean.boat_chinesename);
					intent.putExtra("boat_englishname", bean.boat_englishname);
					intent.putExtra("boat_nation", bean.boat_nation);
					intent.putExtra("call_name", bean.call_name);
					intent.putExtra("lenghth", bean.lenghth);
					intent.putExtra("width", bean.width);
					intent.putExtra("total_ton", bean.total_ton);
					intent.putExtra("ton", bean.ton);
					intent.putExtra("load_ton", bean.load_ton);
					// Setting the result and finishing at once returns the chosen ship straight to
					// the screen that opened this list.
					setResult(RESULT_OK, intent);
					finish();
				}
			}
		});

	}
	/**
	 * 获取船名列表
	 */
	private void initData() {
		showProgressDialog("");
		userInfo = SoftApplication.softApplication.getUserInfo();
		// Sends the last searched name (null before any search), so refresh and load-more keep the
		// search.
		request = RequestMaker.getInstance().getShipName(userInfo.user.id,""+(offset-1)*size,""+size,shipname);
		getNetWorkDate(request, new SubBaseParser<ShipInfoBean>(ShipInfoBean.class),
				new OnCompleteListener<ShipInfoBean>(ShipNameActivity.this) {
					public void onSucess(ShipInfoBean result, String resultString) {
						// Refresh and load-more indicators are both stopped before the result is
						// checked, so neither is left spinning.
						xListView.stopLoadMore();
						xListView.stopRefresh();
						dismissProgressDialog();
						if (result != null) {
							if (result.errCode == Constants.ERROR_CODE_OK) {
								if (result.pager != null) {
									// Page one takes the server's list as beans; later pages
									// append, which relies on beans holding an earlier page
									// whenever offset is above 1.
									if (offset == 1) {
										beans = result.pager.items;
									} else {
										beans.addAll(result.pager.items);
									}
									// Load-more stays on only after a full page of PAGESIZE rows.
									xListView.setPullLoadEnable(result.pager.items.size() >= Constants.PAGESIZE);
									adapter.setList(beans);
									adapter.notifyDataSetChanged();
								} else {
									// No pager means no more rows: a toast tells the user and
									// load-more is switched off.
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
						// A failed load moves the page counter back, so the next load-more asks
						// for the same page again. For example, a failed page 2 returns offset to
						// 1, and the next pull sets it to 2 again.
						if (offset > 1) offset--;
					}
				});
	}

	private OnClickLeftListener onClickLeftListener = new OnClickLeftListener() {
		@Override
		public void onTitleClickLeft() {
			finish();
		}
	};
	private com.brameria.ebusinessplatform.widget.MyTitleBar.OnClickRightListener onClickRightListener = new com.brameria.ebusinessplatform.widget.MyTitleBar.OnClickRightListener() {
		@Override
		public void onTitleClickRight() {
			// The dialog keeps its layout's own label and hint, as this list searches by ship
			// name.
			final CustomDialog dialog = new CustomDialog(ShipNameActivity.this,R.layout.dialog_search_changcun,R.style.CustomDialogTheme);
			final EditText et_shipname = (EditText)dialog.findViewById(R.id.et_shipname);
			Button bt_search = (Button)dialog.findViewById(R.id.bt_search);
			bt_search.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// The text goes on as typed, so an empty field becomes an empty filter instead
					// of the null sent before any search.
					String shipname = et_shipname.getText().toString();
					dialog.dismiss();
					Search(shipname);
				}
			});
			dialog.show();
		}
	};
	/**
	 * 搜索
	 */
	private void Search(String shipname) {
		// Keeping the filter in the field makes later refresh and load-more calls through initData
		// search with it too.
		this.shipname = shipname;
		// A search restarts at page one, so its result replaces the list already shown.
		offset = 1;
		showProgressDialog("");
		userInfo = SoftApplication.softApplication.getUserInfo();
		request = RequestMaker.getInstance().getShipName(userInfo.user.id,""+(offset-1)*size,""+size,shipname);
		getNetWorkDate(request, new SubBaseParser<ShipInfoBean>(ShipInfoBean.class),
				new OnCompleteListener<ShipInfoBean>(ShipNameActivity.this) {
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
	@Override
	public void onNetChanged(boolean oldStatus, boolean newStatus) {}

	@Override
	public void onRefresh() {
		// Refresh returns to page one with the current filter and replaces the list.
		offset = 1;
		initData();
	}

	@Override
	public void onLoadMore() {
		// The page number is advanced before the request, and onFailed steps it back if that
		// request fails.
		offset++;
		initData();
	}
}
