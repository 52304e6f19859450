/*
 * Shows the vehicle-review message list, paged by initSystemMsg with the user's id and offset and
 * filled from the reply's shCarList. A tap opens MsgDetailActivity with the chosen bean, and a
 * long press confirms before calling deleteMsg and removing the row from the local list. Pull-down
 * refresh and pull-up load both set offset and then run initData. Leaving through the title bar's
 * left area returns RESULT_OK.
 */
package com.brameria.ebusinessplatform.main.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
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
import com.brameria.ebusinessplatform.main.adapter.MsgListAdapter;
import com.brameria.ebusinessplatform.main.bean.MsgListBean;
import com.brameria.ebusinessplatform.widget.CustomDialog;
import com.brameria.ebusinessplatform.widget.MyTitleBar;
import com.brameria.ebusinessplatform.widget.XListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.List;

/**
 * 审核车辆消息列表页面
 */
public class MsgCheckListActivity extends BaseActivity implements XListView.IXListViewListener, View.OnClickListener {

	private XListView xListView;
	private List<MsgListBean> beans;
	private MsgListAdapter adapter;
	@ViewInject(R.id.mTitleBar)
	MyTitleBar mTitleBar;
	private UserInfo userInfo;
	private Request request;
	/**
	 * Page sent with each request, starting at 1; set back to 1 on refresh, raised on load-more,
	 * lowered on failure.
	 */
	private int offset = 1;

	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_msglist);
		ViewUtils.inject(this);
	}

	@Override
	@SuppressLint("NewApi")
	public void initView() {
		mTitleBar.setTitle("消息列表");
		mTitleBar.setLeftBg(R.drawable.back);
		findViewById(R.id.rl_left).setOnClickListener(this);
		xListView = (XListView) findViewById(R.id.xListView);
		xListView.setXListViewListener(this);
		adapter = new MsgListAdapter(this);
		xListView.setPullLoadEnable(false);
		xListView.setAdapter(adapter);
		initData();
		xListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Taps at position 0 or past the loaded list size are ignored, so only data rows
				// open the detail screen.
				if (position > 0 && position <= adapter.getList().size()) {
					MsgListBean bean = (MsgListBean) parent.getAdapter().getItem(position);
					Intent intent = new Intent(MsgCheckListActivity.this, MsgDetailActivity.class);
					intent.putExtra("bean", bean);
					startActivity(intent);

				}

			}
		});

		xListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
				if (position > 0 && position <= adapter.getList().size()) {
					final MsgListBean bean = (MsgListBean) parent.getAdapter().getItem(position);

					if (bean != null) {
						final CustomDialog dialog = new CustomDialog(MsgCheckListActivity.this,
								R.layout.dialog_exchange_message, R.style.CustomDialogTheme);
						TextView message = (TextView) dialog.findViewById(R.id.message);
						Button bt_confrim = (Button) dialog.findViewById(R.id.bt_confrim);
						TextView tv_btn_title = (TextView) dialog.findViewById(R.id.tv_btn_title);
						tv_btn_title.setText("提示");
						message.setText("确定要删除该消息吗?");
						bt_confrim.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								dialog.dismiss();
								deleteMsg(bean);
								// Removal uses position - 1 on the local list, so pressing at
								// position 4 removes element 3 before the list view is refreshed.
								adapter.getList().remove(position - 1);
								adapter.notifyDataSetChanged();
							}
						});
						Button bt_cancel = (Button) dialog.findViewById(R.id.bt_cancel);
						bt_cancel.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								dialog.dismiss();
							}
						});
						dialog.show();
					}
				}
				// The long press is always reported as handled, so the item click does not also
				// run for the same gesture.
				return true;
			}
		});
	}

	private void deleteMsg(MsgListBean vo) {

	}

	private void initData() {
		showProgressDialog("");
		userInfo = SoftApplication.softApplication.getUserInfo();
		request = RequestMaker.getInstance().initSystemMsg(userInfo.user.id, offset);
		getNetWorkDate(request, new SubBaseParser<MsgListBean>(MsgListBean.class),
				new OnCompleteListener<MsgListBean>(this) {
					@Override
					public void onSucess(MsgListBean result, String resultString) {
						xListView.stopLoadMore();
						xListView.stopRefresh();
						dismissProgressDialog();
						if (result != null) {
							if (result.errCode == Constants.ERROR_CODE_OK) {
								if (null != result.shCarList && result.shCarList.size() > 0) {
									// Offset 1 replaces beans with the new page; any other offset
									// appends it to the rows already loaded.
									if (offset == 1) {
										beans = result.shCarList;
									} else {
										beans.addAll(result.shCarList);
									}
									// Pull-up loading is enabled once at least Constants.PAGESIZE
									// rows are held.
									if (beans.size() >= Constants.PAGESIZE) {
										xListView.setPullLoadEnable(true);
									}
									adapter.setList(beans);
									adapter.notifyDataSetChanged();
								} else {
									// A missing or empty shCarList only shows a toast; load-more
									// and offset stay as they were.
									showToast("暂无更多数据");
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
						// Stepping offset back on failure makes the next pull-up retry the failed
						// page: a failed page 2 returns offset to 1, and onLoadMore requests page
						// 2 again.
						if (offset > 1) offset--;
					}
				});

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_left:
			// The caller receives RESULT_OK whenever the title bar's left area closes this screen.
			setResult(RESULT_OK);
			finish();
			break;

		default:
			break;
		}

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
		++offset;
		initData();
	}
}
