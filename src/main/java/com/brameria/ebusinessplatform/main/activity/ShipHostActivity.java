/*
 * Shows a paged, searchable list of ship owners loaded from the server, and hands the owner the
 * user taps back to the calling screen as a result. initView sets up the title bar and the list,
 * then starts the first load. Pull-to-refresh and load-more move the page counter offset and reuse
 * initData. The search dialog stores its filter in shiphost and reloads from page one through
 * Search. Both load paths handle success the same way: they replace the list on page one and
 * append on later pages, then push the accumulated beans into the adapter.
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
import com.brameria.ebusinessplatform.main.adapter.ShipHostAdapter;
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

public class ShipHostActivity extends BaseActivity implements IXListViewListener {

	private Request request;
	private UserInfo userInfo;
	private XListView xListView;
	/**
	 * offset is a 1-based page number that becomes a start row through (offset-1)*size; if size
	 * were 10, page 3 would ask for rows starting at 20.
	 */
	private int offset = 1;
	private int size = Constants.PAGESIZE;
	/** 搜索的船舶所有人，刷新和加载更多沿用；null 为不筛选 */
	private String shiphost;
	private ShipHostAdapter adapter;
	/**
	 * Rows loaded so far for the current filter. Each successful load either replaces or extends
	 * this list and then hands it to the adapter.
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
		mTitleBar.setTitle("船舶所有人列表");
		mTitleBar.setLeftBg(R.drawable.back);
		mTitleBar.setRightBg(R.drawable.search_white);
		mTitleBar.setOnClickLeftListener(onClickLeftListener);
		mTitleBar.setOnClickRightListener(onClickRightListener);
		xListView = (XListView) findViewById(R.id.xListView);
		xListView.setXListViewListener(this);
		adapter = new ShipHostAdapter(ShipHostActivity.this);
		// Load-more stays off until a successful load returns a full page.
		xListView.setPullLoadEnable(false);
		xListView.setAdapter(adapter);
		initData();
		xListView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Only positions 1 through the number of loaded rows count as items, so position 0
				// and any later position are ignored. The bean is read at that same position from
				// the list view's own adapter.
				if (position > 0
						&& position <= adapter.getList().size()) {
					ItemsBean bean = (ItemsBean) parent.getAdapter().getItem(
							position);
					Intent intent = new Intent();
					intent.putExtra("customer_name", bean.customer_name);
					intent.putExtra("customer_name_en", bean.customer_name_en);
					intent.putExtra("id", bean.id);
					// The caller receives customer_name, customer_name_en and id under these exact
					// keys, and finishing right away hands control back to it.
					setResult(RESULT_OK, intent);
					finish();
				}
			}
		});
	}
	/**
	 * 获取船舶所有人列表
	 */
	private void initData() {
		showProgressDialog("");
		userInfo = SoftApplication.softApplication.getUserInfo();
		// Sends the last searched owner (null before any search), so refresh and load-more keep
		// the search.
		request = RequestMaker.getInstance().getShipHost(userInfo.user.id,""+(offset-1)*size,""+size,shiphost);
		getNetWorkDate(request, new SubBaseParser<ShipInfoBean>(ShipInfoBean.class),
				new OnCompleteListener<ShipInfoBean>(ShipHostActivity.this) {
					public void onSucess(ShipInfoBean result, String resultString) {
						// Both indicators are stopped on every response, whether it is a refresh
						// or a load-more, so neither spinner is left running.
						xListView.stopLoadMore();
						xListView.stopRefresh();
						dismissProgressDialog();
						if (result != null) {
							if (result.errCode == Constants.ERROR_CODE_OK) {
								if (result.pager != null) {
									// On page one the server's list becomes beans itself. Later
									// pages append to it, so beans must already hold an earlier
									// page whenever offset is above 1.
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
									// A missing pager is read as the end of the data: a toast
									// appears and load-more is switched off.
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
						// A failed request steps the page counter back, so the next load-more asks
						// for the same page again. For example, a failed page 3 returns offset to
						// 2, and the next pull sets it to 3 again. Page one never drops below 1.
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
			// The shared search layout is relabelled here, with its label and hint changed to ask
			// for a ship owner.
			final CustomDialog dialog = new CustomDialog(ShipHostActivity.this,R.layout.dialog_search_changcun,R.style.CustomDialogTheme);
			final EditText et_shipname = (EditText)dialog.findViewById(R.id.et_shipname);
			TextView tv = (TextView) dialog.findViewById(R.id.tv);
			tv.setText("船舶所有人");
			et_shipname.setHint("请输入船舶所有人");
			Button bt_search = (Button)dialog.findViewById(R.id.bt_search);
			bt_search.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// The typed text is passed on unchanged, so an empty field is sent as an empty
					// filter rather than the null used before any search.
					String shiphost = et_shipname.getText().toString();
					dialog.dismiss();
					Search(shiphost);
				}
			});
			dialog.show();
		}
	};
	/**
	 * 搜索
	 */
	private void Search(String shiphost) {
		// Storing the filter in the field is what lets later refresh and load-more calls through
		// initData keep it.
		this.shiphost = shiphost;
		// A new search always starts from page one, so its result replaces the current list
		// instead of appending to it.
		offset = 1;
		showProgressDialog("");
		userInfo = SoftApplication.softApplication.getUserInfo();
		request = RequestMaker.getInstance().getShipHost(userInfo.user.id,""+(offset-1)*size,""+size,shiphost);
		getNetWorkDate(request, new SubBaseParser<ShipInfoBean>(ShipInfoBean.class),
				new OnCompleteListener<ShipInfoBean>(ShipHostActivity.this) {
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
	public void onNetChanged(boolean oldStatus, boolean newStatus) {

	}
	@Override
	public void onRefresh() {
		// Refresh goes back to page one so the response replaces the list; the stored search
		// filter is kept.
		offset = 1;
		initData();
	}
	@Override
	public void onLoadMore() {
		// Load-more advances the page before loading, and onFailed undoes this step if the request
		// fails.
		offset++;
		initData();
	}
}
