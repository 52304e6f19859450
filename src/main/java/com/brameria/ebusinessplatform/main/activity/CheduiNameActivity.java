/*
 * Shows a paged, pull-to-refresh list fetched from the server for the current user and returns the
 * tapped row to the caller as the activity result. initView builds the list and starts the first
 * load, and onRefresh and onLoadMore move the page counter offset and then call initData. initData
 * replaces the rows on page 1 and appends them on later pages. The title bar's search button opens
 * a dialog whose non-empty text goes to Search, which stores it in cheduiname and reloads from
 * page 1, so later refreshes and load-more requests keep that filter. Load-more is enabled only
 * while the last page came back full.
 */
package com.brameria.ebusinessplatform.main.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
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
import com.brameria.ebusinessplatform.main.adapter.CheDuiNameAdapter;
import com.brameria.ebusinessplatform.main.bean.ItemsBean;
import com.brameria.ebusinessplatform.main.bean.ShuGangPlanBean;
import com.brameria.ebusinessplatform.util.StringUtil;
import com.brameria.ebusinessplatform.widget.CustomDialog;
import com.brameria.ebusinessplatform.widget.MyTitleBar;
import com.brameria.ebusinessplatform.widget.XListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.List;

/**
  *  车队
  */
 
public class CheduiNameActivity extends BaseActivity implements XListView.IXListViewListener{
	
	private XListView xListView;
	
	private CheDuiNameAdapter adapter;
	
	/**
	 * One-based page number; the request start index is (offset - 1) * size, so with size 10, page
	 * 3 asks for rows from 20.
	 */
	private int offset = 1;
	
	private int size = Constants.PAGESIZE;
	
	/** 搜索的车队名，刷新和加载更多沿用；null 为不筛选 */
	private String cheduiname;
	
	private UserInfo userInfo;
	
	private Request request;
	
	/**
	 * Rows shown so far; page 1 replaces it, later pages are appended to it, and it is handed to
	 * the adapter after each successful load.
	 */
	private List<ItemsBean> beans;
	
	@ViewInject(R.id.mTitleBar)
	MyTitleBar mTitleBar;
	
	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_fleetmessage);
		ViewUtils.inject(this);
	}

	@SuppressLint("NewApi") @Override
	public void initView() {
		mTitleBar.setTitle("车队列表");
		mTitleBar.setLeftBg(R.drawable.back);
		mTitleBar.setRightBg(R.drawable.search_white);
		mTitleBar.setOnClickLeftListener(onClickLeftListener);
		mTitleBar.setOnClickRightListener(onClickRightListener);
		
		xListView = (XListView) findViewById(R.id.xListView);
		xListView.setXListViewListener(this);
		adapter = new CheDuiNameAdapter(this);
		// Load-more stays off until a page comes back with at least size rows.
		xListView.setPullLoadEnable(false);
		xListView.setAdapter(adapter);
		initData();
		
		xListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Only positions 1 through the row count are handled; position 0 and anything
				// beyond the data rows are ignored, and the bean is read from parent's adapter
				// with the same position.
				if (position > 0 && position <= adapter.getList().size()) {
					ItemsBean bean = (ItemsBean) parent.getAdapter().getItem(position);
					Intent intent = new Intent();
					intent.putExtra("teamName", bean.customer_name);
					intent.putExtra("teamId", bean.id);
					// Hands the chosen entry back to the caller under teamName and teamId and
					// closes the screen.
					setResult(RESULT_OK, intent);
					finish();
				}
			}
		});
	}
	
		/**
		 * Requests page offset with the current cheduiname filter, so callers set offset first:
		 * onRefresh sets 1 and onLoadMore adds 1. User info is read again on each call.
		 */
		private void initData() {
			showProgressDialog("");
		userInfo = SoftApplication.softApplication.getUserInfo();
		request = RequestMaker.getInstance().getCheDuiName(userInfo.user.id,
				"" + (offset - 1) * size, "" + size,cheduiname);

		getNetWorkDate(request, new SubBaseParser<ShuGangPlanBean>(
				ShuGangPlanBean.class),
				new OnCompleteListener<ShuGangPlanBean>(this) {
					@Override
					public void onSucess(ShuGangPlanBean result,String resultString) {
						// Both list indicators and the progress dialog are stopped on every reply,
						// whichever gesture started the request.
						xListView.stopLoadMore();
						xListView.stopRefresh();
						dismissProgressDialog();
						if (result != null) {
							if (result.errCode == Constants.ERROR_CODE_OK) {
								if (result.pager != null) {
									// Page 1 replaces the list reference with the server's items;
									// later pages append into it, so beans must already hold page
									// 1 from an earlier success.
									if (offset == 1) {
										beans = result.pager.items;
									} else {
										beans.addAll(result.pager.items);
									}
									// Load-more stays on only after a full page of size rows; a
									// shorter page was the last.
									xListView.setPullLoadEnable(result.pager.items.size() >= size);
									adapter.setList(beans);
									adapter.notifyDataSetChanged();
								} else {
									// A missing pager shows a no-more-data toast and turns
									// load-more off, leaving the rows already shown in place.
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
						// Undoes the increment from onLoadMore so the next pull asks for the same
						// page again; page 1 is never stepped below.
						if (offset > 1) offset--;
					}

				});
	}
		
		/**
		 * Starts a new filtered load from page 1; the name is kept in the field, so onRefresh and
		 * onLoadMore keep sending it, and the reply is handled the same way as in initData's
		 * success path.
		 */
		private void Search(String cheduiname) {
			this.cheduiname = cheduiname;
			offset = 1;
			showProgressDialog("");
		userInfo = SoftApplication.softApplication.getUserInfo();
		// Same request as initData, from the first page, with the entered name, which initData then
		// sends too, so refresh and load-more keep the search.
		request = RequestMaker.getInstance().getCheDuiName(userInfo.user.id,
				"" + (offset - 1) * size, "" + size,cheduiname);

		getNetWorkDate(request, new SubBaseParser<ShuGangPlanBean>(
				ShuGangPlanBean.class),
				new OnCompleteListener<ShuGangPlanBean>(this) {
					@Override
					public void onSucess(ShuGangPlanBean result,String resultString) {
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
									xListView.setPullLoadEnable(result.pager.items.size() >= size);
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
		offset = 1;
		initData();
	}

	@Override
	public void onLoadMore() {
		// Advances to the next page; initData appends the result, or its onFailed steps back if
		// the request fails.
		offset = offset + 1;
		initData();
	}
	private MyTitleBar.OnClickLeftListener onClickLeftListener = new MyTitleBar.OnClickLeftListener() {
		@Override
		public void onTitleClickLeft() {
			finish();
		}
	};
	private MyTitleBar.OnClickRightListener onClickRightListener = new MyTitleBar.OnClickRightListener() {
		@Override
		public void onTitleClickRight() {
			//弹出搜索对话框
			final CustomDialog dialog = new CustomDialog(CheduiNameActivity.this, R.layout.dialog_search_chudui, R.style.CustomDialogTheme);
			final EditText et_cheduiname = (EditText) dialog.findViewById(R.id.et_cheduiname);
			Button bt_search = (Button) dialog.findViewById(R.id.bt_search);
			bt_search.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					String cheduiname = et_cheduiname.getText().toString();
					// Empty input keeps the dialog open and returns focus to the field; only a
					// non-empty name dismisses it and runs the search.
					if (StringUtil.isNullOrEmpty(cheduiname)) {
						showToast("车队名不能为空");
						et_cheduiname.requestFocus();
					}else{
						dialog.dismiss();
						Search(cheduiname);
					}
				}
			});
			dialog.show();
		}
	};
}
