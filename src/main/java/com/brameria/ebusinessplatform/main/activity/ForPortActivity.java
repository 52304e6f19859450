/*
 * Lets the user pick a destination port from a paged server list and returns the chosen item's
 * "value" and "code" to the calling activity through setResult. initData builds a getForPort
 * request from the logged-in user's id, a record offset, the page size and the optional forport
 * filter. Its callback either replaces beans or appends to it, depending on the current page.
 * Pull-to-refresh resets offset to 1 and load-more increments it before calling initData. The
 * search dialog stores a new filter through Search, which always restarts at page one, so offset,
 * forport and beans are state shared across every load path.
 */
package com.brameria.ebusinessplatform.main.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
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
import com.brameria.ebusinessplatform.main.adapter.ForPortAdapter;
import com.brameria.ebusinessplatform.main.bean.ItemsBean;
import com.brameria.ebusinessplatform.main.bean.ShipInfoBean;
import com.brameria.ebusinessplatform.widget.CustomDialog;
import com.brameria.ebusinessplatform.widget.MyTitleBar;
import com.brameria.ebusinessplatform.widget.XListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.List;

/**
 * 开往港口
 */
public class ForPortActivity extends BaseActivity implements XListView.IXListViewListener {
	@ViewInject(R.id.mTitleBar)
	MyTitleBar mTitleBar;
	private XListView xListView;
	private ForPortAdapter adapter;
	private UserInfo userInfo;
	/**
	 * A 1-based page number, not a record index; the requests turn it into a skip count.
	 */
	private int offset = 1;
	private int size = Constants.PAGESIZE;
	/** 搜索的港口，刷新和加载更多沿用；null 为不筛选 */
	private String forport;
	private Request request;
	/**
	 * Null until the first successful page arrives; on page one it is the result's own list, and
	 * later pages are appended to that same list.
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

		mTitleBar.setTitle("开往港口");
		mTitleBar.setLeftBg(R.drawable.back);
		mTitleBar.setRightBg(R.drawable.search_white);
		mTitleBar.setOnClickLeftListener(onClickLeftListener);
		mTitleBar.setOnClickRightListener(onClickRightListener);
		xListView = (XListView) findViewById(R.id.xListView);
		xListView.setXListViewListener(this);
		adapter = new ForPortAdapter(this);
		// Load-more stays off until a response returns a full page.
		xListView.setPullLoadEnable(false);
		xListView.setAdapter(adapter);
		initData();
		xListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Position 0 and positions past the last data item are treated as non-data rows,
				// so only rows 1..size map to beans.
				if (position > 0 && position <= adapter.getList().size()) {
					ItemsBean bean = (ItemsBean) parent.getAdapter().getItem(position);
					Intent intent = new Intent();
					intent.putExtra("value", bean.value);
					intent.putExtra("code", bean.code);
					setResult(Activity.RESULT_OK, intent);
					finish();
				}
			}
		});
	}

	private void initData() {
		showProgressDialog("");
		userInfo = SoftApplication.softApplication.getUserInfo();
		// With a page size of 10, page 3 sends the skip count (3 - 1) * 10 = 20 and the count 10.
		request = RequestMaker.getInstance().getForPort(userInfo.user.id, (offset - 1) * size + "", size + "", forport);
		getNetWorkDate(request, new SubBaseParser<ShipInfoBean>(ShipInfoBean.class),
				new OnCompleteListener<ShipInfoBean>(this) {
					@Override
					public void onSucess(ShipInfoBean result, String resultString) {
						xListView.stopLoadMore();
						xListView.stopRefresh();
						dismissProgressDialog();
						if (result != null) {
							if (result.errCode == Constants.ERROR_CODE_OK) {
								if (result.pager != null)
								{
									// 第一页时替换列表，否则追加
									if (offset == 1) {
										// A refresh or page one replaces the whole list, which
										// drops rows left from an earlier filter or an earlier set
										// of loaded pages.
										beans = result.pager.items;
									} else {
										beans.addAll(result.pager.items);
									}
									// A short page means the server has no more, e.g. 7 items with
									// a page size of 10 disables load-more, while exactly 10 keeps
									// it on.
									xListView.setPullLoadEnable(result.pager.items.size() >= Constants.PAGESIZE);
									adapter.setList(beans);
									adapter.notifyDataSetChanged();
								} else {
									// Without a pager the current list is kept and load-more is
									// switched off.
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
						// Undoing the increment from onLoadMore makes the next pull request the
						// same page again; page one is left as is.
						if (offset > 1) offset--;
					}
				});
	}

	private void Search(String forport) {
		// Keeping the filter in the field makes later refresh and load-more calls through initData
		// use it too.
		this.forport = forport;
		offset = 1;
		showProgressDialog("");
		userInfo = SoftApplication.softApplication.getUserInfo();
		// offset was just reset to 1, so this always asks for the first page and the callback
		// below replaces beans.
		request = RequestMaker.getInstance().getForPort(userInfo.user.id, (offset - 1) * size + "", size + "", forport);
		getNetWorkDate(request, new SubBaseParser<ShipInfoBean>(ShipInfoBean.class),
				new OnCompleteListener<ShipInfoBean>(this) {
					@Override
					public void onSucess(ShipInfoBean result, String resultString) {
						xListView.stopLoadMore();
						xListView.stopRefresh();
						dismissProgressDialog();
						if (result != null) {
							if (result.errCode == Constants.ERROR_CODE_OK) {
								if (result.pager != null)
								{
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

	private MyTitleBar.OnClickLeftListener onClickLeftListener = new MyTitleBar.OnClickLeftListener() {
		@Override
		public void onTitleClickLeft() {
			finish();
		}
	};
	private MyTitleBar.OnClickRightListener onClickRightListener = new MyTitleBar.OnClickRightListener() {
		@Override
		public void onTitleClickRight() {
			final CustomDialog dialog = new CustomDialog(ForPortActivity.this, R.layout.dialog_search_changcun,
					R.style.CustomDialogTheme);
			final EditText et_shipname = (EditText) dialog.findViewById(R.id.et_shipname);
			TextView tv = (TextView) dialog.findViewById(R.id.tv);
			tv.setText("开往港口");
			et_shipname.setHint("请输入开往港口");
			Button bt_search = (Button) dialog.findViewById(R.id.bt_search);
			bt_search.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The text is passed as typed, so blank input still replaces any earlier
					// filter.
					String forport = et_shipname.getText().toString();
					dialog.dismiss();
					Search(forport);
				}
			});
			dialog.show();

		}
	};

	@Override
	public void onNetChanged(boolean isNetConnect, boolean isLastNetStatus) {

	}

	@Override
	public void onRefresh() {
		// Restarting at page one makes the callback replace the list instead of appending to it.
		offset = 1;
		initData();
	}

	@Override
	public void onLoadMore() {
		// The page is raised before the request; onFailed in initData lowers it again if the call
		// fails.
		offset++;
		initData();
	}

}
