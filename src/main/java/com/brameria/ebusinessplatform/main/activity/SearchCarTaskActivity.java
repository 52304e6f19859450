/*
 * Shows the car tasks matching a plate number and an id passed in the intent, one page at a time.
 * initView builds the list and calls initData at once. Pull-to-refresh resets offset to 1 and
 * load-more increments it before calling initData again, which replaces or extends beans from the
 * FleetBean pager. Tapping a row opens CarInfoActivity with that ItemsBean, and a long press asks
 * for confirmation before removing it.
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
import com.brameria.ebusinessplatform.main.adapter.CarTaskSouAdapter;
import com.brameria.ebusinessplatform.main.bean.FleetBean;
import com.brameria.ebusinessplatform.main.bean.ItemsBean;
import com.brameria.ebusinessplatform.widget.CustomDialog;
import com.brameria.ebusinessplatform.widget.MyTitleBar;
import com.brameria.ebusinessplatform.widget.XListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.List;

/**
 * 按车牌号查询汽车任务
 * 
 */
public class SearchCarTaskActivity extends BaseActivity implements XListView.IXListViewListener {

	private CarTaskSouAdapter adapter;
	/**
	 * After a successful load this is the same list object the adapter holds, so removing from
	 * adapter.getList() also removes from beans.
	 */
	private List<ItemsBean> beans;

	private String id, carnum;

	private int offset = 1;
	private int size = Constants.PAGESIZE;
	private XListView xListView;

	@ViewInject(R.id.mTitleBar)
	MyTitleBar mTitleBar;
	private Request request;
	private UserInfo userInfo;

	private MyTitleBar.OnClickLeftListener onClickLeftListener = new MyTitleBar.OnClickLeftListener() {
		@Override
		public void onTitleClickLeft() {
			finish();
		}
	};

	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_fleetmessage);
		// Fills the @ViewInject field mTitleBar. It must follow setContentView so the view exists,
		// and it must run before initView uses mTitleBar.
		ViewUtils.inject(this);
	}

	@SuppressLint("NewApi")
	@Override
	public void initView() {
		mTitleBar.setTitle("查询信息");
		mTitleBar.setLeftBg(R.drawable.back);
		mTitleBar.setOnClickLeftListener(onClickLeftListener);
		// getExtras() must be non-null; carnum and id are sent with every list request.
		carnum = getIntent().getExtras().getString("carnum");
		id = getIntent().getExtras().getString("id");

		xListView = (XListView) findViewById(R.id.xListView);
		xListView.setXListViewListener(this);
		adapter = new CarTaskSouAdapter(this);
		xListView.setPullLoadEnable(false);
		xListView.setAdapter(adapter);
		// Loads the first page as soon as the screen is built.
		initData();
		xListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Position 0 is the header row, so only positions 1 to the list size are items.
				if (position > 0 && position <= adapter.getList().size()) {
					ItemsBean bean = (ItemsBean) parent.getAdapter().getItem(position);


					Intent intent = new Intent(SearchCarTaskActivity.this, CarInfoActivity.class);

					intent.putExtra("bean",bean);
					startActivity(intent);
				
				}

			}
		});

		xListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
				// Same header rule as the tap handler; a header position or null bean shows no
				// dialog but still returns true.
				if (position > 0 && position <= adapter.getList().size()) {
					final ItemsBean bean = (ItemsBean) parent.getAdapter().getItem(position);

					if (bean != null) {
						final CustomDialog dialog = new CustomDialog(SearchCarTaskActivity.this, R.layout.dialog_exchange_message, R.style.CustomDialogTheme);
						TextView message = (TextView) dialog.findViewById(R.id.message);
						Button bt_confrim = (Button) dialog.findViewById(R.id.bt_confrim);
						TextView tv_btn_title = (TextView) dialog.findViewById(R.id.tv_btn_title);
						tv_btn_title.setText("提示");
						bt_confrim.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								// deleteCarInfo is called first, then the row is dropped from the
								// local list without waiting for any reply.
								dialog.dismiss();
								deleteCarInfo(bean);
								// list positions are shifted by the header row
								adapter.getList().remove(position - 1);
								adapter.notifyDataSetChanged();
							}

						});

						message.setText("确定要删除该汽车任务吗?");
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

				// Returning true consumes the long press, so the normal item click is not also
				// delivered.
				return true;
			}
		});

	}

	private void deleteCarInfo(ItemsBean bean) {
	}

	private void initData() {
		showProgressDialog("");
		userInfo = SoftApplication.softApplication.getUserInfo();

		// The start index is (offset - 1) * size, so page 2 with a size of 20 asks from index 20.
		request = RequestMaker.getInstance().initCarTaskList(userInfo.user.id, id, (offset - 1) * size + "", size + "", carnum, "");
		getNetWorkDate(request, new SubBaseParser<FleetBean>(FleetBean.class), new OnCompleteListener<FleetBean>(this) {
			@Override
			public void onSucess(FleetBean result, String resultString) {
				xListView.stopLoadMore();
				xListView.stopRefresh();
				dismissProgressDialog();
				if (result != null) {
					if (result.errCode == Constants.ERROR_CODE_OK) {
						// A null pager is treated as the end of the data: load-more is switched
						// off, a toast is shown, and the current list stays.
						if (result.pager != null) {
							if (offset == 1) {
								beans = result.pager.items;
							} else {
								beans.addAll(result.pager.items);
							}
							if (beans.size() >= size) {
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
				// Rolls back the load-more increment so a retry asks for the same page again.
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
		offset++;
		initData();
	}

}
