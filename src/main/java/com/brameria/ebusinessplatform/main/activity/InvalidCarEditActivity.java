/*
 * Lists the vehicles for the pact_no of the bean passed in by InvalidCarActivity. It uses the same
 * paging scheme: offset is a one-based page number that initData turns into a start index, and
 * both callbacks step it back when a load-more brings nothing. The title shows the bean's amount,
 * and the right title-bar button opens InvalidCarEditOnclickActivity. Row taps open
 * InvalidCarDetailActivity; both child screens are started for a result, and a RESULT_OK reply
 * rebuilds this screen from page 1. Long-pressing a row asks for confirmation and removes it from
 * the adapter list.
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
import com.brameria.ebusinessplatform.main.adapter.InvalidCarEditAdapter;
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
 *  失效车辆的编辑界面
 */
public class InvalidCarEditActivity extends BaseActivity implements
		IXListViewListener, OnClickListener {
	private XListView xListView;
	@ViewInject(R.id.mTitleBar)
	MyTitleBar mTitleBar;
	/**
	 * Request code shared by both child screens; onActivityResult checks only the result code, so
	 * either child returning RESULT_OK triggers the reload.
	 */
	private int RequestCode=110;
	private InvalidCarEditAdapter adapter;
	private List<ItemBean> beans;
	private int offset = 1;
	private int size = Constants.PAGESIZE;
	private UserInfo userInfo;
	private Request request;
	/**
	 * The bean this screen was opened with; its pact_no filters every page request, and it is
	 * forwarded to the edit-action screen.
	 */
	private ItemBean bean;
	private String flag;
	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_invalidcar);
		ViewUtils.inject(this);
	}

	@SuppressLint("NewApi")
	@Override
	public void initView() {
		//拿到传过来的值
		bean = (ItemBean) getIntent().getExtras().getSerializable("bean");
		flag=getIntent().getExtras().getString("flag");
		// Appends the count in parentheses, so an amount of 7 ends the title with "(7)".
		mTitleBar.setTitle("失效车辆"+"("+bean.amount+")");
		mTitleBar.setRightText("编辑");
		mTitleBar.setLeftBg(R.drawable.back);
		findViewById(R.id.rl_left).setOnClickListener(this);
		// The right text is made visible here, but the click listener goes on its container
		// rl_right, which is the id onClick matches.
		findViewById(R.id.tv_right).setVisibility(View.VISIBLE);
		findViewById(R.id.rl_right).setOnClickListener(this);
		xListView = (XListView) findViewById(R.id.xListView);
		xListView.setXListViewListener(this);
		adapter = new InvalidCarEditAdapter(this);
		xListView.setPullLoadEnable(false);
		xListView.setAdapter(adapter);
		initData();
		xListView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				// Same bounds as the list screen: positions 1 to the list size map to beans.
				if (position > 0 && position <= adapter.getList().size()) {
					// This local bean shadows the field, so the detail screen gets the tapped row
					// and not the screen's own bean.
					ItemBean bean = (ItemBean) parent.getAdapter().getItem(
							position);
					Intent intent = new Intent(InvalidCarEditActivity.this,
							InvalidCarDetailActivity.class);
					intent.putExtra("bean", bean);
					// Started for a result so that a cancel or delay in the detail screen, which
					// sets RESULT_OK, reloads this list.
					startActivityForResult(intent, RequestCode);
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
										InvalidCarEditActivity.this,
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
												// Position minus one gives the list index, so
												// position 1 removes element 0.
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
						// Consumes the long press so the item click does not fire as well.
						return true;
					}
				});
	}

	private void deleteInvalidCar(ItemBean bean) {

	}

	private void initData() {
		showProgressDialog("");
		userInfo = SoftApplication.softApplication.getUserInfo();
		// Same request as the list screen plus pact_no; with a page size of 10, offset 2 asks for
		// ten rows starting at "10".
		request = RequestMaker.getInstance().getInvalidCarEdit(userInfo.user.id,flag,bean.pact_no,
				(offset - 1) * size + "", size + "");
		getNetWorkDate(request, new SubBaseParser<InvalidCarBean>(
				InvalidCarBean.class),
				new OnCompleteListener<InvalidCarBean>(this) {

					@Override
					public void onSucess(InvalidCarBean result,
							String resultString) {
						xListView.stopLoadMore();
						xListView.stopRefresh();
						dismissProgressDialog();
						if (result != null) {
							if (result.errCode == Constants.ERROR_CODE_OK) {
								if (result.pager != null) {
									if (offset == 1) {
										// Page 1 replaces the list, and later pages append to the
										// list that page 1 set.
										beans = result.pager.items;
									} else {
										beans.addAll(result.pager.items);
									}
									// Checks the cumulative count against one page size to decide
									// whether load-more is turned on.
									if (beans.size() >= size) {
										xListView.setPullLoadEnable(true);
									}
									adapter.setList(beans);
									adapter.notifyDataSetChanged();
								} else {
									showToast("暂无更多数据");
									// Undoes the onLoadMore increment so the same page is asked
									// for next time.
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
						// Same step back when the request fails.
						if (offset > 1) offset--;
					}
				});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_left:
			finish();
			break;
		case R.id.rl_right:
			Intent intent = new Intent(this, InvalidCarEditOnclickActivity.class);
			// Forwards the screen's own bean and flag, not a tapped row.
			intent.putExtra("bean", bean);
			intent.putExtra("flag", flag);
			startActivityForResult(intent,RequestCode);
			break;
		default:
			break;
		}
	}

	
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any other result, such as a back press from a child screen, leaves the list as it is.
		if (resultCode==RESULT_OK) {
			// Rebuilds the whole screen: title, a new adapter, listeners again, and a request for
			// page 1, whose reply replaces the list.
			offset = 1;
			initView();
		}
		
	}

	@Override
	public void onNetChanged(boolean oldStatus, boolean newStatus) {

	}

	@Override
	public void onRefresh() {
		// Back to the first page, so the reply replaces the list.
		offset = 1;
		initData();

	}

	@Override
	public void onLoadMore() {
		// Advances the page before requesting it; the callbacks step it back if nothing arrives.
		offset++;
		initData();
	}
}
