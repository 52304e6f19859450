/*
 * Shows a paged, pull-to-refresh list of invalid cars for the logged-in user, filtered by the
 * "flag" extra from the launching intent. initView wires up the list and its click handlers, then
 * initData fetches one page. onRefresh and onLoadMore only move the offset page counter before
 * calling initData again. The shared success callback then either replaces beans or appends to it.
 * Tapping a row opens InvalidCarEditActivity with that row's bean and the same flag; long-pressing
 * asks for confirmation and drops the row from the adapter list.
 */
package com.brameria.ebusinessplatform.main.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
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
import com.brameria.ebusinessplatform.main.adapter.InvalidCarAdapter;
import com.brameria.ebusinessplatform.main.bean.InvalidCarBean;
import com.brameria.ebusinessplatform.main.bean.ItemBean;
import com.brameria.ebusinessplatform.widget.CustomDialog;
import com.brameria.ebusinessplatform.widget.MyTitleBar;
import com.brameria.ebusinessplatform.widget.XListView;
import com.brameria.ebusinessplatform.widget.XListView.IXListViewListener;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.List;

/**
 *失效车辆
 */
public class InvalidCarActivity extends BaseActivity implements
		IXListViewListener, OnClickListener {

	private XListView xListView;
	@ViewInject(R.id.mTitleBar)
	MyTitleBar mTitleBar;
	/**
	 * One-based page number; initData turns it into a start index, and the failure paths step it
	 * back after a load-more that brought nothing.
	 */
	private int offset = 1;
	private int size = Constants.PAGESIZE;
	private UserInfo userInfo;
	private Request request;
	private List<ItemBean> beans;
	private InvalidCarAdapter adapter;
	/**
	 * Filter value read from the launching intent; it is sent with every page request and passed
	 * on to the edit screen.
	 */
	private String flag;
	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_invalidcar);
		ViewUtils.inject(this);
	}

	@SuppressLint("NewApi")
	@Override
	public void initView() {
		mTitleBar.setTitle("失效车辆");
		mTitleBar.setLeftBg(R.drawable.back);
		findViewById(R.id.rl_left).setOnClickListener(this);
		//拿到传过来的值
		flag=getIntent().getExtras().getString("flag");
		xListView = (XListView) findViewById(R.id.xListView);
		xListView.setXListViewListener(this);
		adapter = new InvalidCarAdapter(this);
		// Load-more stays off until a reply fills at least one page, as checked in onSucess.
		xListView.setPullLoadEnable(false);
		xListView.setAdapter(adapter);
		initData();
		xListView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				// Only positions 1 to the list size are handled; for a list of 5 rows, positions 1
				// to 5 open the editor and position 0 does nothing.
				if (position > 0 && position <= adapter.getList().size()) {
					ItemBean bean = (ItemBean) parent.getAdapter().getItem(
							position);
					Intent intent = new Intent(InvalidCarActivity.this,
							InvalidCarEditActivity.class);
					intent.putExtra("bean", bean);
					intent.putExtra("flag",flag);
					startActivity(intent);
				}
			}
		});
		// 长按删除车辆
		xListView
				.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
					@Override
					public boolean onItemLongClick(AdapterView<?> parent,
							View view, final int position, long id) {
						if (position>0&&position <= adapter.getList().size()) {
							final ItemBean bean = (ItemBean) parent
									.getAdapter().getItem(position);
							if (bean != null) {
								final CustomDialog dialog = new CustomDialog(
										InvalidCarActivity.this,
										R.layout.dialog_exchange_message,
										R.style.CustomDialogTheme);
								TextView message = (TextView) dialog
										.findViewById(R.id.message);
								Button bt_confrim = (Button) dialog
										.findViewById(R.id.bt_confrim);
								TextView tv_btn_title = (TextView) dialog
										.findViewById(R.id.tv_btn_title);
								tv_btn_title.setText("提示");
								message.setText("确定要删除该失效车辆吗?");
								bt_confrim
										.setOnClickListener(new OnClickListener() {

											@Override
											public void onClick(View v) {
												dialog.dismiss();
												deleteInvalidCar(bean);
												// The list index is position minus one, matching the
												// range check above, so long-pressing position 1
												// removes element 0.
												adapter.getList().remove(
														position - 1);
												adapter.notifyDataSetChanged();
											}
										});
								Button bt_cancel = (Button) dialog
										.findViewById(R.id.bt_cancel);
								bt_cancel
										.setOnClickListener(new OnClickListener() {

											@Override
											public void onClick(View v) {
												dialog.dismiss();
											}
										});
								dialog.show();
							}
						}
						// Returning true consumes the long press, so the normal item click does
						// not fire as well.
						return true;
					}
				});
	}

	private void deleteInvalidCar(ItemBean bean) {

	}

	private void initData() {
		showProgressDialog("");
		userInfo = SoftApplication.softApplication.getUserInfo();
		// The start index is (offset - 1) * size, sent as a string with the page size; with a page
		// size of 10, offset 3 asks for ten rows starting at "20".
		request = RequestMaker.getInstance().getInvalidCar(userInfo.user.id,flag,
				(offset - 1) * size + "", size + "");
		getNetWorkDate(request, new SubBaseParser<InvalidCarBean>(
				InvalidCarBean.class),
				new OnCompleteListener<InvalidCarBean>(this) {

					@Override
					public void onSucess(InvalidCarBean result,
							String resultString) {
						// Both stop calls run on every reply, so whichever gesture started the
						// request has its indicator ended.
						xListView.stopLoadMore();
						xListView.stopRefresh();
						dismissProgressDialog();
						if (result != null) {
							if (result.errCode == Constants.ERROR_CODE_OK) {
								if (result.pager != null) {
									// Page 1 replaces the list with the reply's items, and later
									// pages append to it; appending relies on beans already
									// holding page 1.
									if (offset == 1) {
										beans = result.pager.items;
									} else {
										beans.addAll(result.pager.items);
									}
									// Compares the total collected so far, not the last page, with
									// one page size; a first page of exactly size rows turns
									// load-more on.
									if (beans.size() >= size) {
										xListView.setPullLoadEnable(true);
									}
									adapter.setList(beans);
									adapter.notifyDataSetChanged();
								} else {
									showToast("暂无更多数据");
									// Undoes the increment from onLoadMore so the next attempt
									// asks for the same page; offset is kept at 1 or above.
									if (offset > 1) offset--;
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
						// Same step back as the empty-pager case, for a request that failed
						// outright.
						if (offset > 1) offset--;
					}
				});

	}

	@Override
	public void onNetChanged(boolean oldStatus, boolean newStatus) {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_left:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	public void onRefresh() {
		// Resets to the first page so the reply replaces the list instead of appending to it.
		offset = 1;
		initData();

	}

	@Override
	public void onLoadMore() {
		// Advances the page before the request; both callbacks step it back if no page arrives.
		offset++;
		initData();
	}
}
