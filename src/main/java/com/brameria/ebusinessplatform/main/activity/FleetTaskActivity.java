/*
 * Shows a paged, pull-to-refresh list of fleet tasks for the logged-in user, filtered by the
 * "flag" string from the starting intent. initView wires the title bar, list and adapter and loads
 * the first page through initData. Pulling down calls onRefresh, which starts again at page one,
 * and pulling up calls onLoadMore, which asks for the next page. offset and beans are the shared
 * state: offset is the page being requested, and beans is the list the adapter shows, replaced for
 * page one and extended for later pages. Tapping a row opens its detail screen, and the search
 * button collects two terms in a dialog and hands them to SearchActivity along with flag.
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
import com.brameria.ebusinessplatform.main.adapter.FleetAdapter;
import com.brameria.ebusinessplatform.main.bean.FleetBean;
import com.brameria.ebusinessplatform.main.bean.ItemsBean;
import com.brameria.ebusinessplatform.widget.CustomDialog;
import com.brameria.ebusinessplatform.widget.MyTitleBar;
import com.brameria.ebusinessplatform.widget.XListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.List;

public class FleetTaskActivity extends BaseActivity implements XListView.IXListViewListener {
	private Request request;
	private UserInfo userInfo;
	/**
	 * Page number counted from 1; initData turns it into a start index of (offset - 1) * size.
	 */
	private int offset = 1;
	private int size = Constants.PAGESIZE;
	private XListView xListView;
	private FleetAdapter adapter;
	/**
	 * List handed to the adapter through setList; later pages are appended to this same list.
	 */
	private List<ItemsBean> beans;
	/**
	 * Filter read from the starting intent, sent with every list request and passed on to the
	 * search screen.
	 */
	private String flag;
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
		mTitleBar.setTitle("车队任务");
		mTitleBar.setLeftBg(R.drawable.back);
		mTitleBar.setRightBg(R.drawable.search_white);
		mTitleBar.setOnClickLeftListener(onClickLeftListener);
		mTitleBar.setOnClickRightListener(onClickRightListener);
		flag = getIntent().getExtras().getString("flag");
		xListView = (XListView) findViewById(R.id.xListView);
		xListView.setXListViewListener(this);
		adapter = new FleetAdapter(this);
		// Load-more stays off until a reply brings the list to at least one full page.
		xListView.setPullLoadEnable(false);
		xListView.setAdapter(adapter);
		initData();
		xListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Position 0 does not count as a task row, and positions past the list's size are
				// ignored, so only positions 1 to the list size open a detail screen.
				if (position > 0 && position <= adapter.getList().size()) {
					ItemsBean bean = (ItemsBean) parent.getAdapter()
							.getItem(position);
					Intent intent = new Intent(FleetTaskActivity.this,
							FleetTaskDetailActivity.class);
					// The tapped task is handed to FleetTaskDetailActivity as the "bean" extra.
					intent.putExtra("bean", bean);
					startActivity(intent);
				}
			}
		});
	}

	/**
	 * 请求服务器，展示车队任务列表
	 */
	private void initData() {
		showProgressDialog("");
		userInfo = SoftApplication.softApplication.getUserInfo();
		// Start and count are sent as strings; for example, with a size of 10, offset 3 sends a
		// start of "20" and a count of "10".
		request = RequestMaker.getInstance().getFleetTaskList(userInfo.user.id,
				flag, ((offset - 1) * size) + "", size + "", null, null);
		getNetWorkDate(request, new SubBaseParser<FleetBean>(FleetBean.class),
				new OnCompleteListener<FleetBean>(this) {

					@Override
					public void onSucess(FleetBean result, String resultString) {
						// The same callback serves both refresh and load-more, so both indicators
						// are stopped whichever one started the request.
						xListView.stopLoadMore();
						xListView.stopRefresh();
						dismissProgressDialog();
						if (result != null) {
							if (result.errCode == Constants.ERROR_CODE_OK) {
								if (result.pager != null) {
									// Replacing the list on page one means a refresh drops every
									// row appended by earlier load-more calls.
									if (offset == 1) {
										beans = result.pager.items;
									} else {
										// Appending relies on beans having been set by an earlier
										// page-one reply; load-more is only switched on after such
										// a reply.
										beans.addAll(result.pager.items);
									}
									// A short page does not switch load-more off again; only a null
									// pager does.
									if (beans.size() >= size) {
										xListView.setPullLoadEnable(true);
									}
									adapter.setList(beans);
									adapter.notifyDataSetChanged();
								} else {
									// A reply without a pager means the requested page does not
									// exist, so offset steps back to the last loaded page and the
									// next pull asks for the same page again.
									if (offset > 1) offset--;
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
						// Stepping back keeps offset on the last page actually shown, so a retry
						// asks for the same page.
						if (offset > 1) offset--;
					}
				});
	}

	@Override
	public void onNetChanged(boolean oldStatus, boolean newStatus) {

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
			// The search itself is not run here; the dialog only collects the two terms for
			// SearchActivity.
			final CustomDialog dialog = new CustomDialog(FleetTaskActivity.this,
					R.layout.dialog_search_message, R.style.CustomDialogTheme);
			final EditText et_sheepname = (EditText) dialog
					.findViewById(R.id.et_sheepname);
			final EditText et_hetonghao = (EditText) dialog
					.findViewById(R.id.et_hetonghao);
			Button bt_search = (Button) dialog.findViewById(R.id.bt_search);
			bt_search.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					String sheepname = et_sheepname.getText().toString();
					String hetonghao = et_hetonghao.getText().toString();
					dialog.dismiss();
					Intent intent = new Intent(FleetTaskActivity.this,
							SearchActivity.class);
					intent.putExtra("sheepname", sheepname);
					intent.putExtra("hetonghao", hetonghao);
					intent.putExtra("flag", flag);
					startActivity(intent);
				}
			});
			dialog.show();
		}
	};

	@Override
	public void onRefresh() {
		// Resetting to page one makes the reply replace the list instead of extending it.
		offset = 1;
		initData();
	}

	@Override
	public void onLoadMore() {
		// The page number is advanced before the request, so the new page is appended to the
		// existing list. A failed request or a reply without that page moves it back.
		offset++;
		initData();
	}

}
